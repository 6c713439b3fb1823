/*
 * Fetches the doctor's info from mHApi on the IO schedulers and unwraps it through RxResultHelper.
 * A non-null result is stored as the current user in LocalStorage and then saved. Errors go to the
 * base handleError. The subscription is handed to addSubscription, and the view is never called
 * with the result.
 */
package com.hq.hepatitis.ui.my;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    /**
     * MyFragment passes its mContext here, so that value must be an Activity for the call to
     * compile.
     */
    public MyPresenter(Activity activity, MyContract.View view) {
        super(activity, view);
    }


    @Override
    public void getBaseInfo() {
        addSubscription(mHApi.getDoctorInfo()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<InformaionBean>handleResult())
                .subscribe(new Action1<InformaionBean>() {
                    @Override
                    public void call(InformaionBean data) {
                        // A null result is ignored, leaving the previously stored user in place.
                        if (data != null) {
                            // The result reaches the screen only when it next reads LocalStorage,
                            // for example on a successful Success event.
                            LocalStorage.setUser(data);
                            LocalStorage.getInstance().saveUser();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MyPresenter.this.handleError(throwable);
                    }
                })
        );
    }
}
