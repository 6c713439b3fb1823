/*
 * Lists pending patients page by page and opens a patient's detail screen on tap. The follow-up
 * code passed to startActivity picks the mode. FOLLOW_UP_ALL shows every pending patient under
 * sticky headers through StickyAdapter; any other code shows a plain BaseAdapter list filtered by
 * that code. fetchData asks UpComingPresenter for the current page, and receiveUpComingData either
 * replaces or appends rows and then sets the footer. A SuggestSuccess event from EventBus removes
 * the row that was last opened.
 */
package com.hq.hepatitis.ui.management.upcoming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BasePageActivity;
import com.hq.hepatitis.eventbus.SuggestSuccess;
import com.hq.hepatitis.ui.home.AgencyDialog;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailActivity;
import com.hq.hepatitis.viewmodel.UpComingViewModel;
import com.hq.hepatitis.widget.sticky.BaseAdapter;
import com.hq.hepatitis.widget.sticky.BaseViewHolder;
import com.hq.hepatitis.widget.sticky.StickyAdapter;
import com.hq.library.utils.Logger;
import com.hq.library.widget.CircleImageView;
import com.hq.library.widget.ProgressLayout;
import com.hq.library.widget.loadmore.RecyclerViewWithFooter;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 待办工作界面 和待办工作条目点击
 */

public class UpComingActivity extends BasePageActivity<UpComingPresenter> implements UpComingContract.View {
    private static final String TAG = "UpComingActivity";
    private static final String FOLLOWUP = "FOLLOWUP";
    private static final String TITLE = "TITLE";
    /**
     * Follow-up code with no filter; only this value turns on sticky-header mode.
     */
    public final static int FOLLOW_UP_ALL = 6;

    @Bind(R.id.recyclerView_upcoming)
    RecyclerViewWithFooter mRecyclerView;

    @Bind(R.id.swipe_layout_upcoming)
    SwipeRefreshLayout mSwipeLayout;

    @Bind(R.id.progress_upcoming)
    ProgressLayout mProgressLayout;

    /**
     * Only one of these two adapters is created, chosen by isUpComingAll in initView. Every helper
     * below branches on the same flag, so none of them may run before initView.
     */
    private BaseAdapter<UpComingViewModel> mAdapter;
    private StickyAdapter<UpComingViewModel> mStickyAdapter;

    private int mFollowUp;
    private boolean isUpComingAll;

    public static void startActivity(Context context, String title, int followUp) {
        Intent intent = new Intent(context, UpComingActivity.class);
        intent.putExtra(FOLLOWUP, followUp);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Position of the last tapped row, or -1 when none is pending; revicerSuggest removes that row
     * and resets this to -1.
     */
    private int mPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so SuggestSuccess events reach
        // revicerSuggest while the detail screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UpComingPresenter(mContext, this);
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeLayout;
    }

    @Override
    protected RecyclerViewWithFooter getRecyclerViewWithFooter() {
        return mRecyclerView;
    }

    @Override
    protected void fetchData() {
        // mCurrentPage comes from the base class; both calls pass it as the page to load.
        if (isUpComingAll) {
            mPresenter.fetchUpComing(mCurrentPage);
        } else {
            mPresenter.fetchUpComingByFollowUp(mFollowUp, mCurrentPage);
        }
    }

    private void bindViewHolder(BaseViewHolder holder, final UpComingViewModel viewModel, final int position) {
        TextView notProcessedText = (TextView) holder.getView(R.id.tv_upcoming_date);
        // Both branches set the background and the colour because RecyclerView reuses holders;
        // marked entries get the highlighted badge with white text.
        if (viewModel.isMark()) {
            notProcessedText.setBackgroundResource(R.drawable.upcoming_txt_up_bg);
            notProcessedText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            notProcessedText.setBackgroundResource(R.drawable.upcoming_txt_bg);
            notProcessedText.setTextColor(ContextCompat.getColor(mContext, R.color.upcoming_text));
        }
        holder.setText(R.id.tv_upcoming_user_name, viewModel.name);
        holder.setText(R.id.tv_upcoming_gestational_age, viewModel.gestationalAge);
        // Shows notProcessedDay followed by a fixed day-count suffix.
        holder.setText(R.id.tv_upcoming_date, viewModel.notProcessedDay + "天未处理");
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.img_upcoming_user);
        // The same placeholder image shows while loading and when loading fails.
        Glide.with(this)
                .load(viewModel.avatar)
                .placeholder(R.drawable.patient_user)
                .error(R.drawable.patient_user).dontAnimate().into(imageView);
        holder.getView(R.id.ly_upcoming_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the bind-time position before opening the detail screen, so a later
                // SuggestSuccess knows which row to drop.
                mPosition = position;
                ZhugeUtils.getInstance().setTrack("点击待办患者");
                Logger.d(TAG, position + "");
                PatientDetailActivity.startActivity(
                        UpComingActivity.this, viewModel.uId, viewModel.followUp, viewModel.phone, viewModel.name, PatientDetailActivity.FROM_UPCOMING_SCEN,false);
            }
        });
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(TITLE);
        // A missing extra defaults to -1, which selects filtered mode with a follow-up code of -1.
        mFollowUp = getIntent().getIntExtra(FOLLOWUP, -1);
        isUpComingAll = (mFollowUp == FOLLOW_UP_ALL);
        setUpCommonBackToolBar(mToolbar, title);
        showRightMenu(null, R.drawable.doctor_help, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ZhugeUtils.getInstance().setTrack("待办工作-点击右上角问号");
                new AgencyDialog(mContext, null).show();
                return true;
            }
        });
        if (isUpComingAll) {
            mStickyAdapter = new StickyAdapter<UpComingViewModel>(this) {
                @Override
                public void convertStickyHeaderHolder(BaseViewHolder holder, int position, int headerPosition) {
                    UpComingViewModel viewModel = getItem(position);
                    holder.setText(R.id.tv_upcoming_sticky_name, viewModel.title);
                }

                @Override
                public void convertStickyHolder(BaseViewHolder holder, int position, int headerPosition) {
                    UpComingViewModel viewModel = getItem(position);
                    UpComingActivity.this.bindViewHolder(holder, viewModel, position);
                }

                @Override
                public int getStickyItemHeaderLayout() {
                    return R.layout.item_upcoming_sticky;
                }

                @Override
                public int getStickyItemViewLayout() {
                    return R.layout.item_upcoming;
                }

            };
            mRecyclerView.setAdapter(mStickyAdapter);
        } else {
            mAdapter = new BaseAdapter<UpComingViewModel>(this) {
                @Override
                public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                    View view = mInflater.inflate(R.layout.item_upcoming, parent, false);
                    return new BaseViewHolder(view);
                }

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    UpComingViewModel viewModel = getItem(position);
                    UpComingActivity.this.bindViewHolder(holder, viewModel, position);
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void revicerSuggest(SuggestSuccess suggestSuccess) {
        // Acts only when a row was opened from this screen and the event reports success; any
        // other event leaves the list as it is.
        if (mPosition != -1 && suggestSuccess != null && suggestSuccess.isSucess) {
            // With one row left, that row is removed and the empty state is shown. Otherwise, for
            // example with two rows and mPosition 1, removeItemData drops row 1 and mPosition
            // returns to -1.
            if (getDataListSize() == 1) {
                removeItem(mPosition);
                showNoneData();
            } else {
                removeItemData(mPosition);
            }
            mPosition = -1;
        }
    }

    private int getDataListSize() {
        // Reads whichever adapter is active; the other one was never created.
        List<UpComingViewModel> viewModels = isUpComingAll ? mStickyAdapter.getDataList() : mAdapter.getDataList();
        return viewModels.size();
    }

    private void removeItem(int positon) {
        if (isUpComingAll) {
            mStickyAdapter.removeData(positon);
        } else {
            mAdapter.removeData(positon);
        }
    }

    private void removeItemData(int postion) {
        if (isUpComingAll) {
            mStickyAdapter.removeItemData(postion);
        } else {
            mAdapter.removeItemData(postion);
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return mProgressLayout;
    }

    @Override
    public void fetchFinish() {
        loadFinish();
    }

    @Override
    public void receiveUpComingData(List<UpComingViewModel> viewModels) {
        // A load-more page is appended, and any other result replaces the list.
        if (isLoadMore()) {
            addLoadMoreData(viewModels);
        } else {
            addRefreshData(viewModels);
        }
        // hasMore judges from this page's size whether the footer offers another page or shows the
        // end.
        if (hasMore(viewModels.size())) {
            mRecyclerView.setPullToLoad();
        } else {
            mRecyclerView.setEnd();
        }

    }

    private void addRefreshData(List<UpComingViewModel> viewModels) {
        if (isUpComingAll) {
            mStickyAdapter.addRefreshData(viewModels);
        } else {
            mAdapter.addRefreshData(viewModels);
        }
    }

    private void addLoadMoreData(List<UpComingViewModel> viewModels) {
        if (isUpComingAll) {
            mStickyAdapter.addLoadMoreData(viewModels);
        } else {
            mAdapter.addLoadMoreData(viewModels);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upcoming;
    }
}
