/*
 * Runs the server calls behind the sign-up and password-reset screen and reports each outcome back
 * to the view. Registration and reset both send the phone number, an MD5 digest of the password, a
 * fixed app version string, the device model, the OS release and the SMS code. After registering,
 * the code stores the returned token, starts the chat login and fetches the doctor profile before
 * it marks the user as logged in. Requesting an SMS code first gets an API token and then passes
 * it to the code request. Each chain is registered through addSubscription and shows a progress
 * dialog that is hidden on both success and failure.
 */
package com.hq.hepatitis.ui.common.register;

import android.app.Activity;
import android.os.Build;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ApiTokenBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.bean.request.ApiTokenRequest;
import com.hq.hepatitis.bean.request.PhoneRequest;
import com.hq.hepatitis.bean.request.RequestUser;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ToastUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.ZhugeUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Works on mView, mHApi and mActivity, which it inherits from BasePresenter rather than declaring.
 */
public class ReForgetPresenter extends BasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter {

    public ReForgetPresenter(Activity activity, RegisterContract.View view) {
        super(activity, view);
    }

    @Override
    public void register(String phone,String password,String code) {

        // The tracking event is recorded when the tap arrives, before any request is sent, so
        // failed attempts are counted too.
        ZhugeUtils.getInstance().setTrack("点击注册确定");

        mView.showProgressDialog(R.string.waitdialog_register);
        // Only the digest of the password goes into RequestUser, and the server responds with the
        // token, which handleResult unwraps into a plain String for the flatMap.
        addSubscription(mHApi.register(new RequestUser(phone,
                Md5Util.getMessageDigest(password.getBytes()),"1.7.19", Build.MODEL, Build.VERSION.RELEASE,
                code))
                .compose(RxResultHelper.<String>handleResult())
                .flatMap(new Func1<String, Observable<ApiResponse<InformaionBean>>>() {
                    @Override
                    public Observable<ApiResponse<InformaionBean>> call(String token) {
                        // The token is written to LocalStorage before getDoctorInfo is issued, so
                        // the profile request starts only after the new token is stored.
                        DemoHelper.getInstance().hxLogin(phone,null);
                        LocalStorage.getInstance().setToken(token);
                        return mHApi.getDoctorInfo();
                    }
                })
                .compose(SchedulersCompat.<ApiResponse<InformaionBean>>applyIoSchedulers())
                .compose(RxResultHelper.<InformaionBean>handleResult())
                .subscribe(new Subscriber<InformaionBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext has already stored the user and notified
                        // the view, so it only closes the dialog and records success.
                        mView.hideProgressDialog();

                        ZhugeUtils.getInstance().setTrack("注册成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        handleError(e);

                        // The failure event carries e.getMessage(), which can be null for
                        // exceptions that have no message.
                        ZhugeUtils.getInstance().setTrack("注册失败",new ZhugeUtils.JSONObjectBuilder()
                                .setKeyVaule("失败原因",e.getMessage())
                                .getJsonObject());
                    }

                    @Override
                    public void onNext(InformaionBean doctor) {
                        Logger.d("register",doctor.toString());
                        // setPhone must run before registerSuccess, because the activity reads the
                        // phone back from LocalStorage for its analytics sign-in.
                        LocalStorage.getInstance().setId(doctor.getUser_id());
                        LocalStorage.getInstance().setPhone(phone);
                        LocalStorage.getInstance().setLogin(true);
                        mView.registerSuccess();
                    }
                }));
    }

    @Override
    public void forget(String phone, String password, String code) {

        mView.showProgressDialog(R.string.waitdialog_forget);

        // Uses the same payload as register, code included, but succeeds with a single request and
        // stores nothing locally.
        addSubscription(mHApi.forgetPassword(new RequestUser(phone,
                Md5Util.getMessageDigest(password.getBytes()),"1.7.19", Build.MODEL, Build.VERSION.RELEASE,
                code))
                .compose(SchedulersCompat.<ApiResponse<String>>applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.hideProgressDialog();
                        // The view finishes and returns the phone to its caller, and only after
                        // that is the confirmation toast shown.
                        mView.frogetSuccess();
                        mView.showToast("修改成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getCode(String phone) {

        mView.showProgressDialog(R.string.waitdialog_code);

        // Two requests run one after the other: the API token first, then getCodeV4 with the phone
        // and that token. The observeOn to the main thread comes before the second handleResult,
        // so doOnTerminate and the subscriber touch the view on the UI thread.
        addSubscription(mHApi.getApiToken(new ApiTokenRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxResultHelper.<ApiTokenBean>handleResult())
                .flatMap(new Func1<ApiTokenBean, Observable<ApiResponse<String>>>() {
                    @Override
                    public Observable<ApiResponse<String>> call(ApiTokenBean apiTokenBean) {
                        return mHApi.getCodeV4(new PhoneRequest(phone),apiTokenBean.getToken());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.<String>handleResult())
                .doOnTerminate(new Action0() {
                    // doOnTerminate fires on both completion and error, so it is the one place
                    // that closes the dialog, and onCompleted is left empty.
                    @Override
                    public void call() {
                        mView.hideProgressDialog();
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the view's resend countdown is cancelled, so the user can
                        // ask for a code again at once.
                        mView.reastCode();
                        Logger.d("onerror",Thread.currentThread().getName());
                        handleError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        // The success toast goes through mActivity directly, not through the view.
                        ToastUtils.showShort(mActivity,"验证码下发成功");
                    }
                }));
    }

}
