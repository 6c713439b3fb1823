/*
 * Base of each screen's presenter: it keeps the activity and view it was built with, fetches the
 * API from HepatitisFactory, and collects every request started through addSubscription so that
 * detachView can cancel them all at once. Errors reach the view through handleError, which sorts
 * them into network failures and all others.
 */
package com.hq.hepatitis.base;

import android.app.Activity;

import com.hq.hepatitis.R;
import com.hq.hepatitis.api.HepatitisApi;
import com.hq.hepatitis.api.HepatitisFactory;
import com.hq.hepatitis.utils.RxResultHelper;

import java.io.IOException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view, the API and the running requests of one screen.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {
    protected Activity mActivity;
    protected V mView;
    protected HepatitisApi mHApi;
    /**
     * Created with the presenter and never replaced, so once detachView has unsubscribed it,
     * RxJava's CompositeSubscription unsubscribes anything added later at once; a detached
     * presenter cannot start new requests.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(Activity activity, V view) {
        this.mActivity = activity;
        this.mView = view;
        this.mHApi = HepatitisFactory.getHepatitisApi();
    }

    protected void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void detachView() {
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Network failures show the no-network state, every other failure the failed state with its message.
     */
    protected void handleError(Throwable e) {
        if (e instanceof IOException) {
            mView.showNetErrorView();
        } else {
            mView.showFailedView(handleErrorMgs(e));
        }
    }

    protected String handleErrorMgs(Throwable e) {
        return e instanceof IOException ? mActivity.getString(R.string.net_error) : e.getMessage();
    }

    protected String handleErrorCode(Throwable e) {
        return e instanceof RxResultHelper.ApiException ? ((RxResultHelper.ApiException) e).getCode() : "";
    }
}
