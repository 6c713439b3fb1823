/*
 * Fetches pages of patients for the home list and reports them to the view, building on
 * UploadPresenter, which supplies the upload the fragment calls. Both fetch methods show loading,
 * build a RequestPatient with the type shifted up by one and the stored phone, and run getPatients
 * through the IO scheduler and result-handling transformers. Each subscription is registered
 * through addSubscription. On success the view shows content and receives the bean; on failure the
 * swipe refresh stops and the error goes to handleError.
 */
package com.hq.hepatitis.ui.home;

import android.app.Activity;

import com.hq.hepatitis.bean.PatientBean;
import com.hq.hepatitis.bean.request.RequestPatient;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class HomePresenter extends UploadPresenter<HomeContract.View>
        implements HomeContract.Presenter {
    public HomePresenter(Activity context, HomeContract.View view) {
        super(context, view);
    }


    @Override
    public void getPatientData(int patientType, int pageIndex, String orderParmasIndex, String sreachConent) {
        mView.showLoading();

        String phone = LocalStorage.getInstance().getPhone();
        // patientType+1 shifts the list type, so type 0 is sent as 1 and type 1 as 2; this
        // constructor also takes the order value, the search text and the page.
        RequestPatient requestPatientData = new RequestPatient(patientType+1,phone,orderParmasIndex,sreachConent,pageIndex);
        addSubscription(mHApi.getPatients(requestPatientData)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<PatientBean>() {
                    @Override
                    public void call(PatientBean bean) {
                        // The content state is shown before the bean reaches the view, so the list
                        // is filled behind the visible content.
                        mView.showContent();
                        mView.receivePatientHomeData(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setSwiperefreshFailure();
                        handleError(throwable);
                    }
                }));
    }


    @Override
    public void getPatientDataByType(int patientType, int pageIndex, String orderJumpIndex) {

        mView.showLoading();
        // This RequestPatient constructor takes the page before the order value and carries no
        // search text.
        RequestPatient requestPatientData = new RequestPatient(patientType+1,pageIndex,orderJumpIndex,LocalStorage.getInstance().getPhone());
        addSubscription(mHApi.getPatients(requestPatientData)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<PatientBean>() {
                    @Override
                    public void call(PatientBean bean) {
                        mView.showContent();
                        mView.receivePatientHomeData(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setSwiperefreshFailure();
                        handleError(throwable);
                    }
                }));

    }
}
