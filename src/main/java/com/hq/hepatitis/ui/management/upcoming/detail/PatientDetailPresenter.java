/*
 * Runs the network requests behind the patient detail screen and reports the results to the view.
 * Each request goes through mHApi, applies the io scheduler composition and
 * RxResultHelper.handleResult, and is registered with addSubscription. The success and failure
 * callbacks then drive view methods such as showContent, hideProgressDialog and the contract's
 * success hooks. Upload handling comes from UploadPresenter.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.app.Activity;

import com.hq.hepatitis.bean.RecordsBean;
import com.hq.hepatitis.bean.request.RequestPromble;
import com.hq.hepatitis.bean.request.RequestSuggestion;
import com.hq.hepatitis.ui.home.UploadPresenter;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.viewmodel.PatientDetailViewModel;
import com.hq.library.utils.Logger;
import com.hyphenate.easeui.utils.ZhugeUtils;

import rx.functions.Action1;
import rx.functions.Func1;

public class PatientDetailPresenter extends UploadPresenter<PatientDetailContract.View> implements PatientDetailContract.Presenter {


    public PatientDetailPresenter(Activity context, PatientDetailContract.View view) {
        super(context, view);
    }

    @Override
    public void fetchPatientDetail(String phone, String state) {
        mView.showLoading();
        addSubscription(mHApi.getRecords(phone, state)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<RecordsBean>handleResult())
                .map(new Func1<RecordsBean, PatientDetailViewModel>() {
                    @Override
                    public PatientDetailViewModel call(RecordsBean recordsBean) {
                        // Logs the current thread name, which shows which scheduler the mapping
                        // step runs on.
                        Logger.d("PatientDetailViewModel", "" + Thread.currentThread().getName());
                        return recordsBean.transform();
                    }
                })
                .subscribe(new Action1<PatientDetailViewModel>() {
                    @Override
                    public void call(PatientDetailViewModel patientDetailViewModel) {
                        mView.receivePatientDetail(patientDetailViewModel);
                        mView.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }


    @Override
    public void sendSuggest(RequestSuggestion requestSuggestion) {
        mView.showProgressDialog();
        addSubscription(mHApi.addSuggestion(requestSuggestion)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        ZhugeUtils.getInstance().setTrack("待办患者详情-发出建议成功");
                        mView.hideProgressDialog();
                        mView.showToast("发送成功");
                        mView.sendSuggestSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                        ZhugeUtils.getInstance().setTrack("待办患者详情-发出建议失败", new ZhugeUtils.JSONObjectBuilder()
                                .setKeyVaule("失败原因", throwable.getMessage()).getJsonObject());

                    }
                }));
    }

    @Override
    public void postPromble(RequestPromble requestPromble) {
        mView.showProgressDialog();
        addSubscription(mHApi.postPromble(requestPromble)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.hideProgressDialog();
                        ZhugeUtils.getInstance().setTrack("重点关注患者详情-处理成功");
                        mView.showToast("发送成功");
                        mView.postPrombleSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgressDialog();
                        handleError(throwable);
                        ZhugeUtils.getInstance().setTrack("重点关注患者详情-处理失败", new ZhugeUtils.JSONObjectBuilder()
                                .setKeyVaule("失败原因", throwable.getMessage()).getJsonObject());
                    }
                }));
    }

    @Override
    public void changeReadStates(String uid) {

        addSubscription(mHApi.changeReadStates(uid)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mView.changeReadStatesScussess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }
}
