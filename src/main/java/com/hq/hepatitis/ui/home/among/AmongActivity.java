/*
 * Shows the paged list of a patient's assay sheets, identified by the phone number passed in the
 * launching Intent, and lets the user delete sheets or upload new ones from the gallery. The
 * activity only renders: it calls AmongPresenter for loading, deleting and uploading, and the
 * presenter calls back through the AmongContract.View methods. The presenter's page counter pn is
 * shared state. Refresh, retry and upload success reset it to 0 before reloading, and load-more
 * increments it, so the presenter can tell a first page from an appended page. Deleting works in
 * two steps: the tapped row index is stored first, and deleteSuccess later removes that row.
 */
package com.hq.hepatitis.ui.home.among;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseViewHolder;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.ui.home.viewholder.AmongViewHolder;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.widget.TRecyclerView;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 化验单
 */
public class AmongActivity extends ToolbarActivity<AmongPresenter> implements AmongContract.View {
    @Bind(R.id.my_recyclerView)
    TRecyclerView recyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.llyt_empty)
    LinearLayout llytEmpty;
    /**
     * Row index of the sheet whose delete was confirmed; deleteSuccess reads it after the
     * presenter reports success.
     */
    private int position;
    private PhotoHelper photoHelper;
    /**
     * Handed to each new PhotoHelper created by the upload button.
     */
    private List<String> urls = new ArrayList<>();
    private static final String PHONE = "phone";
    private String phone;
    private View.OnClickListener tryAgain;

    /**
     * The phone number is the only extra; each list request and upload in this screen uses it.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, AmongActivity.class);
        intent.putExtra(PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AmongPresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_among;
    }

    @Override
    protected int getWaitStringId() {
        return R.string.waitdialog_among;
    }

    @Override
    protected void initViewAndEvents() {
        // Shared retry action for the empty layout and the failure view: resets to page 0 and
        // reloads from the start.
        tryAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.rePase();
                mPresenter.getAmongList(phone);
            }
        };
        // Read before the first getAmongList call at the end of this method, so requests never go
        // out with a null phone from this path.
        phone = getIntent().getStringExtra(PHONE);
        setUpCenterBackToolBar(mToolbar, "化验单");
        recyclerView.setIsRefreshable(true)
                .setClickLisener(new BaseViewHolder.OnItemClickLisener<AmongBean>() {
                    @Override
                    public void onItemClick(View view, final int position, final AmongBean data) {
                        view.getId();
                        DialogUtils.getConfirmDialog(mContext, "确定要删除化验单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Remembered at the confirmation because the delete request only
                                // carries the assay id, not the row index.
                                AmongActivity.this.position = position;
                                mPresenter.deleteAmong(data.getAssay_Id());
                            }
                        });
                    }
                }).setView(AmongViewHolder.class).setOnMoreListener(new TRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it, so the presenter treats the
                // response as an append, not a replacement.
                mPresenter.pn++;
                mPresenter.getAmongList(phone);
            }
        }).setOnRefreshListener(new TRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0, so the response replaces the whole list
                // instead of being appended.
                mPresenter.rePase();
                mPresenter.getAmongList(phone);
            }
        });
        // Hides the upload button while the list scrolls up and shows it again on scroll down.
        recyclerView.setOnSrcollUpAndDown(new TRecyclerView.OnSrcollUpAndDown() {
            @Override
            public void onUp() {
                fab.hide();
            }

            @Override
            public void onDown() {
                fab.show();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhugeUtils.getInstance().setTrack("患者简介-查看化验单-点击上传");

                // A new helper is built on each tap. It stays null until the first tap, which
                // makes onActivityResult ignore results before any upload was started.
                photoHelper = new PhotoHelper(AmongActivity.this, (ArrayList<String>) urls);
                photoHelper.SingleMode(true);
                photoHelper.count(9);
                photoHelper.openGrally();
            }
        });
        // First load. pn is still 0 here, so the presenter shows the full-page loading view.
        mPresenter.getAmongList(phone);
    }
    @Override
    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(this, R.id.my_progress);
    }

    @Override
    public void showNoneData() {
        // Clears the progress layout first. Without this, its loading state would stay visible on
        // top of the empty layout.
        getLoadingView().showContent();
        // Tapping the empty state runs the same reset-and-reload as the retry button.
        llytEmpty.setOnClickListener(tryAgain);
        llytEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNetErrorView() {
        getLoadingView().showFailed(tryAgain);
    }

    @Override
    public void showLoading() {
        // During a pull-to-refresh the swipe spinner already shows progress, so the full-page
        // loading view is skipped.
        if (recyclerView.getSwiperefresh().isRefreshing()) return;
        getLoadingView().showLoading();
    }

    @Override
    public void showFailedView(String msg) {
        getLoadingView().showFailed(tryAgain);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before the upload button was first tapped are passed to the superclass
        // only.
        if (photoHelper != null) {
            final List<String> sendUrl = new ArrayList<>();
            photoHelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
                @Override
                public void onCameraBack(File file) {
                    sendUrl.add(file.getAbsolutePath());
                }

                @Override
                public void onback(ArrayList<String> Urls) {
                    sendUrl.addAll(Urls);
                }
            });
            // Only paths added by callbacks that ran before handleResult returned are counted; if
            // none were added, no upload request is sent.
            if (sendUrl.size() == 0) return;
            mPresenter.upload(sendUrl, phone, "患者简介-查看化验单-上传化验单失败");
        }
    }

    @Override
    public void refreshDatas(List<AmongBean> datas) {
        llytEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setRefeshData(datas);
    }

    @Override
    public void refreshMoreDatas(List<AmongBean> datas) {
        recyclerView.setMoretData(datas);
    }

    @Override
    public void setSwiperefreshFalse() {
        recyclerView.setSwiperefresh(false);
    }

    @Override
    public void deleteSuccess() {
        // Uses the index stored when the delete was confirmed, not one looked up again by assay
        // id.
        recyclerView.removeData(position);
        // When the last row is removed, the empty layout replaces the list, as on an empty first
        // page.
        if (recyclerView.getAdapter().mItemList.size() == 0) {
            llytEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void uploadSueecss(List<AssayBean> list) {
        if (list != null && list.size() > 0) {
            ZhugeUtils.getInstance().setTrack("患者简介-查看化验单-上传化验单成功", new ZhugeUtils.JSONObjectBuilder()
                    .setKeyVaule("上传化验单数", String.valueOf(list.size()))
                    .getJsonObject());
        }
        // An upload into an empty list must bring the list back into view before the reload fills
        // it.
        if (llytEmpty.getVisibility() == View.VISIBLE)
            llytEmpty.setVisibility(View.GONE);
        if (recyclerView.getVisibility() == View.GONE)
            recyclerView.setVisibility(View.VISIBLE);

        // Reloads from page 0 so the new sheets appear in the fresh first page instead of being
        // appended.
        mPresenter.rePase();
        mPresenter.getAmongList(phone);
    }
}
