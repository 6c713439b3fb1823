/*
 * Shows one patient's follow-up record as a set of sections, plus a grid of lab-sheet photos the
 * user can add to. newIntance packs the detail model, follow-up number, source type and phone into
 * the arguments. initViewAndEvents reads them, turns the assay list into photo models and calls
 * changeView, which picks sections by follow-up number and hands each one to a controller. Picked
 * photos come back through onActivityResult and go to the presenter for upload; uploadSueecss and
 * the EventBus delete event then edit mFeedPhotoModels and reset the grid adapter. The EventBus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.eventbus.PhotoDeteleSuccess;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.BabyController;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.BaseInformationController;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.BreastfeedingViewController;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.ChildBirthController;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.LaboratoryResultsController;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.PregnancyController;
import com.hq.hepatitis.ui.management.upcoming.viewcontroller.TreatmentController;
import com.hq.hepatitis.utils.PhotoCallBack;
import com.hq.hepatitis.utils.PhotoHelper;
import com.hq.hepatitis.viewmodel.AssayInfoViewModel;
import com.hq.hepatitis.viewmodel.BabyViewModel;
import com.hq.hepatitis.viewmodel.PatientDetailViewModel;
import com.hq.hepatitis.widget.ImageDetailActivity;
import com.hq.library.utils.PermissionsUtils;
import com.hq.library.widget.ProgressLayout;
import com.hq.library.widget.gridview.FeedGridView;
import com.hq.library.widget.gridview.FeedPhotoAdapter;
import com.hq.library.widget.gridview.FeedPhotoModel;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatientDetailFragment extends BaseFragment<PatientDetailPresenter> implements PatientDetailContract.View {

    /**
     * Argument keys shared by newIntance and by the readers in initViewAndEvents and changeView;
     * the strings only need to be distinct.
     */
    private static final String PATIEN_TDETAIL = "PATIEN_TDETAIL";
    private static final String FOLLOW_UP = "FOLLOW_UP";
    private static final String FORM_TYPR = "FORM_TYPR";
    private static final String PHONE = "PHONE";
    /**
     * Valid follow-up numbers run from FOLLOW_UP_1 to FOLLOW_UP_5; changeView ignores anything
     * outside that range.
     */
    public static final int FOLLOW_UP_1 = 1;
    public static final int FOLLOW_UP_2 = 2;
    public static final int FOLLOW_UP_3 = 3;
    public static final int FOLLOW_UP_4 = 4;
    public static final int FOLLOW_UP_5 = 5;
    @Bind(R.id.rl_patient_baseinformation)
    RelativeLayout mRlBaseinformation;
    @Bind(R.id.rl_patient_follow_up)
    RelativeLayout mRlChildBirth;
    @Bind(R.id.rl_patient_breastfeeding)
    RelativeLayout mRlBreastffeeding;
    @Bind(R.id.rl_patient_pregnancy)
    RelativeLayout mRlPregnancy;
    @Bind(R.id.rl_patient_result)
    RelativeLayout mRlResult;
    @Bind(R.id.rl_patient_treatment)
    RelativeLayout mRlTreatment;
    @Bind(R.id.llyt_patient)
    LinearLayout mLyPatient;
    @Bind(R.id.gv_photo)
    FeedGridView mGridView;
    /**
     * Comes from the FOLLOW_UP argument. changeView uses this field for the baby section and its
     * parameter for everything else; both hold the same value when called from initViewAndEvents.
     */
    private int mFollowUpNumber;
    /**
     * Phone number passed to the presenter with every upload.
     */
    private String mPhone;
    /**
     * Handed to PhotoHelper as its list; the cast in allowed() needs this to stay an ArrayList.
     */
    private List<String> mUrls = new ArrayList<>();
    /**
     * Set only after storage and camera permissions are allowed; until then onActivityResult
     * ignores all results.
     */
    private PhotoHelper mPhotohelper;
    /**
     * Backing list for the photo grid; each change is followed by setPhotoAdapter so the grid
     * shows it. Positions in the delete event index into this list.
     */
    private List<FeedPhotoModel> mFeedPhotoModels = new ArrayList<>();
    /**
     * True when FORM_TYPR equals PatientDetailActivity.FROM_UPCOMING_SCEN; it picks which tracking
     * and upload labels are used. It stays false if changeView returns early.
     */
    private boolean isFromUpcoming;

    @Override
    protected int getLayoutID() {
        return R.layout.fragement_patient_detail;
    }

    /**
     * No loading layout is supplied for this fragment.
     */
    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    /**
     * The arguments set here are required: initViewAndEvents and changeView call getArguments()
     * and read every key with no fallback.
     */
    public static PatientDetailFragment newIntance(int formTyep, int followNumber, String phone, PatientDetailViewModel patientDetail) {
        PatientDetailFragment patientDetailFragment = new PatientDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PATIEN_TDETAIL, patientDetail);
        bundle.putInt(FOLLOW_UP, followNumber);
        bundle.putInt(FORM_TYPR, formTyep);
        bundle.putString(PHONE, phone);
        patientDetailFragment.setArguments(bundle);
        return patientDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so revicePhotoDeteleSuccess receives delete events for the whole life of
        // the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PatientDetailPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {
        PatientDetailViewModel patientDetail = (PatientDetailViewModel) getArguments().getSerializable(PATIEN_TDETAIL);
        mFollowUpNumber = getArguments().getInt(FOLLOW_UP);
        mPhone = getArguments().getString(PHONE);
        // Photo models are built before changeView, so the grid adapter set there already holds
        // the server images.
        addPhotoImg(patientDetail);
        changeView(mFollowUpNumber, patientDetail);
    }

    /**
     * Each assay becomes a photo model that keeps the assay id, marks its URL as a server address
     * and shows default_error if loading fails. Models are appended in list order.
     */
    private void addPhotoImg(PatientDetailViewModel patientDetail) {
        for (AssayInfoViewModel assayInfoViewModel : patientDetail.assayInformation) {
            FeedPhotoModel photoModel = new FeedPhotoModel();
            photoModel.id = assayInfoViewModel.assayId;
            photoModel.url = assayInfoViewModel.assayUrl;
            photoModel.isServerUrl = true;
            photoModel.errorIdRes = R.drawable.default_error;
            mFeedPhotoModels.add(photoModel);
        }
    }


    private void changeView(int followNumber, PatientDetailViewModel patientDetail) {
        // An out-of-range number or missing data leaves every section as laid out, with no
        // controllers attached and no grid listener.
        if (followNumber < FOLLOW_UP_1 || followNumber > FOLLOW_UP_5) {
            return;
        }
        if (patientDetail == null) {
            return;
        }
        BaseInformationController baseInformationController = new BaseInformationController(mContext);
        // Sections by follow-up number: child birth from 3 up, pregnancy up to 3, breastfeeding
        // only at 4. For example, 2 shows pregnancy only, 3 shows both child birth and pregnancy,
        // and 5 shows child birth only.
        if (followNumber >= FOLLOW_UP_3) {
            ChildBirthController childBirthController = new ChildBirthController(mContext);
            childBirthController.attachRoot(mRlChildBirth);
            childBirthController.fillData(patientDetail.childBirth);
        } else {
            mRlChildBirth.setVisibility(View.GONE);
        }

        if (followNumber <= FOLLOW_UP_3) {
            // The pregnancy controller also gets the follow-up number.
            PregnancyController pregnancyController = new PregnancyController(mContext, followNumber);
            pregnancyController.attachRoot(mRlPregnancy);
            pregnancyController.fillData(patientDetail.pregnacy);
        } else {
            mRlPregnancy.setVisibility(View.GONE);
        }

        if (followNumber == FOLLOW_UP_4) {
            // Made visible only here; for other numbers its visibility is left as it is.
            mRlBreastffeeding.setVisibility(View.VISIBLE);
            BreastfeedingViewController breastfeedingViewController = new BreastfeedingViewController(mContext);
            breastfeedingViewController.attachRoot(mRlBreastffeeding);
            // Breastfeeding data is read from baseInformation rather than from a field of its own.
            breastfeedingViewController.fillData(patientDetail.baseInformation.breastfeeding);
        }

        baseInformationController.attachRoot(mRlBaseinformation);
        baseInformationController.fillData(patientDetail.baseInformation);
        // The source type also goes to the laboratory results controller, along with the follow-up
        // number.
        int type = getArguments().getInt(FORM_TYPR);
        isFromUpcoming = type == PatientDetailActivity.FROM_UPCOMING_SCEN;
        LaboratoryResultsController laboratoryResultsController = new LaboratoryResultsController(mContext, type, followNumber);
        laboratoryResultsController.attachRoot(mRlResult);
        laboratoryResultsController.fillData(patientDetail.laboratoryResult);

        TreatmentController treatmentController = new TreatmentController(mContext);
        treatmentController.attachRoot(mRlTreatment);
        treatmentController.fillData(patientDetail.drugList);
        // Babies are listed only from follow-up 3 on, and only when the list is non-empty. Each
        // baby gets its own controller attached to the same container, and is told its index and
        // whether there is more than one baby.
        if (mFollowUpNumber >= FOLLOW_UP_3) {
            List<BabyViewModel> babyInformation = patientDetail.babyInformation;
            if (babyInformation != null && !babyInformation.isEmpty()) {
                mLyPatient.setVisibility(View.VISIBLE);
                for (int i = 0; i < babyInformation.size(); i++) {
                    BabyController babyController = new BabyController(mContext, followNumber, i, babyInformation.size() > 1);
                    babyController.attachRoot(mLyPatient);
                    babyController.fillData(babyInformation.get(i));
                }
            }
        }

        // The grid starts with the assay photos. onAddClick asks for storage and camera
        // permissions before opening the picker.
        mGridView.setPhotoAdapter(mFeedPhotoModels);
        mGridView.setOnFeedItemListener(new FeedPhotoAdapter.OnFeedItemListener() {
            @Override
            public void onAddClick() {
                ZhugeUtils.getInstance().setTrack(isFromUpcoming ? "待办患者详情-点击添加化验单" : "重点关注患者详情-点击上传化验单");
                PermissionsUtils.requestPermissions(mContext, PermissionsUtils.SD_CAMERA_PERMISSIONS, new PermissionsUtils.PermissionsCallBack() {
                    @Override
                    public void allowed() {
                        // A new PhotoHelper is created on each allowed add click, with this
                        // fragment as host, so the picker's result reaches this fragment's
                        // onActivityResult.
                        mPhotohelper = new PhotoHelper(PatientDetailFragment.this, ((ArrayList<String>) mUrls));
                        mPhotohelper.SingleMode(true);
                        mPhotohelper.count(9);
                        mPhotohelper.openGrally();
                    }

                    @Override
                    public void disallowed() {
                        // When permissions are refused, the user is pointed toward the settings
                        // screen; the dialog's click does nothing further.
                        PermissionsUtils.openSettingActivity(mContext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                });

            }

            @Override
            public void onOtherClick(String id, String imgUrl, int position) {
                ZhugeUtils.getInstance().setTrack(isFromUpcoming ? "待办患者详情-点击查看化验单" : "重点关注患者详情-点击查看化验单");
                // Opens the tapped photo with its id and its grid position.
                ImageDetailActivity.startActivity(mContext, imgUrl, id, position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPhotohelper != null) {
            // Paths from either callback are gathered here. The size check runs right after
            // handleResult returns, so only paths the callbacks added during that call are
            // uploaded.
            final List<String> sendUrl = new ArrayList<>();
            mPhotohelper.handleResult(requestCode, resultCode, data, new PhotoCallBack() {
                @Override
                public void onCameraBack(File imgFile) {
                    // A camera shot gives one file, while a gallery pick gives a list.
                    sendUrl.add(imgFile.getAbsolutePath());
                }

                @Override
                public void onback(ArrayList<String> imgList) {
                    sendUrl.addAll(imgList);
                }
            });
            // An empty list means no upload request is made.
            if (sendUrl.size() != 0) {
                // The last argument is a label picked by source screen, as with the tracking
                // calls.
                mPresenter.upload(sendUrl, mPhone, isFromUpcoming ? "待办患者详情-点击添加化验单失败" : "重点关注患者详情-上传化验单失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void revicePhotoDeteleSuccess(PhotoDeteleSuccess photoDeteleSuccess) {
        if (photoDeteleSuccess == null || !photoDeteleSuccess.success || photoDeteleSuccess.position == -1) {
            return;
        }
        mFeedPhotoModels.remove(photoDeteleSuccess.position);
        mGridView.setPhotoAdapter(mFeedPhotoModels);
    }

    @Override
    protected int getWaitStringId() {
        // Wait dialog text for this fragment.
        return R.string.waitdialog_upload;
    }

    @Override
    public void uploadSueecss(List<AssayBean> assayBeanList) {
        if (assayBeanList == null) {
            return;
        }
        ZhugeUtils.getInstance().setTrack(isFromUpcoming ? "待办患者详情-点击添加化验单成功" : "重点关注患者详情-上传化验单成功", new ZhugeUtils
                .JSONObjectBuilder().setKeyVaule("上传化验单数", String.valueOf(assayBeanList.size
                        ())).getJsonObject());
        for (AssayBean bean : assayBeanList) {
            FeedPhotoModel model = new FeedPhotoModel();
            model.isServerUrl = true;
            model.url = bean.getAssay_Url();
            model.id = bean.getAssay_Id();
            model.errorIdRes = R.drawable.default_error;
            mFeedPhotoModels.add(model);
        }
        mGridView.setPhotoAdapter(mFeedPhotoModels);
    }

    @Override
    public void changeReadStatesScussess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the bus holds no reference to the fragment
        // after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void receivePatientDetail(PatientDetailViewModel patientDetail) {

    }

    @Override
    public void sendSuggestSuccess() {

    }

    @Override
    public void postPrombleSuccess() {

    }

}
