/*
 * Each method runs one clinic-time request through the same pipeline. It shows the view's progress
 * dialog, calls mHApi, applies the IO schedulers and RxResultHelper, and registers the
 * subscription with addSubscription. On success it hides the dialog and calls one of the
 * ConsultContract.View callbacks. On error it hides the dialog and passes the throwable to the
 * inherited handleError. getDoctorClinic loads the data, save writes the clinic times and modify
 * updates the short notice. The view reacts to the results by redrawing itself.
 */
package com.hq.hepatitis.ui.my.consult;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ConsultTimeBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.library.bean.ApiResponse;

import rx.Observable;
import rx.functions.Action1;

public class ConsultPresenter extends BasePresenter<ConsultContract.View> implements ConsultContract.Presenter {

    public ConsultPresenter(Activity activity, ConsultContract.View view) {
        super(activity, view);
    }

    @Override
    public void save(String clinicTimes, boolean isAdd) {
        // Both callbacks hide this dialog, so it is cleared whether the request succeeds or fails.
        mView.showProgressDialog();
        // Both calls return Observable<ApiResponse<String>>, so one chain below serves both, for
        // example isAdd true goes to addDoctorClinic and false to setDoctorClinic.
        Observable<ApiResponse<String>> save = isAdd ? mHApi.addDoctorClinic(clinicTimes) : mHApi.setDoctorClinic(clinicTimes);
        // handleResult turns the ApiResponse<String> stream into plain String values, which is the
        // type the success action below receives.
        addSubscription(save.compose(SchedulersCompat.<String>applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(
                        new Action1<String>() {
                            @Override
                            public void call(String s) {
                                mView.hideProgressDialog();
                                // The returned string is ignored; the view is only told that the
                                // save succeeded.
                                mView.showSaveResult();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.hideProgressDialog();
                                handleError(throwable);
                            }
                        }
                ));
    }

    @Override
    public void getDoctorClinic() {
        mView.showProgressDialog();
        addSubscription(mHApi.getDoctorClinic().
                compose(SchedulersCompat.<ConsultTimeBean>applyIoSchedulers())
                .compose(RxResultHelper.<ConsultTimeBean>handleResult()).subscribe(new Action1<ConsultTimeBean>() {
            @Override
            public void call(ConsultTimeBean consultTimeBean) {
                mView.hideProgressDialog();
                // Switches the view out of its loading state before the fetched data is drawn.
                mView.showContent();
                mView.showData(consultTimeBean);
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
    public void modify(String id) {
        mView.showProgressDialog();
        // The id is passed to updateDoctorShortNotice unchanged, and its String result is
        // discarded on success.
        addSubscription(mHApi.updateDoctorShortNotice(id)
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.hideProgressDialog();
                        mView.showModifyResult();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                    }
                }));
    }
}
