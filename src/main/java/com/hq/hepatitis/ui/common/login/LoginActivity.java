/*
 * Runs the phone-and-password login screen. Input goes to a LoginPresenter, which reports back
 * through the view callbacks; a SettingPresenter is used only to log out. On start it logs out any
 * saved session and the chat session, then asks the presenter whether to forward straight to
 * MainActivity. A Chronometer drives a 120-second countdown on the verification-code button.
 * onPause saves the remaining seconds and the wall-clock time so onResume can subtract the time
 * spent away. The register and forget-password screens share one request code and may return a
 * phone number to prefill.
 */
package com.hq.hepatitis.ui.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.register.RegisterAndForgetActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.ui.my.setting.SettingContract;
import com.hq.hepatitis.ui.my.setting.SettingPresenter;
import com.hq.hepatitis.utils.ActionModeCallbackInterceptor;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.utils.TextUtils;
import com.hq.hepatitis.widget.ClearEditText;
import com.hq.hepatitis.widget.PasswordClearEditText;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;

/**
 * 登录界面
 */
public class LoginActivity extends ToolbarActivity<LoginPresenter> implements LoginContract.View, SettingContract.View {

    /**
     * Shared by the register and forget-password launches, so onActivityResult treats both results
     * alike.
     */
    private static final int REQUEST_CODE = 1;

    @Bind(R.id.timer)
    Chronometer timeclock;
    @Bind(R.id.btn_register_code)
    TextView btnCode;
    @Bind(R.id.ed_register_code)
    ClearEditText edCode;
    @Bind(R.id.tv_error)
    TextView mTvError;
    @Bind(R.id.ed_login_phone)
    ClearEditText edPhone;
    @Bind(R.id.ed_login_password)
    PasswordClearEditText edPassword;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.llyt_login_code)
    LinearLayout llytCode;
    @Bind(R.id.img_login_show)
    ImageView imgShow;

    /**
     * Whether the password currently shows as plain text; it flips on each tap of the eye icon.
     */
    private boolean isShow = false;
    /**
     * Seconds left on the code countdown; reset to 120 when it reaches zero or when reastCode
     * runs.
     */
    private int time = 120;
    /**
     * Used only for loginOut: on start when a login is stored, and in loginError.
     */
    SettingPresenter settingPresenter;

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(mContext, this);
        settingPresenter = new SettingPresenter(mContext, this);

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getWaitStringId() {
        return R.string.waitdialog_login;
    }

    protected ProgressDialog progressDialog;

    @Override
    protected void initViewAndEvents() {
        TextUtils.setEditTextInhibitInputSpace(edPassword);
        // Either extra makes the screen show a toast saying the account signed in on another
        // device.
        boolean conflict = getIntent().getBooleanExtra("conflict", false);
        boolean account_removed = getIntent().getBooleanExtra("account_removed", false);
        if (conflict || account_removed) {
            Toast.makeText(this, "账号在别的设备登录", Toast.LENGTH_SHORT).show();
        }

        // Saved and chat sessions are logged out before the presenter check below; the chat logout
        // is wrapped so an exception from it cannot stop the rest of the setup.
        if (LocalStorage.getInstance().isLogin()) {
            settingPresenter.loginOut();
        }
        try {
            if (DemoHelper.getInstance().isLoggedIn()) {
                DemoHelper.getInstance().logout(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断以前是否登录过
        mPresenter.isLogin();
        mToolbar.setNavigationIcon(null);
        setTitle("登录");
        // Prefills the phone number that a successful login stores in LocalStorage.
        edPhone.setText(LocalStorage.getInstance().getPhone());
        mToolbar.inflateMenu(R.menu.login);
        edPassword.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        edPassword.setLongClickable(false);

        // Any item of the login menu opens registration for a result, so a phone number returned
        // from it can be prefilled.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ZhugeUtils.getInstance().setTrack("点击注册");
                Intent intent = RegisterAndForgetActivity.startActivity(mContext, "register");
                startActivityForResult(intent, REQUEST_CODE);
                return true;
            }
        });
        TextWatcher phoneWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {  // 在字符串改变后触发
                // Eleven characters is the length both the code and login checks require, so focus
                // moves to the password once it is reached.
                if (s.length() == 11) {
                    edPassword.requestFocus();
                }
            }
        };
        edPhone.addTextChangedListener(phoneWatcher);
    }

    @OnClick({R.id.btn_login, R.id.btn_register_code, R.id.img_login_show, R.id.tv_login_forget})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget:
                ZhugeUtils.getInstance().setTrack("点击忘记密码");
                Intent intent = RegisterAndForgetActivity.startActivity(mContext, "forget");
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.img_login_show:
                // Example: the first tap, with isShow false, shows plain text and sets the
                // password_show icon, then isShow becomes true; the next tap reverses both.
                if (!isShow) {
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                imgShow.setImageResource(isShow ? R.mipmap.password_hide : R.mipmap.password_show);
                isShow = !isShow;
                edPassword.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = edPassword.getText();
                // Only a Spannable text can take a selection; otherwise the cursor is left where
                // the switch put it.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.btn_register_code:
                // Only the length is checked, not the digits; the network check that follows means
                // no countdown starts while offline.
                if (edPhone.getText().length() != 11) {
                    showToast("请输入正确的手机格式");
                    edPhone.requestFocus();
                    return;
                }

                if (!NetUtils.isNetworkConnected(this)) {
                    showToast("无网络连接");
                    return;
                }
                // The button stays disabled until the countdown reaches zero or reastCode enables
                // it again.
                btnCode.setEnabled(false);
                timeclock.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // Each tick more than a second after the chronometer base lowers time by
                        // one and shows it; at zero the same reset as reastCode runs.
                        if (SystemClock.elapsedRealtime() - timeclock.getBase() > 1000) {
                            time--;
                            btnCode.setText(time + "S");
                            // Marks a running countdown so onResume knows to account for the time
                            // spent paused.
                            isLoading = true;
                            Logger.d("btnCode", time + "");
                            if (time == 0) {
                                time = 120;
                                isLoading = false;
                                btnCode.setText("获取验证码");
                                btnCode.setEnabled(true);
                                btnCode.setTextColor(getResources().getColor(R.color.white));
                                timeclock.stop();
                            }
                        }
                    }
                });
                // The countdown starts before the request is sent; if getCode fails, the presenter
                // calls reastCode to undo it.
                timeclock.start();
                mPresenter.getCode(edPhone.getText().toString());

                break;
            case R.id.btn_login:
                if (edPhone.getText().length() != 11) {
                    showToast("请正确输入手机号码");
                    edPhone.requestFocus();
                    return;
                }

                // Passwords shorter than six characters are rejected here; the code field is sent
                // as well, even when its row is hidden and empty.
                if (edPassword.getText().toString().length() < 6) {
                    showToast("密码不符合格式");
                    edPassword.requestFocus();
                    return;
                }
                hideSoftKeyboard();
                mPresenter.login(edPhone.getText().toString(), edPassword.getText().toString(), edCode.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Register and forget both hand back the phone number under the extra "phone"; other
        // request codes or a cancelled result leave the field unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String phone = data.getStringExtra("phone");
                edPhone.setText(phone);
            }
        }
    }

    @Override
    public void loginSuccess() {
        MainActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void reastCode() {
        time = 120;
        isLoading = false;
        btnCode.setText("获取验证码");
        btnCode.setEnabled(true);
        btnCode.setTextColor(getResources().getColor(R.color.white));
        timeclock.stop();
    }

    @Override
    public void loginError() {
        // Logs out through the settings presenter when the view is told that login failed.
        settingPresenter.loginOut();
    }

    @Override
    public void toChangeInformation() {
        BaseInformationActivity.startActivity(mContext, "");
    }

    @Override
    public void showProgressDialog(String msg) {
        // The dialog is kept in a field so hideProgressDialog can dismiss it.
        progressDialog = DialogUtils.showProgressDialog(mContext, msg);
        progressDialog.show();
    }


    @Override
    public void changeCodeLayoutVisibility(boolean visibility) {
        // This only ever shows the code row; false leaves it as it is, so in this class nothing
        // hides it again once shown.
        if (visibility) {
            llytCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses both the base class dialog and the one made by showProgressDialog(String),
        // because the presenter uses each form in different flows.
        super.hideProgressDialog();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Deprecated
    @Override
    public void clearDiskSuccess() {

    }

    @Override
    public void showError(String msgCode) {
        // An empty message hides the error line instead of showing a blank one.
        if (!StringUtils.isEmpty(msgCode)) {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText(msgCode);
        } else {
            mTvError.setVisibility(View.GONE);
        }
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    /**
     * lTime and lastTime hold the remaining seconds and the wall-clock time captured in onPause.
     */
    private boolean isLoading = false;
    private int lTime = 0;
    private long lastTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen clears the password and puts the cursor at the end of the
        // phone number.
        edPassword.setText(null);
        edPhone.requestFocus();
        edPhone.setSelection(edPhone.getText().length());
        long currentTime =  System.currentTimeMillis();
        // Example: paused with time 90 and resumed 30 s later gives intervalTime 30 and time 60;
        // resumed 100 s later, 90 − 100 is not above 0, so the countdown resets. On the first
        // resume lastTime is 0, but isLoading is still false, so nothing changes.
        if (currentTime - lastTime > 1000 &&  isLoading) {
            int intervalTime =(int) ((currentTime -lastTime) / 1000);
            if (lTime - intervalTime > 0){
                time = lTime - intervalTime;
            }else {
                reastCode();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here so onResume can measure how long the screen was away.
        lastTime = System.currentTimeMillis();
        lTime = time;
    }
}
