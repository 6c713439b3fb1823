/*
 * Shows one patient's detail as two tabs, and the tab set depends on whether the screen was opened
 * from the upcoming list or the focus list. startActivity packs the arguments into the Intent.
 * initView copies them into the shared OperationViewModel and asks the presenter for the detail.
 * receivePatientDetail then builds the tabs and wires up the bottom OperationViewController. Page
 * changes, EventBus events and presenter callbacks all update that one model and refill the
 * controller. A successful suggestion or problem submission posts a result event and finishes the
 * activity.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseTabActivity;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.bean.request.RequestPromble;
import com.hq.hepatitis.bean.request.RequestSuggestion;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.eventbus.AdviceEvent;
import com.hq.hepatitis.eventbus.ChangeStatusEvent;
import com.hq.hepatitis.eventbus.DealEvent;
import com.hq.hepatitis.eventbus.PrombleEvent;
import com.hq.hepatitis.eventbus.SuggestSuccess;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.management.focus.detail.DealFragment;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.OperationViewController;
import com.hq.hepatitis.viewmodel.BabyViewModel;
import com.hq.hepatitis.viewmodel.FocusViewModel;
import com.hq.hepatitis.viewmodel.OperationViewModel;
import com.hq.hepatitis.viewmodel.PatientDetailViewModel;
import com.hq.library.utils.Logger;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class PatientDetailActivity extends BaseTabActivity<PatientDetailPresenter> implements PatientDetailContract.View {

    /**
     * Intent extra keys written by startActivity and read back in initView, receivePatientDetail
     * and postPrombleSuccess.
     */
    private static final String FOLLOW_UP = "FOLLOW_UP";
    private static final String USER_ID = "USER_ID";
    private static final String SCEN = "scen";
    private static final String HAD_DEAL = "HAD_DEAL";
    private static final String USER_PHONE = "USER_PHONE";
    private static final String USER_NAME = "USER_NAME";
    private static final String FOCUSVIEMODEL = "FOCUSVIEMODEL";

    /**
     * Values for the SCEN extra. Only FROM_UPCOMING_SCEN is tested, so any other value, including
     * 0 when the extra is missing, takes the focus path.
     */
    public static final int FROM_FOCUS_SCEN = 1;
    public static final int FROM_UPCOMING_SCEN = 2;
    /**
     * Set from SCEN in initView. It chooses the tab set, the toolbar title, whether read status is
     * changed and the analytics labels.
     */
    private boolean isFromUpcoming;

    @Bind(R.id.bottom)
    RelativeLayout mRlOperation;

    private OperationViewController mOperationViewController;
    /**
     * The single state object handed to the OperationViewController on every fillData call. It is
     * filled from the Intent, from page changes and from AdviceEvent and DealEvent.
     */
    private OperationViewModel mModel = new OperationViewModel();

    public static void startActivity(Context context, String uId, int followUpNumber, String phone, String name, int scen, boolean hasDeal) {
        // Passes a null FocusViewModel, so no FOCUSVIEMODEL extra is put on the Intent.
        startActivity(context, null, uId, followUpNumber, phone, name, scen, hasDeal);
    }

    public static void startActivity(Context context, FocusViewModel viewmodel, String uId, int followUpNumber, String phone, String name, int scen, boolean hasDeal) {
        Intent intent = new Intent(context, PatientDetailActivity.class);
        if (viewmodel != null) {
            // The extra is read back with getSerializableExtra in postPrombleSuccess, so it
            // travels as a Serializable.
            intent.putExtra(FOCUSVIEMODEL, viewmodel);
        }
        intent.putExtra(SCEN, scen);
        intent.putExtra(HAD_DEAL, hasDeal);
        intent.putExtra(USER_PHONE, phone);
        intent.putExtra(USER_NAME, name);
        intent.putExtra(FOLLOW_UP, followUpNumber);
        intent.putExtra(USER_ID, uId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail;
    }

    @Override
    protected boolean canGetTabAdapter() {
        // Returns false, and getTabAdapter returns null; the adapter is instead built and assigned
        // to mAdapter in receivePatientDetail.
        return false;
    }

    @Override
    protected TabAdapter getTabAdapter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it the @Subscribe methods below receive
        // no AdviceEvent or DealEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // A missing SCEN gives 0, which is not FROM_UPCOMING_SCEN, so the screen behaves as the
        // focus view and the fetch sends state "2".
        int scen = getIntent().getIntExtra(SCEN, 0);
        mModel.from = scen;
        isFromUpcoming = scen == FROM_UPCOMING_SCEN;
        mModel.uId = getIntent().getStringExtra(USER_ID);
        mModel.followUpNumber = getIntent().getIntExtra(FOLLOW_UP, 0);
        // Starts true because the first tab is shown first; onPageSelected keeps it in step with
        // the current tab.
        mModel.hasNext = true;
        // Kept in a local so the anonymous menu listener below can capture it.
        String phone = getIntent().getStringExtra(USER_PHONE);
        mModel.phone = phone;
        mModel.name = getIntent().getStringExtra(USER_NAME);

        showRightMenu(R.menu.menu_complete_cases, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String title;
                // The analytics label depends on which list opened the screen.
                if (isFromUpcoming) title = "待办患者详情-点击完整病历";
                else title = "重点关注患者详情-点击完整病历";
                ZhugeUtils.getInstance().setTrack(title);
                CasesActivity.startActivity(mContext, phone);
                // Returns false, so the click is reported as not consumed.
                return false;
            }
        });


        mOperationViewController = new OperationViewController(mContext);
        // The tabs are built later, in receivePatientDetail, once the fetch returns.
        fectData();

        if (!isFromUpcoming) {//如果不是待办过来的,那就是重点关注过来的,变成已读
            setUpCommonBackToolBar(mToolbar, getString(R.string.foces_patient));
            // Only the focus path marks the patient as read. Success arrives in
            // changeReadStatesScussess, which posts a ChangeStatusEvent.
            mPresenter.changeReadStates(mModel.uId);
        } else {
            setUpCommonBackToolBar(mToolbar, getString(R.string.patient_detail));
        }
    }

    private void fectData() {
        // State is "1" only for FROM_UPCOMING_SCEN. For example, from 1 or the default 0 both send
        // "2".
        mPresenter.fetchPatientDetail(mModel.phone, mModel.from == FROM_UPCOMING_SCEN ? "1" : "2");
    }


    @Override
    protected void initPresenter() {
        mPresenter = new PatientDetailPresenter(mContext, this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void reviceAdviceEvent(AdviceEvent event) {
        if (event != null) {
            mModel.hadSuggest = event.hadSuggest;
            mModel.content = event.content;
            mOperationViewController.fillData(mModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void reviceDealEvent(DealEvent event) {
        if (event != null) {
            mModel.id = event.id;
            mModel.hasSelct = event.hasSelect;
            mModel.hasMedical = event.hasMedical;
            mModel.remark = event.remark;
            mOperationViewController.fillData(mModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the bus stops delivering events to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void receivePatientDetail(final PatientDetailViewModel viewModel) {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        // Upcoming shows the detail and medical-advice tabs; focus shows the detail and deal tabs.
        // Each title array needs at least two entries.
        if (isFromUpcoming) {
            String[] arrs = getResources().getStringArray(R.array.patient_tab_title);
            adapter.addFragment(PatientDetailFragment.newIntance(mModel.from,mModel.followUpNumber, mModel.phone, viewModel), arrs[0]);
            adapter.addFragment(MedicalAdviceFragment.newIntance(mModel.phone, viewModel), arrs[1]);
        } else {
            // HAD_DEAL is read only on the focus path, where it feeds both the model and
            // DealFragment.
            boolean hasDeal = getIntent().getBooleanExtra(HAD_DEAL, false);
            mModel.hadDeal = hasDeal;
            String[] arrs = getResources().getStringArray(R.array.focus_tab_title);
            adapter.addFragment(PatientDetailFragment.newIntance(mModel.from,mModel.followUpNumber, mModel.phone, viewModel), arrs[0]);
            adapter.addFragment(DealFragment.newIntance(hasDeal, mModel.uId), arrs[1]);
        }

        // mAdapter is assigned before the pager and the indicator are set up, so the base class
        // sees the same adapter.
        mAdapter = adapter;
        getViewPager().setAdapter(adapter);
        initIdicator(getViewPager());

        mOperationViewController.setRightButtomClick(new OperationViewController.OnRightButtomClick() {
            @Override
            public void nextPage() {
                // Moves to the second tab only while hasNext is true, which is only the case on
                // page 0.
                if (mModel.hasNext) {
                    getViewPager().setCurrentItem(1);
                }
            }


            @Override
            public void sendSuggest(String content) {
                hideSoftKeyboard();
                ZhugeUtils.getInstance().setTrack("待办患者详情-点击发出建议");
                // Takes up to three baby records in list order. For example, a list of 2 fills
                // first and second, and leaves third null, so third's two values are sent as null.
                // A null list, or a size of 0 or more than 3, matches no case, so all three stay
                // null.
                List<BabyViewModel> suggestModels = viewModel.babyInformation;
                BabyViewModel first = null;
                BabyViewModel second = null;
                BabyViewModel third = null;
                if (suggestModels != null) {
                    switch (suggestModels.size()) {
                        case 3:
                            first = suggestModels.get(0);
                            second = suggestModels.get(1);
                            third = suggestModels.get(2);
                            break;
                        case 2:
                            first = suggestModels.get(0);
                            second = suggestModels.get(1);
                            break;
                        case 1:
                            first = suggestModels.get(0);
                            break;
                    }
                }


                // Each laboratory value is sent only when its isMark flag is set, and null
                // otherwise. The doctor id comes from the stored user.
                RequestSuggestion suggestion = new RequestSuggestion(
                        LocalStorage.getUser().getDoctor_Id(),
                        mModel.uId,
                        content,
                        viewModel.laboratoryResult.isMarkHbvDba ? viewModel.laboratoryResult.hbvDba : null,
                        viewModel.laboratoryResult.isMarkHepatitisBFive ? viewModel.laboratoryResult.hepatitisBFive : null,
                        viewModel.laboratoryResult.isMarkhepatitisB ? viewModel.laboratoryResult.hepatitisB : null,
                        mModel.followUpNumber,
                        first == null ? null : first.hbvDbna,
                        first == null ? null : first.hepatitisBFiver,
                        second == null ? null : second.hbvDbna,
                        second == null ? null : second.hepatitisBFiver,
                        third == null ? null : third.hbvDbna,
                        third == null ? null : third.hepatitisBFiver);
                // On success the presenter calls sendSuggestSuccess, which posts SuggestSuccess
                // and closes the screen.
                mPresenter.sendSuggest(suggestion);
            }

            @Override
            public void giveUpMedication(String problem, String comment) {
                // The event property takes one of two labels, depending on whether comment is null
                // or empty (TextUtils.isEmpty).
                ZhugeUtils.getInstance().setTrack("重点关注患者详情-点击确认处理", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("备注是否填写", TextUtils.isEmpty(comment) ? "否" : "是").getJsonObject());
                hideSoftKeyboard();
                Logger.d("giveUpMedication", "aaaa" + problem + "bb" + comment);
                // Argument order is patient id, comment, problem, doctor id.
                RequestPromble prombleBody = new RequestPromble(
                        mModel.uId,
                        comment, problem,
                        LocalStorage.getUser().getDoctor_Id());
                mPresenter.postPromble(prombleBody);
            }


        });

        // Attached only after the click callbacks are set, so the bar's buttons are wired when it
        // appears.
        mOperationViewController.attachRoot(mRlOperation);
        // Reset because the new adapter starts the pager on page 0.
        mModel.hasNext = true;
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isFromUpcoming) {
                    ZhugeUtils.getInstance().setTrack(position == 0 ? "待办患者详情-点击病历" : "待办患者详情-点击诊疗建议");
                } else {
                    ZhugeUtils.getInstance().setTrack(position == 0 ? "重点关注患者详情-点击病历" : "重点关注患者详情-点击处理");
                }
                // hasNext is true only on the first tab. Refilling the controller keeps the bottom
                // bar matched to the visible tab.
                mModel.hasNext = position == 0;
                mOperationViewController.fillData(mModel);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fills the bar once for page 0, since onPageSelected fires only when the user changes
        // tabs.
        mOperationViewController.fillData(mModel);


    }

    @Override
    public void sendSuggestSuccess() {
        // Sends the follow-up number back with the success flag before closing.
        EventBus.getDefault().post(new SuggestSuccess(mModel.followUpNumber, true));
        finish();
    }

    @Override
    public void postPrombleSuccess() {
        // Reposts the FocusViewModel that came in through the Intent. Its hasMedical is updated
        // from the latest DealEvent.
        FocusViewModel viewModel = (FocusViewModel) getIntent().getSerializableExtra(FOCUSVIEMODEL);//主要是携带以前的数据
        viewModel.hasMedical = mModel.hasMedical;
        EventBus.getDefault().post(new PrombleEvent(viewModel, true));
        finish();
    }

    @Override
    public void changeReadStatesScussess() {
        // Only posts the status change; the screen stays open.
        EventBus.getDefault().post(new ChangeStatusEvent(true));
    }

    @Override
    public void showContent() {
        super.showContent();
        // Shows the bar again after showNetErrorView or showFailedView hid it.
        if (mRlOperation.getVisibility() == View.GONE) {
            mRlOperation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetErrorView() {
        // The retry click calls fectData again. The bottom bar stays hidden until showContent
        // runs.
        getLoadingView().showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fectData();
            }
        });
        mRlOperation.setVisibility(View.GONE);
    }

    @Override
    public void showFailedView(String message) {
        // Same retry behaviour as the network-error view, but for a failed response.
        getLoadingView().showFailed(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fectData();
            }
        });
        mRlOperation.setVisibility(View.GONE);
    }


    @Override
    protected int getWaitStringId() {
        return R.string.waitdialog_submit;
    }

    @Override
    public void uploadSueecss(List<AssayBean> list) {

    }
}
