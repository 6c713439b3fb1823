/*
 * Loads a patient's medical record for a phone number and hands it to the view.
 * getMedicationRecords shows the loading state, then subscribes to the API call through the shared
 * scheduler and result-handling transformers. On success it switches the view to its content and
 * passes the record on, while any error goes to handleError.
 */
package com.hq.hepatitis.ui.home.cases;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

@Deprecated
public class CasesPresenter extends BasePresenter<CasesContract.View> implements CasesContract.Presenter {

    public CasesPresenter(Activity mContext, CasesContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void getMedicationRecords(String phone) {
        // Loading is shown before subscribing so that it covers the whole request.
        mView.showLoading();
        addSubscription(mHApi.getMedicaRecords(phone)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<MedicalRecordsBean>() {
                    @Override
                    public void call(MedicalRecordsBean medicalRecordsBean) {
                        // The loading state is replaced before the record is drawn into the views.
                        mView.showContent();
                        mView.addMedicationRecords(medicalRecordsBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request or the transformers reaches this callback and
                        // is passed to BasePresenter's handleError; the view itself is not called
                        // here.
                        handleError(throwable);
                    }
                })
        );
    }
}
