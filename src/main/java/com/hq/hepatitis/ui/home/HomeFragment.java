/*
 * Shows one paged list of patients for the scene named in its arguments (detail statistics,
 * search, or the default patient management list) and lets the user upload lab-sheet photos for a
 * chosen patient. newIntance packs the scene, an optional index and the type into arguments.
 * initView reads them, builds a HomeAdapter and calls fetchData, which asks HomePresenter for a
 * page. The presenter answers through receivePatientHomeData, which fills the adapter and sets the
 * footer. Choosing a row opens an operation dialog whose image action requests permissions and
 * opens the photo picker. onActivityResult then uploads the chosen files, and a successful upload
 * opens AmongActivity for the remembered phone.
 */
package com.hq.hepatitis.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BasePageFragment;
import com.hq.hepatitis.bean.PatientBean;
import com.hq.hepatitis.ui.home.among.AmongActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.widget.dialog.OperationDialog;
import com.hq.hepatitis.widget.sticky.BaseAdapter;
import com.hq.library.utils.PermissionsUtils;
import com.hq.library.widget.ProgressLayout;
import com.hq.library.widget.loadmore.RecyclerViewWithFooter;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BasePageFragment<HomePresenter> implements HomeContract.View{

    public static final String KEY_INDEX = "KEY_INDEX";
    /**
     * Argument key for the list type, which initView reads and passes to the adapter and to every
     * request.
     */
    private static String KEY_TYPE="key_type";

    public static final String DETAIL = "DETAIL";
    public static final String KEY_SCEN = "SCEN";
    public static final String SEARCH = "search";

    /**
     * Scene from the arguments: DETAIL, SEARCH or anything else; it selects both the request sent
     * and the tracking label.
     */
    private String mFrom;
    /**
     * Search text; setContent replaces it, and it is sent only with the non-DETAIL request.
     */
    private String mContent;

    private int type = 0;

    @Bind(R.id.my_progress)
    ProgressLayout mProgressLayout;

    @Bind(R.id.swipe_layout_home)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.recyclerView_home)
    RecyclerViewWithFooter mRecyclerViewWithFooter;

    /**
     * Read from the arguments only in the DETAIL scene and sent as the order value of
     * getPatientDataByType.
     */
    private int index;

    private HomeAdapter mAdapter;

    /**
     * Phone of the patient whose dialog was opened last; the upload and AmongActivity both use it,
     * so openDialog must run before a photo result arrives.
     */
    private String mPatientPhone;

    private PhotoHelper mPhotoHelper;

    /**
     * Handed to PhotoHelper as its URL list each time permissions are granted.
     */
    private List<String> mUrls = new ArrayList<>();

    @Override
    protected void fetchData() {
        // There are three cases. DETAIL requests by index. SEARCH with empty text sends nothing
        // and leaves the list as it is, so a search screen makes no request before text is typed.
        // Every other case sends order_by and the search text.
        if(DETAIL.equals(mFrom)){
            mPresenter.getPatientDataByType(type,mCurrentPage,""+index);
        }else if(SEARCH.equals(mFrom) && TextUtils.isEmpty(mContent)){
            return;
        }else{
            mPresenter.getPatientData(type,mCurrentPage,""+order_by,mContent);
        }
    }

    /**
     * Starts at 1 and is set back to 1 in initView whenever arguments exist; it is sent as a
     * string, so 1 becomes "1".
     */
    private int order_by = 1;

    public void setContent(String text) {
        mContent = text;
        // The page goes back to 0 before fetching, so a new search starts at the first page
        // instead of continuing the old one.
        mCurrentPage = 0;
        fetchData();
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
        mCurrentPage = 0;
        fetchData();
    }

    public boolean isHasData() {
        return mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0;
    }

    /**
     * Lets a caller push an already loaded PatientBean; the page counter is reset before the bean
     * takes the same path as a server response.
     */
    public void setData(PatientBean patient) {
        mCurrentPage = 0;
        receivePatientHomeData(patient);
    }

    @Override
    protected void initView() {
        if(getArguments()!=null) {
            mFrom = getArguments().getString(KEY_SCEN);
            if(DETAIL.equals(mFrom)){
                index = getArguments().getInt(KEY_INDEX);
            }
            type = getArguments().getInt(KEY_TYPE);
            order_by = 1;
        }

        getRecyclerViewWithFooter().setVerticalLinearLayout();
        mAdapter = new HomeAdapter(mContext,type);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<PatientBean.PatientListBean>() {
            @Override
            public void onItemClick(PatientBean.PatientListBean item, int position) {
                openDialog(item);
            }
        });

        // The base item click and the adapter's whole-row listener both open the same dialog.
        mAdapter.setOnImageMoreListener(new HomeAdapter.OnImageMoreListener() {
            @Override
            public void onMoreClick(PatientBean.PatientListBean models) {

                openDialog(models);
            }
        });

        getRecyclerViewWithFooter().setAdapter(mAdapter);

        // In the search scene the refresh indicator is switched off before the first fetch, which
        // sends nothing while the search text is still empty.
        if(SEARCH.equals(mFrom)) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
        fetchData();
    }

    public void openDialog(PatientBean.PatientListBean models) {
        mPatientPhone = models.getPatient_Phone();

        // The tracking event records which screen opened the patient summary, chosen by the scene.
        if (DETAIL.equals(mFrom)) {
            ZhugeUtils.getInstance().setTrack("打开患者简介", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "统计").getJsonObject());
        } else if (SEARCH.equals(mFrom)) {
            ZhugeUtils.getInstance().setTrack("打开患者简介", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "搜索患者").getJsonObject());
        } else {
            ZhugeUtils.getInstance().setTrack("打开患者简介", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上级页面", "患者管理").getJsonObject());
        }

        DialogUtils.showOperationDialog(mContext, models, new OperationDialog.OnImageClickListener() {
            @Override
            public void onImageClick() {

                ZhugeUtils.getInstance().setTrack("患者简介-点击上传化验单");

                PermissionsUtils.requestPermissions(mContext, PermissionsUtils.SD_CAMERA_PERMISSIONS, new PermissionsUtils.PermissionsCallBack() {
                    @Override
                    public void allowed() {
                        // A new PhotoHelper is built on each grant, so onActivityResult handles
                        // results only after permission has been granted at least once.
                        mPhotoHelper = new PhotoHelper(HomeFragment.this, (ArrayList<String>) mUrls);
                        mPhotoHelper.SingleMode(true);
                        mPhotoHelper.count(9);
                        mPhotoHelper.openGrally();
                    }

                    @Override
                    public void disallowed() {

                        // After a refusal the user is offered the settings screen; the click
                        // listener passed here has an empty body.
                        PermissionsUtils.openSettingActivity(mContext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });

            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // mPhotoHelper stays null until the permission callback runs, so any result that arrives
        // before then is ignored.
        if (mPhotoHelper != null) {
            final List<String> sendUrl = new ArrayList<>();
            mPhotoHelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
                        @Override
                        public void onCameraBack(File tempFile) {
                            sendUrl.add(tempFile.getAbsolutePath());
                        }

                        @Override
                        public void onback(ArrayList<String> results) {
                            sendUrl.addAll(results);
                        }
                    }
            );

            // Camera and gallery callbacks feed the same list, and this check sees only paths
            // added while handleResult ran; an empty list sends no upload.
            if(sendUrl.size()!=0) {
                mPresenter.upload(sendUrl,mPatientPhone,"患者简介-上传化验单失败");
            }

        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HomePresenter(mContext, this);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return mProgressLayout;
    }


    @Override
    public void uploadSueecss(List<AssayBean> assays) {

        // The tracked count is the number of returned AssayBean records, so three records give
        // "3"; AmongActivity then opens for the patient whose dialog started the upload.
        ZhugeUtils.getInstance().setTrack("患者简介-上传化验单成功", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("上传化验单数", String.valueOf(assays.size())).getJsonObject());
        AmongActivity.startActivity(mContext,mPatientPhone);

    }

    @Override
    public void receivePatientHomeData(PatientBean patient) {

        // Load-more pages are appended; otherwise this page replaces the list.
        if (isLoadMore()) {
            mAdapter.addLoadMoreData(patient.getPatient_list());
        } else {
            mAdapter.addRefreshData(patient.getPatient_list());
        }
        // In the search scene with type 1, the parent is cast to PaitentManagerFragment and asked
        // to switch fragments after every result.
        if(SEARCH.equals(mFrom)&&type==1){
            PaitentManagerFragment fm = (PaitentManagerFragment) getParentFragment();
            if(fm!=null){
                fm.swiftFragment();
            }
        }
        // has_More sets the footer: true keeps pull-to-load active, and false marks the end of the
        // list.
        isMore = patient.isHas_More();

        if (isMore) {
            mRecyclerViewWithFooter.setPullToLoad();
        } else {
            mRecyclerViewWithFooter.setEnd();
        }

        loadFinish();

    }


    @Override
    public void setSwiperefreshFailure() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * -1000 marks an absent index, so no KEY_INDEX is stored, and in the DETAIL scene initView's
     * getInt then returns 0.
     */
    public static HomeFragment newIntance(String from, int type) {

        return newIntance(from, -1000, type);
    }

    public static HomeFragment newIntance(String from, int index, int type) {
        HomeFragment mHomeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SCEN, from);
        if (index != -1000) {
            bundle.putInt(KEY_INDEX, index);
        }
        bundle.putInt(KEY_TYPE,type);
        mHomeFragment.setArguments(bundle);
        return mHomeFragment;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected RecyclerViewWithFooter getRecyclerViewWithFooter() {
        return mRecyclerViewWithFooter;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getWaitStringId() {
        return R.string.waitdialog_among;
    }
}
