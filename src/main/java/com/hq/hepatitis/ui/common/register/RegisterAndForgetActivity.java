/*
 * One screen handles both sign-up and password reset, chosen by the TYPE extra set in
 * startActivity. Before it hands phone, password and code to ReForgetPresenter, it checks the
 * phone length, the six-character code, the password rule and that both password fields match.
 * Presenter callbacks then either open the profile form or return the phone to the caller. The
 * SMS-code button starts a 120-second resend countdown on a Chronometer. isLoading marks that
 * countdown, and the presenter's reastCode call cancels it. onPause and onResume shorten the
 * remaining count by the wall-clock time the screen spent hidden.
 */
package com.hq.hepatitis.ui.common.register;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.ProgressWebActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.utils.ActionModeCallbackInterceptor;
import com.hq.hepatitis.utils.AndroidUtil;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.TextUtils;
import com.hq.hepatitis.widget.ClearEditText;
import com.hq.hepatitis.widget.PasswordClearEditText;
import com.hq.library.Constants;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.regex.Pattern;

import rx.Subscription;

public class RegisterAndForgetActivity extends ToolbarActivity<ReForgetPresenter> implements
        RegisterContract.View {

    public static final String TYPE_FORGET = "forget";
    public static final String TYPE_REGISTRE = "register";

    /**
     * Read from the TYPE extra in initViewAndEvents and holds TYPE_FORGET or TYPE_REGISTRE.
     */
    private String type;

    @Bind(R.id.ed_register_phone)
    ClearEditText edPhone;
    @Bind(R.id.ed_register_password)
    PasswordClearEditText edPassword;
    @Bind(R.id.ed_register_password_repeat)
    PasswordClearEditText edPasswordRepeat;
    @Bind(R.id.ed_register_code)
    ClearEditText edCode;

    @Bind(R.id.tv_register_prompt_1)
    TextView tvPrompt1;
    @Bind(R.id.tv_register_prompt_2)
    TextView tvPrompt2;
    @Bind(R.id.tv_register_prompt_3)
    TextView tvPrompt3;
    @Bind(R.id.btn_register_code)
    TextView btnCode;
    @Bind(R.id.btn_register_sure)
    TextView btnRegisterSure;

    @Bind(R.id.img_register_show)
    ImageView imgShow;

    @Bind(R.id.timer)
    Chronometer timeclock;

    /**
     * True while both password fields show plain text.
     */
    private boolean isShow = false;

    private Subscription subscription;

    private Timer timer;

    private int wait = 120;
    /**
     * True while the resend countdown runs, and it stops the phone watcher from re-enabling
     * btnCode.
     */
    private boolean isLoading = false;

    /**
     * lastTime is the wall-clock millisecond value at the last onPause, and lTime is the countdown
     * value saved at that moment.
     */
    private long lastTime;
    /**
     * Seconds left in the resend countdown, reset to 120 when it ends or is cancelled.
     */
    private int time = 120;
    private int lTime = 0;

    /**
     * Only builds the Intent with the type under the "TYPE" key, and the caller must launch it.
     */
    public static Intent startActivity(Context context,String type){
        Intent intent = new Intent(context,RegisterAndForgetActivity.class);
        intent.putExtra("TYPE",type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReForgetPresenter(mContext,this);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initViewAndEvents() {
        // The code button stays disabled until the phone field holds 11 characters.
        btnCode.setEnabled(false);

        TextUtils.setEditTextInhibitInputSpace(edPassword);
        TextUtils.setEditTextInhibitInputSpace(edPasswordRepeat);

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the countdown runs, phone edits leave the button alone, so it can't be
                // re-enabled early.
                if (isLoading){
                    return;
                }

                // Typing the 11th character enables the button and moves focus to the code field,
                // and deleting one disables it again.
                if (s.toString().length() == 11){
                    btnCode.setEnabled(true);
                    edCode.requestFocus();
                }else {
                    btnCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        type = getIntent().getStringExtra("TYPE");

        // The comparison is null-safe here, and any value other than TYPE_FORGET, including a
        // missing extra, gets the registration texts.
        if (TYPE_FORGET.equals(type)){
            setUpCenterBackToolBar(mToolbar,"密码重置");
            tvPrompt1.setText("如有疑问请拨打");
            tvPrompt2.setText(R.string.phone);
            tvPrompt3.setText("服务电话");
            // A phone number already stored is filled in for password reset.
            if (LocalStorage.getInstance().getPhone() != null){
                edPhone.setText(LocalStorage.getInstance().getPhone());
            }
        }else {
            setUpCenterBackToolBar(mToolbar,"注册");
            tvPrompt1.setText("注册即代表同意贝壳医生");
            tvPrompt2.setText("服务协议");
            tvPrompt3.setVisibility(View.GONE);
        }

        tvPrompt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For reset, the link dials the service number; for sign-up, it opens the
                // agreement page at BASE_URL plus "negotiate/doctor".
                if (type.equals(TYPE_FORGET)){
                    AndroidUtil.callPhone(RegisterAndForgetActivity.this, RegisterAndForgetActivity.this.getString(R.string.phone));
                }else {
                    ProgressWebActivity.startActivity(mContext, Constants.BASE_URL + "negotiate/doctor", "用户协议");
                }
            }
        });


        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the code reaches six characters, focus jumps to the password field.
                if (s.length() == 6){
                    edPassword.requestFocus();
                }
            }
        };

        edCode.addTextChangedListener(textWatcher);

        // Long press is turned off on both password fields, and their text-selection action mode
        // goes through ActionModeCallbackInterceptor.
        edPassword.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        edPassword.setLongClickable(false);
        edPasswordRepeat.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        edPasswordRepeat.setLongClickable(false);
    }

    @OnClick({R.id.img_register_show,R.id.btn_register_sure,R.id.btn_register_code})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.img_register_show:
                // The icon is picked from isShow before it flips, so going from hidden to shown
                // sets password_show.
                if (!isShow){
                    edPassword.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    edPasswordRepeat.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                }else {
                    edPassword.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    edPasswordRepeat.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                imgShow.setImageResource(isShow ?
                        R.mipmap.password_hide : R.mipmap.password_show);
                isShow = !isShow;
                edPassword.postInvalidate();
                edPasswordRepeat.postInvalidate();
                Editable etable = edPassword.getText();
                Editable etablePasswordRepeat = edPasswordRepeat.getText();
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of each field.
                if(etable instanceof Spannable){
                    Selection.setSelection((Spannable)etable, etable.length());
                }
                if(etablePasswordRepeat instanceof Spannable){
                    Selection.setSelection((Spannable)etablePasswordRepeat, etablePasswordRepeat.length());
                }
                break;
            case R.id.btn_register_sure:
                final String phone = edPhone.getText().toString();
                final String password = edPassword.getText().toString();
                final String code = edCode.getText().toString();

                // Checks run in order (phone, code, password rule, then match), and the first one
                // to fail shows a toast and stops.
                if (edPhone.getText().length() != 11){
                    showToast("请正确输入手机号码");
                    edPhone.requestFocus();
                    return;
                }

                if (code.length() != 6){
                    showToast("验证码位数出错");
                    edCode.requestFocus();
                    return;
                }

                // 8-20 characters with at least one letter, one digit and one symbol
                String pattern = "^(?=.*[a-zA-Z])(?=.*[0-9])(?=.*[\\W_]).{8,20}$";
                // For example, "abc12345" fails because it has no symbol, while "abc1234_" passes
                // because the underscore counts as a symbol through [\W_].
                if (!Pattern.matches(pattern,password)){
                    edPassword.requestFocus();
                    showToast(getResources().getString(R.string.password_hit));
                    return;
                }

                hideSoftKeyboard();

                // Only the first field is checked against the pattern; the repeat only has to
                // match it, and a mismatch gives a toast without moving focus.
                if (edPassword.getText().toString().equals(edPasswordRepeat.getText().toString())){

                    if (type.equals(TYPE_FORGET)){
                        mPresenter.forget(phone,password,code);
                    }else {
                        mPresenter.register(phone,password,code);
                    }
                }else {
                    showToast("密码不一致");
                }

                break;
            case R.id.btn_register_code:

                if (edPhone.getText().length() != 11){
                    edPhone.requestFocus();
                    showToast("请输入正确的手机格式");
                    return;
                }

                if (!NetUtils.isNetworkConnected(this)){
                    showToast("无网络连接");
                    return;
                }

                // Disabled before the request and enabled again only when the countdown reaches 0
                // or reastCode runs.
                btnCode.setEnabled(false);

                // count down the resend delay once per tick
                timeclock.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        if (SystemClock.elapsedRealtime() - timeclock.getBase() > 1000){
                            time --;
                            btnCode.setText(time + "S");
                            isLoading = true;
                            Logger.d("btnCode","" + time);
                            if (time == 0){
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
                // The countdown starts before getCode is sent, and if the request fails the
                // presenter calls reastCode to stop it.
                timeclock.start();

                mPresenter.getCode(edPhone.getText().toString());

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        long nowTime = System.currentTimeMillis();
        // Adjusts only when the countdown was running and the pause lasted over a second. For
        // example, paused at lTime 90 and resumed 30 s later, time becomes 60; after 95 s, 90 − 95
        // ≤ 0, so the countdown is cancelled.
        if (nowTime - lastTime > 1000 && isLoading){
            int second = (int) ((nowTime - lastTime) / 1000);
            if (lTime - second > 0){
                time = lTime - second;
            }else {
                reastCode();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        lastTime = System.currentTimeMillis();
        lTime = time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.d("forget","onDestroy");

        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    public void registerSuccess() {
        // The analytics sign-in uses the phone that ReForgetPresenter stored just before this
        // callback, and then the profile form replaces this screen.
        MobclickAgent.onProfileSignIn(LocalStorage.getInstance().getPhone());
        BaseInformationActivity.startActivity(this,"");
        finish();
    }

    @Override
    public void frogetSuccess() {
        // The caller gets RESULT_OK with the entered phone under "phone", which lets it fill in
        // its own field.
        Intent intent = new Intent();
        intent.putExtra("phone",edPhone.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void reastCode() {
        // Does the same as the chronometer's zero branch, so the button is usable again at once.
        time = 120;
        isLoading = false;
        btnCode.setText("获取验证码");
        btnCode.setEnabled(true);
        btnCode.setTextColor(getResources().getColor(R.color.white));
        timeclock.stop();
    }
}
