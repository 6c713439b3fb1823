/*
 * Runs the settings screen. On start it loads the saved targeted-push choice into a checkbox and
 * writes back each change. It fills in the cache size only when the launch intent carries a type
 * extra. Each row's click is routed by view id to a confirm dialog or to another screen. Clearing
 * the cache and logging out go through SettingPresenter, which calls back clearDiskSuccess when
 * the cache is gone.
 */
package com.hq.hepatitis.ui.my.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.ui.common.ProgressWebActivity;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.my.AboutActivity;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.ImageCatchUtil;
import com.hq.library.Constants;
import com.hq.library.utils.AppManager;
import com.hq.library.utils.SPUtil;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

/***
 * 设置界面
 */

public class SettingActivity extends ToolbarActivity<SettingPresenter> implements SettingContract.View {
    private static final String TYPE = "type";


    @Bind(R.id.tv_setting_cache)
    TextView tvCache;
    @Bind(R.id.cb_targeted_push)
    CheckBox cbTargetedPush;

    /**
     * Builds the launch intent. Callers that pass a null type get a screen whose cache label is
     * left untouched.
     */
    public static Intent newInstance(Context context, String type) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettingPresenter(mContext, this);
    }


    @Override
    protected void initViewAndEvents() {
        // The stored flag is read before the listener is attached, so setting the initial state
        // does not write the value straight back. When nothing is stored yet, the box starts
        // unchecked.
        cbTargetedPush.setChecked((Boolean) SPUtil.get(this,"cbTargetedPush", false));
        cbTargetedPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.putAndApply(SettingActivity.this, "cbTargetedPush", isChecked);
            }
        });

        setUpCenterBackToolBar(mToolbar, "设置");  //设置标题
        // Only a non-null type extra triggers the cache-size lookup and sets the label.
        if (getIntent().getStringExtra(TYPE)!= null)
            tvCache.setText(ImageCatchUtil.getInstance().getCacheSize());   //获取总缓存大小
    }


    @OnClick({R.id.llyt_setting_clear,            //清理缓存
            R.id.llyt_setting_forget_password,    //忘记密码(重置密码)
            R.id.llyt_setting_version,            //版本信息
            R.id.llyt_setting_about,              //关于
            R.id.llyt_setting_policy,             //隐私政策
            R.id.llyt_setting_user_agreement,     //用户协议
            R.id.llyt_setting_login_out,          //退出登录
            R.id.llyt_shared_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_setting_clear:         //清理缓存
                // The tracking event fires on the tap itself, before the user confirms or cancels.
                ZhugeUtils.getInstance().setTrack("设置-点击清理缓存");

                // The presenter clears the cache only after the user confirms. Its callback,
                // clearDiskSuccess, then resets the label.
                DialogUtils.getConfirmDialog(mContext, "是否要清除缓存?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.clearDisk();
                    }
                });

                break;
            case R.id.llyt_setting_forget_password:       //忘记密码
                startActivity(RegisterAndForgetActivity.startActivity(this,RegisterAndForgetActivity.TYPE_FORGET));
                ZhugeUtils.getInstance().setTrack("设置-点击密码重置");
                break;
            case R.id.llyt_setting_about:                //关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llyt_setting_login_out:             //退出登录
                // On confirm, the session state is cleared first. Every open activity is then
                // finished, and the login screen is started last, so it becomes the only screen
                // left.
                DialogUtils.getConfirmDialog(mContext, "确定要退出当前账号吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.loginOut();
                        ZhugeUtils.getInstance().logOut();
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(SettingActivity.this.mContext, LoginActivity.class);
                        SettingActivity.this.mContext.startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // This runs as soon as the dialog is built, so a logout tap is tracked even when
                // the user then cancels.
                ZhugeUtils.getInstance().setTrack("设置-点击退出登录");
                break;
            case R.id.llyt_setting_policy:          //隐私政策
                // Both policy and agreement pages are the base URL plus a fixed path, shown in the
                // in-app web view.
                ProgressWebActivity.startActivity(this, Constants.BASE_URL + "negotiate/policy/doctor", "隐私政策");
                break;
            case R.id.llyt_setting_user_agreement:           //用户协议
                ProgressWebActivity.startActivity(this, Constants.BASE_URL + "negotiate/doctor", "用户协议");
                break;
            case R.id.llyt_shared_list:
                PersonalInformationSharingChecklistActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected int getWaitStringId() {
        // Supplies the cache-clearing message as this screen's wait-text resource.
        return R.string.waitdialog_cache;
    }

    @Override
    public void clearDiskSuccess() {
        // Sets the label to a fixed zero size instead of measuring the cache again after clearing.
        tvCache.setText("0.0M");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }
}
