/*
 * Shows the signed-in doctor's profile from LocalStorage: name, hospital, title, department,
 * specialty, photo, practicing-certificate photo, and a banner for the review state.
 * initViewAndEvents fills the screen once from the stored user. When the review value is 2, it
 * also adds a toolbar menu that leads through a dialog to BaseInformationActivity. The activity is
 * registered with EventBus between onCreate and onDestroy. In that window a successful Success
 * event redraws from LocalStorage, and a posted InformaionBean redraws with that bean, both on the
 * main thread.
 */
package com.hq.hepatitis.ui.my.information;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.eventbus.Success;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.widget.ImageActivity;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.DialogUtils;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Function:修改个人资料
 */

public class InformationActivity extends ToolbarActivity<InformationPresenter> implements InformationContract.View {

    @Bind(R.id.tv_person_hospital)
    TextView tvHospital;
    @Bind(R.id.tv_person_name)
    TextView tvName;
    @Bind(R.id.tv_person_professional)
    TextView tvProfessional;
    @Bind(R.id.tv_person_department)
    TextView tvDepartments;
    @Bind(R.id.tv_person_specialism)
    TextView tvSpecialism;
    @Bind(R.id.img_person_uer)
    ImageView imgUer;
    @Bind(R.id.img_person_card)
    ImageView imgCard;
    @Bind(R.id.tv_doctor_state)
    TextView tvState;
    @Bind(R.id.llyt_doctor_state)
    LinearLayout llytState;

    /**
     * Only builds the intent; the caller starts the activity.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, InformationActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both getInformation subscribers
        // live for the whole lifetime of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InformationPresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_information;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initViewAndEvents() {
        setUpCenterBackToolBar(mToolbar, "个人资料");
        InformaionBean user = LocalStorage.getUser();
        if (user != null) {
            // The review value is boxed, so the null check must come first; unboxing null in == 2
            // would throw. Only value 2 gets the edit menu.
            if (user.getDoctor_Is_Checked() != null && user.getDoctor_Is_Checked() == 2) {
                showRightMenu(null, R.drawable.shape_3, new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        ZhugeUtils.getInstance().setTrack("个人资料点击修改");
                        // The message says that name, hospital and department cannot be changed
                        // here. Confirming opens the edit screen in its inner mode.
                        DialogUtils.getTitleMsgDialog(mContext, "修改资料", "无法修改“姓名”、“医院”、“科室”信息有误请联系海星客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        BaseInformationActivity.startActivity(mContext, BaseInformationActivity.FROM_TYPE_INNER);
                                    }
                                }
                        );
                        return true;
                    }
                });

            }
            // Views are filled only when a stored user exists. With none, the screen keeps its
            // layout defaults.
            setData(user);
        }

    }

    /**
     * The banner follows the review value of the stored user, not of bean. Only the text fields,
     * photos and tap handlers come from bean.
     */
    private void setData(@NonNull final InformaionBean bean) {
        if (bean == null) {
            return;
        }
        // Traces by review value: null or 1 shows the under-review banner, which opens the edit
        // screen when tapped; 2 hides the banner; 3 shows the rejection text with a phone number,
        // which is dialed when tapped. Any other value leaves the banner as it was.
        if (LocalStorage.getUser().getDoctor_Is_Checked() != null && LocalStorage.getUser().getDoctor_Is_Checked() != 1) {
            if (LocalStorage.getUser().getDoctor_Is_Checked() == 2) {
                llytState.setVisibility(View.GONE);
            } else if (LocalStorage.getUser().getDoctor_Is_Checked() == 3) {
                llytState.setVisibility(View.VISIBLE);
                // The same number is shown in the text and dialed on tap, so it is captured as a
                // final local for the listener.
                final String phone = getString(R.string.phone);
                tvState.setText("审核未通过，如有疑问，请联系" + phone + "\n");
                llytState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AndroidUtil.callPhone(mContext, phone);
                    }
                });
            }
        } else {
            llytState.setVisibility(View.VISIBLE);
            tvState.setText("审核中，您的资料会在两个工作日内完成审核");
            llytState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseInformationActivity.startActivity(mContext, BaseInformationActivity.FROM_TYPE_INNER);
                }
            });
        }
        // Hospital, title and department text come from the bean's *_Id getters, each passed
        // through StringUtils.getS before display.
        tvName.setText(StringUtils.getS(bean.getDoctor_Name()));
        tvHospital.setText(StringUtils.getS(bean.getHospital_Id()));
        tvProfessional.setText(StringUtils.getS(bean.getTitle_Id()));
        tvDepartments.setText(StringUtils.getS(bean.getDepartment_Id()));
        tvSpecialism.setText(StringUtils.getS(bean.getDoctor_Major()));
        // A failed or empty load shows user_not_upload. DiskCacheStrategy.ALL keeps both the
        // source image and the resized result on disk.
        Glide.with(this).load(bean.getDoctor_Photo()).error(R.drawable.user_not_upload).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUer);
        Glide.with(this).load(bean.getDoctor_Practicing_Photo()).error(R.drawable.user_not_upload).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCard);
        // The listeners capture this call's bean, so each later setData replaces them with
        // listeners for the newer bean.
        imgUer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty photo URL gives a toast instead of opening ImageActivity with nothing
                // to show.
                if (StringUtils.isEmpty(bean.getDoctor_Photo())) {
                    showToast(getString(R.string.no_phone));
                } else {
                    ImageActivity.startActivity(mContext, bean.getDoctor_Photo());
                }
            }
        });
        imgCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(bean.getDoctor_Practicing_Photo())) {
                    showToast(getString(R.string.no_phone));
                } else {
                    ImageActivity.startActivity(mContext, bean.getDoctor_Practicing_Photo());
                }
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. It reloads from LocalStorage, so the
     * stored user must already be updated when Success is posted.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getInformation(Success success) {
        if (success != null&&success.isSuccess) {
            setData(LocalStorage.getUser());
        }
    }

    /**
     * EventBus picks this overload by event type. The posted bean fills the fields, but the banner
     * still reads the stored user's review value.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getInformation(InformaionBean person) {
        if (person != null) {
            setData(person);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addBaseInfo(PatientBaseInfoBean o) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog() {

    }

}
