/*
 * Loads the management figures for the dashboard view. fetchManagement builds one Rx chain: the
 * API call is composed with the scheduler and result-handling transformers, the bean is turned
 * into a ManagementViewModel by its transform method, and the subscriber hands the model to the
 * view. Both the success and error paths call hideRefreshing first, so the pull-to-refresh spinner
 * stops either way.
 */
package com.hq.hepatitis.ui.management;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ManagementBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.viewmodel.ManagementViewModel;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ManagementPresenter extends BasePresenter<ManagementContract.View> implements ManagementContract.Presenter {

    public ManagementPresenter(Activity context, ManagementContract.View view) {
        super(context, view);
    }

    @Override
    public void fetchManagement() {
        Subscription managementSub = mHApi.getManagement()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .map(new Func1<ManagementBean,ManagementViewModel>() {
                    @Override
                    public ManagementViewModel call(ManagementBean bean) {
                        return bean.transform();
                    }
                })
                .subscribe(new Action1<ManagementViewModel>() {
                    @Override
                    public void call(ManagementViewModel managementViewModel) {
                        // hideRefreshing comes before rendering; errors go to BasePresenter's
                        // handleError instead of the view.
                        mView.hideRefreshing();
                        mView.receiveManagementData(managementViewModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideRefreshing();
                        handleError(throwable);
                    }
                });
        // Each call registers a fresh subscription with the base presenter through
        // addSubscription.
        addSubscription(managementSub);
    }
}
