/*
 * send shows a progress dialog and posts the notice bean through mHApi, using the same scheduler
 * and RxResultHelper chain as the other presenters. On success it hides the dialog, toasts,
 * records a tracking event, calls showResult and then push. On failure it hides the dialog, calls
 * the view's showError and records a failure event carrying the throwable's message. Failures here
 * are not passed to handleError. push reuses the same bean, which is why the parameter of send is
 * final.
 */
package com.hq.hepatitis.ui.my.consult;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.RequestNotificationBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hyphenate.easeui.utils.ZhugeUtils;

import rx.functions.Action1;

/**
 * Sends a temporary notice, then, once it is saved, fires its push request.
 */
public class SendNotificaionPresenter extends BasePresenter<SendNotificationContract.View>
        implements SendNotificationContract.Presenter {
    public SendNotificaionPresenter(Activity activity, SendNotificationContract.View view) {
        super(activity, view);
    }

    @Override
    public void send(final RequestNotificationBean requestNotificationBean) {
        // Both outcomes of send hide this dialog.
        mView.showProgressDialog();
        addSubscription(mHApi.sentDoctorShortNotice(requestNotificationBean)
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.hideProgressDialog();
                        mView.showToast("发送成功");
                        ZhugeUtils.getInstance().setTrack("门诊时间-临时通知发出成功");
                        mView.showResult();
                        // The patients are told of the notice only once it is saved.
                        push(requestNotificationBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        mView.showError();
                        // The event records the throwable's message under a failure-reason key,
                        // which may be null for exceptions without a message.
                        ZhugeUtils.getInstance().setTrack("门诊时间-临时通知发出失败",
                                new ZhugeUtils.JSONObjectBuilder().setKeyVaule("失败原因", throwable.getMessage()).getJsonObject());
                    }
                }));
    }

    /**
     * The push request's success and error callbacks are both empty, so its outcome never reaches
     * the view, and send has already reported success.
     */
    private void push(RequestNotificationBean requestNotificationBean) {
        addSubscription(mHApi.doctorShortNoticePush(requestNotificationBean)
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                }));
    }
}
