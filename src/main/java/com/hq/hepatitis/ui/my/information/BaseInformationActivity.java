/*
 * Drives the three-page doctor profile form, where fragments for basic info, personal photo and
 * practicing photo sit in a ViewPager and the Previous and Next buttons and the back key all route
 * through setViewEvent. Forward moves validate every earlier page via checkNull. Stepping past the
 * last page submits through the presenter, which adds or updates depending on whether the saved
 * baseline has a hospital id. While the activity is started, a timer saves the edited bean to
 * LocalStorage as a draft, and loadData prefers that draft over the user's saved profile on the
 * next launch. The presenter reports back through the View callbacks.
 */
package com.hq.hepatitis.ui.my.information;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.base.adapter.TabAdapter;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.fragment.BasicInfoFragment;
import com.hq.hepatitis.ui.my.information.fragment.DoctorPhotoFragment;
import com.hq.hepatitis.ui.my.information.fragment.PracticingPhotoFragment;
import com.hq.hepatitis.utils.CheckModifyUtils;
import com.hq.hepatitis.utils.ConfirmModifyDataUtils;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.Constants;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.SerializationUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Three-page doctor profile form, one page per Constants.BI_TITLE entry. savedInformation is the
 * saved baseline and information is the copy being edited. Comparing the two decides whether
 * submitting sends anything.
 */
public class BaseInformationActivity extends ToolbarActivity<BaseInformationPresenter> implements BaseInformationContract.View {
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.btn_pre)
    Button btnPre;
    @Bind(R.id.btn_next)
    Button btnNext;
    private TabAdapter mAdapter;
    /**
     * Fetched in initPresenter; hideKeyboard relies on it when the form moves to page 1.
     */
    private InputMethodManager inputManager;
    private static final String FROM_TYPE = "fromType";
    /**
     * When the launch type equals this, page 0 gets a back toolbar, and back on page 0 opens the
     * exit dialog instead of being ignored.
     */
    public static final String FROM_TYPE_INNER = "fromType.Inner";
    private static final String TAG = "BaseInformationActivity";
    /**
     * Baseline from the logged-in user; an empty hospital id here makes submission add rather than
     * update.
     */
    public InformaionBean savedInformation = new InformaionBean();
    /**
     * Replaced in loadData by the local draft or a deep clone of the baseline, so edits never
     * touch savedInformation's object.
     */
    public InformaionBean information = new InformaionBean();
    /**
     * Slot 0 holds the personal photo and slot 1 the practicing photo, matching savedUrls slot for
     * slot so Arrays.equals can compare them.
     */
    public String[] urls = new String[2];
    public String[] savedUrls = new String[2];
    ProgressDialog progressDialog;
    String type;

    /**
     * Launch helper; pass FROM_TYPE_INNER when starting from inside the app, or an empty string to
     * have completion open MainActivity.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, BaseInformationActivity.class);
        intent.putExtra(FROM_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bi;
    }

    @Override
    protected void initPresenter() {
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mPresenter = new BaseInformationPresenter(mContext, this);
    }

    @Override
    protected void initViewAndEvents() {

        // Created before getDoctorInfo so that showProgressDialog and hideProgressDialog have a
        // dialog to act on.
        progressDialog = DialogUtils.showProgressDialog(this);
        type = getIntent().getStringExtra(FROM_TYPE);
        mAdapter = new TabAdapter(getSupportFragmentManager());
        // One fragment per title; getFragment maps index 0 and 1 to their pages and any other
        // index to the practicing-photo page.
        int count = Constants.BI_TITLE.length;
        for (int i = 0; i < count; i++) {
            mAdapter.addFragment(getFragment(i), Constants.BI_TITLE[i]);
        }
        mPresenter.getDoctorInfo();

        vp.setAdapter(mAdapter);
        // Keeps every page's fragment alive when off screen, so entered values and chosen photos
        // survive paging.
        vp.setOffscreenPageLimit(3);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, including the animation started by
                // vp.setCurrentItem, so the buttons follow the page at the left edge, whose index
                // is position.
                setTopBtnView(position);
                setBottomBtnView(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on page 0: the position equals the current item, so no validation runs and only
        // the toolbar is set.
        setViewEvent(0);
        // Set on the initial bean; loadData below replaces information whenever a draft or a user
        // bean exists.
        information.setDoctor_Info_Creat_Person(LocalStorage.getInstance().getPhone());
        // Fills urls and savedUrls, which the submit and exit comparisons read.
        loadData(LocalStorage.getUser());
    }

    /**
     * Holds the autosave timer; emptied in onStop and given a new timer in onStart.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    protected void onStart() {
        super.onStart();
        // Periodically save the form being edited to local storage
        mCompositeSubscription.add(
                Observable.interval(5, 5, TimeUnit.SECONDS).onBackpressureBuffer()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // The first tick comes 5 seconds after onStart, then one every 5
                            // seconds, each on the main thread, overwriting the stored draft.
                            Logger.d(TAG, information.toString());
                            LocalStorage.getInstance().updataLocalInformaionBean(information);
                        })
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear unsubscribes the timer but leaves the composite reusable for the next onStart; no
        // drafts are saved while stopped.
        mCompositeSubscription.clear();
    }

    private Fragment getFragment(int pageNumber) {
        Fragment fragment;
        if (pageNumber == 0) {
            fragment = new BasicInfoFragment();
        } else if (pageNumber == 1) {
            fragment = new DoctorPhotoFragment();
        } else {
            fragment = new PracticingPhotoFragment();
        }
        return fragment;
    }

    @OnClick({R.id.btn_pre, R.id.btn_next})
    public void viewClick(View v) {
        // Tracking events are sent per page before moving; the move itself, with its validation,
        // is left to setViewEvent.
        switch (v.getId()) {
            case R.id.btn_pre:
                if (vp.getCurrentItem() == 1) {
                    ZhugeUtils.getInstance().setTrack("个人照片页-点击上一步");
                } else if (vp.getCurrentItem() == 2) {
                    ZhugeUtils.getInstance().setTrack("医生执照页-点击上一步");
                }
                // Previous is hidden on page 0 by setBottomBtnView, so this steps back one page,
                // and backward moves skip validation.
                setViewEvent(vp.getCurrentItem() - 1);
                break;
            case R.id.btn_next:
                if (vp.getCurrentItem() == 0) {
                    ZhugeUtils.getInstance().setTrack("基本信息填写页-点击下一步");
                } else if (vp.getCurrentItem() == 1) {
                    ZhugeUtils.getInstance().setTrack("个人照片页-点击下一步");
                }
                // From the last page, index 2, this passes 3, which setViewEvent treats as submit.
                setViewEvent(vp.getCurrentItem() + 1);
                break;
        }
    }

    void setTopBtnView(int currentItem) {

    }

    /**
     * Page 0 hides Previous, page 1 shows both buttons, and any later index shows both with the
     * submit label on Next.
     */
    void setBottomBtnView(int currentItem) {
        if (currentItem == 0) {
            btnPre.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText("下一步");
        } else if (currentItem == 1) {
            btnPre.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText("下一步");
        } else {
            btnPre.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText("提交认证");
        }
    }

    /**
     * 这个方法不需要重写。页面跳转走这
     *
     * @param position 跳转到哪页
     */
    private void setViewEvent(int position) {
        // Only forward moves validate. Example: Next on page 2 calls setViewEvent(3), which checks
        // pages 0, 1 and 2 in order and returns at the first failure, leaving the pager where it
        // is.
        if (position > vp.getCurrentItem()) {
            for (int previous = 0; previous < position; previous++) {
                if (checkNull(previous)) return;
            }
            // Index 3 is one past the last page and means submit.
            if (position == 3) {
                ZhugeUtils.getInstance().setTrack("医生执照页-点击提交认证");
                // No hospital id in the baseline means no saved profile yet, so the whole form is
                // added.
                if (savedInformation == null || StringUtils.isEmpty(savedInformation.getHospital_Id())) {
                    mPresenter.addDoctorInfo(information, urls);
                    return;
                } else {
                    // Bean equality and Arrays.equals on the photo slots decide whether anything
                    // differs from the baseline; only then is an update sent, and the presenter's
                    // updateInfomation callback finishes the activity.
                    boolean infoChanged = !information.equals(savedInformation);
                    boolean photosChanged = !Arrays.equals(urls, savedUrls);
                    if (infoChanged || photosChanged) {
                        mPresenter.updateInfomation(information, urls);
                        return;
                    }
                    // Nothing changed, so the form is left without a request.
                    finishAcivity();
                }
            }
        } else if (position == -1) {
            boolean infoChanged = !information.equals(savedInformation);
            boolean photosChanged = !Arrays.equals(urls, savedUrls);
            ConfirmModifyDataUtils.showDialog(this, infoChanged || photosChanged, "您修改过数据还没有在第三步中提交保存，确认退出吗？", (dialog, which) -> {
                LocalStorage.getInstance().clearLocalInformaionBean();
            });
            return;
        }
        // Backward moves and validated forward moves land here, and the toolbar is then set to
        // match the new page.
        vp.setCurrentItem(position);
        if (position == 0) {
            // Entered from inside the app, page 0 gets a back toolbar; otherwise it shows a plain
            // title.
            if (FROM_TYPE_INNER.equals(type)) {
                setUpCenterBackToolBar(mToolbar, Constants.BI_TITLE[0]);
            } else {
                setTitle(Constants.BI_TITLE[0]);
            }
        } else if (position == 1) {
            setUpCenterBackToolBar(mToolbar, Constants.BI_TITLE[1]);
            // Page 1 is a photo page, so any open soft keyboard is hidden.
            hideKeyboard();
        } else if (position == 2) {
            setUpCenterBackToolBar(mToolbar, Constants.BI_TITLE[2]);
        }
    }

    private boolean checkNull(int position) {
        // true means the page is incomplete and blocks the forward move.
        boolean failed = false;
        if (position == 0) {
            failed = CheckModifyUtils.checkEmpty(this, information.getHospital_Id(), R.string.hospital, information.getDoctor_Name(), R.string.name,
                    information.getTitle_Id(), R.string.professional, information.getDepartment_Id(), R.string.departments);
            if (!failed) {
                // Name length is counted by StringUtils.getStringLength; more than 10 fails even
                // when every required field is filled.
                if (StringUtils.getStringLength(information.getDoctor_Name()) > 10) {
                    ToastUtils.showShort(this, "您输入的姓名过长");
                    failed = true;
                }
            }
        } else if (position == 1) {
            // Page 1 needs the personal photo in urls[0].
            failed = CheckModifyUtils.checkEmpty(this, urls[0], "个人照片");
        } else if (position == 2) {
            // Page 2 needs urls[1], passed as an emptiness flag to another checkEmpty overload.
            failed = CheckModifyUtils.checkEmpty(this, StringUtils.isEmpty(urls[1]), "胸牌或执业证书照片");
        }

        return failed;
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Hides only when the window's soft input mode is not state-hidden and a view has focus,
        // since the window token comes from that focused view.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && this.getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void finishAcivity() {
        // An empty launch type opens MainActivity before finishing; any other type just finishes,
        // returning to the caller.
        if (type.equals("")) {
            MainActivity.startActivity(this);
            this.finish();
        } else {
            finish();
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return ButterKnife.findById(this, R.id.progress);
    }

    @Override
    public void onBackPressed() {
        // On page 0 without the inner type, back does nothing; otherwise it steps back one page,
        // and from page 0 it reaches the exit dialog via -1.
        if (vp.getCurrentItem() != 0 || FROM_TYPE_INNER.equals(type))
            setViewEvent(vp.getCurrentItem() - 1);
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Required by the contract but not used by this form; all three list callbacks are no-ops.
     */
    @Override
    @Deprecated
    public void setHosptials(List<HospitalBean> hosptials) {

    }

    @Override
    @Deprecated
    public void addDapartments(String[] dapartments) {

    }

    @Override
    @Deprecated
    public void addProfessional(String[] professional) {
    }

    @Override
    public void updateInfomation(InformaionBean doctor) {
        // Presenter callback after an update request; leaves the form the same way an unchanged
        // submit does.
        finishAcivity();
    }

    @Override
    public void updateInfomationId(InformaionBean doctor) {
        // Copies a differing doctor id into the baseline; nothing happens if either bean is null.
        if (savedInformation != null && doctor != null)
            if (!StringUtils.equals(doctor.getDoctor_Id(), savedInformation.getDoctor_Id()))
                savedInformation.setDoctor_Id(doctor.getDoctor_Id());
    }

    private void loadData(InformaionBean userbean) {
        // A null user keeps the empty baseline from the field initializer.
        if (userbean != null) {
            savedInformation = userbean;
        }
        // A stored draft wins over the saved profile, so autosaved edits reappear; with no draft,
        // information becomes a serialized deep copy, so editing it never changes the baseline.
        InformaionBean localInfo = LocalStorage.getInstance().getLocalInformaionBean();
        if (localInfo != null) {
            information = localInfo;
        } else if (userbean != null) {
            information = (InformaionBean) SerializationUtils.clone(savedInformation);
        }
        // The photo slots are copied out of the beans so Arrays.equals can compare them at submit
        // and on exit.
        savedUrls[0] = savedInformation.getDoctor_Photo();
        savedUrls[1] = savedInformation.getDoctor_Practicing_Photo();
        urls[0] = information.getDoctor_Photo();
        urls[1] = information.getDoctor_Practicing_Photo();
    }

}
