/*
 * Fetches the stored advice for a phone number and delivers it to the view. getData passes the
 * mHApi.suggest result through RxResultHelper.handleResult and SchedulersCompat.applyIoSchedulers.
 * It then hands a success to showResult and a failure to handleError. addSubscription registers
 * the subscription with BasePresenter.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class MedicalAdvicePresenter extends BasePresenter<MedicalAdviceContract.View> implements MedicalAdviceContract.Presenter {

    public MedicalAdvicePresenter(Activity activity, MedicalAdviceContract.View view) {
        super(activity, view);
    }

    @Override
    public void getData(String phone) {
        addSubscription(mHApi.suggest(phone)
                .compose(RxResultHelper.<String>handleResult())
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // Failures never reach showResult, so the advice field keeps whatever it
                        // already held.
                        mView.showResult(result);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }
}
