/*
 * Shows the doctor's profile tab: name, hospital, verification badge and photo taken from the
 * stored user, a new-version hint, and badges for support chat. On setup it draws from
 * LocalStorage, starts an update check and asks MyPresenter to fetch doctor info. The presenter
 * saves that info to LocalStorage rather than passing it to addBaseInfo. The screen redraws when
 * EventBus delivers an InformaionBean or a Success with isSuccess set. Taps on the rows are routed
 * through onClick by view id to open other screens or start actions.
 */
package com.hq.hepatitis.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.eventbus.Success;
import com.hq.hepatitis.ui.my.consult.ConsultSetActivity;
import com.hq.hepatitis.ui.my.information.InformationActivity;
import com.hq.hepatitis.ui.my.setting.SettingActivity;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.UpdateManager;
import com.hq.library.bean.BkkfMessages;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.PhotoHelper;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_my_user)
    ImageView imgUser;
    @Bind(R.id.tv_my_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_my_type)
    TextView tvType;
    @Bind(R.id.img_my_type)
    ImageView imgType;
    @Bind(R.id.tv_unread)
    TextView tvUnread;
    @Bind(R.id.tv_kf_hint)
    TextView tvKF;
    @Bind(R.id.tv_servion)
    TextView tvServion;
    /**
     * Replaced by a fresh manager on each version-row tap. onDestroyView cancels whichever manager
     * the field holds at that moment.
     */
    UpdateManager updateManager;

    @Override
    protected void initPresenter() {
        mPresenter = new MyPresenter(mContext, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so registration must happen only once per fragment instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViewAndEvents() {
        setTitle(getString(R.string.main_tab_name_more));
        // Draws the cached user first so the screen is filled while getBaseInfo runs. setData
        // returns early when nothing is stored.
        setData(LocalStorage.getUser());
        // This manager's callback only relabels the version row. The manual check in onClick
        // builds another manager with true and no callback.
        updateManager = new UpdateManager(mContext, false, new UpdateManager.HavaNew() {
            @Override
            public void havNew() {
                tvServion.setText("发现新版本");
            }
        });
        updateManager.checkUpdate();
        // The fetched info goes to LocalStorage inside the presenter, so this call alone does not
        // redraw the views.
        mPresenter.getBaseInfo();
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    /**
     * Empty, so nothing here redraws the screen.
     */
    @Override
    public void addBaseInfo(PatientBaseInfoBean data) {

    }


    @OnClick({R.id.llyt_my_login, R.id.llyt_my_doctor_date, R.id.llyt_my_feedback, R.id.llyt_my_phone, R.id.llyt_my_setting, R.id.llyt_setting_about, R.id.llyt_setting_version, R.id.img_my_user})
    public void onClick(View view) {
        // intent stays null for rows that act directly (update check, chat, phone call), and the
        // startActivity at the end is then skipped.
        Intent intent = null;
        // A tap on img_my_user matches no case, so intent stays null and nothing starts.
        switch (view.getId()) {
            case R.id.llyt_my_login:
                ZhugeUtils.getInstance().setTrack("点击个人资料");
                // The profile opens only when a user is stored; otherwise the tap only records the
                // track event.
                if (LocalStorage.getUser() != null) {
                    intent = InformationActivity.newInstance(mContext);
                }
                break;
            case R.id.llyt_setting_version:
                // Overwrites the field, so the manager made in initViewAndEvents is no longer the
                // one onDestroyView cancels.
                updateManager = new UpdateManager(mContext, true, null);
                updateManager.checkUpdate();
                break;
            case R.id.llyt_my_doctor_date:
                ZhugeUtils.getInstance().setTrack("点击门诊时间");
                intent = ConsultSetActivity.newInstance(mContext);
                break;
            case R.id.llyt_my_feedback:
                ZhugeUtils.getInstance().setTrack("点击贝壳客服");
                ChatActivity.startActivityBkkf(getContext());
                break;
            case R.id.llyt_my_phone:
                ZhugeUtils.getInstance().setTrack("点击客服电话");
                AndroidUtil.callPhone(mContext, getString(R.string.phone));
                break;
            case R.id.llyt_my_setting:
                ZhugeUtils.getInstance().setTrack("点击设置");
                // Passes whatever text setData last put in the type label, which comes from the
                // hospital id.
                intent = SettingActivity.newInstance(mContext, tvType.getText().toString());
                break;
            case R.id.llyt_setting_about:
                ZhugeUtils.getInstance().setTrack("点击关于我们");
                intent = new Intent(mContext, AboutActivity.class);
                break;

        }
        if (intent != null)
            startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getInformation(InformaionBean informaionBean) {
        // Redraws directly from the event's bean. Null events are ignored.
        if (informaionBean != null)
            setData(informaionBean);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getInformation(Success success) {
        // Acts only when isSuccess is true, and then re-reads LocalStorage instead of taking data
        // from the event.
        if (success != null && success.isSuccess) {
            setData(LocalStorage.getUser());

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshBKKFMSG(RefreshBKKFMSGMessage message) {
        // Casts the event data to a list. Each entry with a non-zero count and a non-empty user id
        // that differs from the stored name becomes the current name, so when several entries
        // qualify the last one wins.
        ArrayList<BkkfMessages> arrayList = (ArrayList<BkkfMessages>) message.data;
        for (BkkfMessages bkkfMessages : arrayList) {
            if (bkkfMessages.getMessageNum() != 0 && !TextUtils.isEmpty(bkkfMessages.getUserId()) && !bkkfMessages.getUserId().equals(PreferenceManager.getInstance().getCurrentBkkfName())) {
                PreferenceManager.getInstance().setCurrentBkkfName(bkkfMessages.getUserId());
            }
        }
        // Both visibilities depend on list size, not on message counts. For example, one entry
        // with count 0 still shows tvUnread and hides tvKF, and an empty list does the reverse, so
        // the two views are always opposite.
        tvUnread.setVisibility(arrayList.size() > 0 ? View.VISIBLE : View.GONE);
        tvKF.setVisibility(arrayList.size() != 0 ? View.GONE : View.VISIBLE);
    }

    private void setData(InformaionBean informaionBean) {
        if (informaionBean == null) return;
        tvNickname.setText(StringUtils.getS(informaionBean.getDoctor_Name()));
        tvType.setText(StringUtils.getS(informaionBean.getHospital_Id()));
        // A null value and 1 both show the pending image, 2 shows the certified image and 3 the
        // failure image. Any other value leaves the previous image in place.
        if (informaionBean.getDoctor_Is_Checked() == null) {
            imgType.setImageResource(R.drawable.renzhengzhong);
        } else {
            if (informaionBean.getDoctor_Is_Checked() == 1) {
                imgType.setImageResource(R.drawable.renzhengzhong);
            } else if (informaionBean.getDoctor_Is_Checked() == 2) {
                imgType.setImageResource(R.drawable.certification);
            } else if (informaionBean.getDoctor_Is_Checked() == 3) {
                imgType.setImageResource(R.drawable.failure);
            }
        }
        PhotoHelper.setCircleImageView(imgUser, informaionBean.getDoctor_Photo(), R.drawable.avter);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_more;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Exceptions are caught and printed so a failure while refreshing the unread view does
            // not break resuming the tab.
            DemoHelper.getInstance().setBKKFUnReadView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check is made again with the next view, in initViewAndEvents.
        updateManager.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
