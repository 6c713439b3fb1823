/*
 * Handles login, the stored-login check and verification-code requests for the login view, using
 * RxJava chains on the HTTP API. Login hashes the password, stores the token, phone and id,
 * fetches doctor information, signs in to chat and analytics, then saves the user and picks the
 * next screen. A code request first fetches an API token and passes it to the code call. Each
 * chain is registered with addSubscription and reports progress, errors and results back to the
 * view.
 */
package com.hq.hepatitis.ui.common.login;

import android.app.Activity;
import android.os.Build;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiTokenBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.bean.User;
import com.hq.hepatitis.bean.request.ApiTokenRequest;
import com.hq.hepatitis.bean.request.PhoneRequest;
import com.hq.hepatitis.bean.request.RequestUser;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(Activity mActivity, LoginContract.View baseView) {
        super(mActivity, baseView);
    }

    @Override
    public void login(String phone, String password,String code) {
        ZhugeUtils.getInstance().setTrack("点击登录");
        // The password is sent only as an MD5 digest of its bytes in the platform default charset,
        // alongside the literal "197", the device model, the OS release and the entered code.
        RequestUser requestUser = new RequestUser(phone, Md5Util.getMessageDigest(password.getBytes()), "197", Build.MODEL, Build.VERSION.RELEASE,code);
        addSubscription(
                mHApi.login(requestUser)
                        .subscribeOn(Schedulers.newThread())
                        .compose(RxResultHelper.handleResult())
                        .observeOn(Schedulers.newThread())
                        .doOnNext(new Action1<User>() {
                            // Runs as soon as login succeeds and before the doctor info request
                            // starts, so the token, phone and id stay stored even if that later
                            // request fails.
                            @Override
                            public void call(User user) {
                                LocalStorage.getInstance().setToken(user.getToken());
                                LocalStorage.getInstance().setPhone(phone);
                                LocalStorage.getInstance().setId(user.getId());
                            }
                        })
                        .flatMap(new Func1<User, Observable<ApiResponse<InformaionBean>>>() {
                            @Override
                            public Observable<ApiResponse<InformaionBean>> call(User user) {
                                // The login User is dropped here; only the doctor information
                                // continues down the chain.
                                return mHApi.getDoctorInfo();
                            }
                        })

                        .compose(RxResultHelper.handleResult())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(bean -> {
                            //登录
                            DemoHelper.getInstance().hxLogin(phone, null);
                            //发送登录友盟统计
                            MobclickAgent.onProfileSignIn(phone);
                            // Runs on the main thread only after both requests succeed; the chat
                            // login and analytics sign-in are side effects, and bean passes
                            // through unchanged.
                            return bean;
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Shows the base progress dialog when the chain is subscribed,
                                // before any request goes out.
                                mView.showProgressDialog();
                            }
                        })
                        .subscribe(new Action1<InformaionBean>() {
                            @Override
                            public void call(InformaionBean bean) {
                                mView.hideProgressDialog();
                                LocalStorage.setUser(bean);
                                // The login flag below is set only after the user is saved, so a
                                // failure in either request leaves it unset.
                                LocalStorage.getInstance().saveUser();
                                //保持登录状态
                                LocalStorage.getInstance().setLogin(true);
                                ZhugeUtils.getInstance().setTrack("登录成功");
                                //判断认证是否通过
                                if (bean == null) {
                                    // Routing: && binds tighter than ||, so loginSuccess runs when
                                    // Doctor_Is_Checked equals 2 or when StringUtils.getS of
                                    // Hospital_Id is not empty. For example, a check value of 0
                                    // with a hospital id set still reaches MainActivity, while a
                                    // null check value with no hospital id opens the information
                                    // screen.
                                    mView.toChangeInformation();
                                } else if (bean.getDoctor_Is_Checked() != null && bean.getDoctor_Is_Checked() == 2 || !StringUtils.getS(bean.getHospital_Id()).equals("")) {
                                    //认证通过
                                    mView.loginSuccess();
                                } else {
                                    mView.toChangeInformation();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                ZhugeUtils.getInstance().setTrack("登录失败", new ZhugeUtils.JSONObjectBuilder().setKeyVaule("失败原因", e.getMessage()).getJsonObject());
                                mView.hideProgressDialog();
                                String msg = handleErrorMgs(e);
                                String code = handleErrorCode(e);

                                mView.showError(msg);
                                // The code row is shown only when the error code is one of these
                                // two values; any other error leaves the row as it was.
                                mView.changeCodeLayoutVisibility("20208".equals(code) || "20205".equals(code));
                            }
                        })
        );
    }

    @Override
    public void isLogin() {
        // Reads only the local flag that a full login sets; nothing is checked with the server.
        if (LocalStorage.getInstance().isLogin()) {
            mView.loginSuccess();
        }
    }

    @Override
    public void getCode(String phone) {
        // The dialog is shown before the request is built, so both onError and onNext must hide
        // it.
        mView.showProgressDialog("正在下发验证码..");
        addSubscription(mHApi.getApiToken(new ApiTokenRequest()).compose(RxResultHelper.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ApiTokenBean, Observable<ApiResponse<String>>>() {
                    @Override
                    public Observable<ApiResponse<String>> call(ApiTokenBean bean) {

                        // The token from the first call is sent with the phone to the code
                        // request; if fetching the token fails, the code request never runs and
                        // onError follows.
                        return mHApi.getCodeV4(new PhoneRequest(phone),bean.getToken());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        Logger.d("onerror", Thread.currentThread().getName());
                        // Undoes the countdown that the activity started before calling getCode.
                        mView.reastCode();
                        handleError(e);
                    }

                    @Override
                    public void onNext(String bean) {
                        mView.hideProgressDialog();
                        ToastUtils.showShort(mActivity, "验证码下发成功");
                    }
                }));
    }
}
