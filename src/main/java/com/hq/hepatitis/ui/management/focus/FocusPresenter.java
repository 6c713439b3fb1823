/*
 * Loads one page of focus patients from mHApi, for the handled or the to-do list. Both methods
 * first show loading, then unwrap the response with RxResultHelper.handleResult. Each FocusBean is
 * turned into a FocusViewModel through transform. On success the view gets the list and then
 * fetchFinish, in that order. On failure only handleError runs, and neither view callback is made.
 * Each request is passed to addSubscription, which the base presenter manages.
 */
package com.hq.hepatitis.ui.management.focus;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.FocusBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.viewmodel.FocusViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class FocusPresenter extends BasePresenter<FocusContract.View> implements FocusContract.Presenter {
    public FocusPresenter(Activity mContext, FocusContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void fetchHadDeal(int pageIndex) {
        mView.showLoading();

        addSubscription(
                mHApi.getHadDealFocus(pageIndex)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .compose(RxResultHelper.handleResult())
                        .map(new Func1<List<FocusBean>, List<FocusViewModel>>() {
                            @Override
                            public List<FocusViewModel> call(List<FocusBean> focusBeen) {

                                List<FocusViewModel> list = new ArrayList<FocusViewModel>();

                                // A null or empty body gives an empty list, so receiveFocusData
                                // never receives null from this step.
                                if (focusBeen != null && !focusBeen.isEmpty()) {
                                    for (FocusBean focusBean : focusBeen) {
                                        list.add(focusBean.transform());
                                    }
                                }
                                return list;
                            }
                        }).subscribe(new Action1<List<FocusViewModel>>() {
                    @Override
                    public void call(List<FocusViewModel> data) {
                        // The data goes in before fetchFinish, so the view has added the rows
                        // before the loading state ends.
                        mView.receiveFocusData(data);
                        mView.fetchFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error skips both fetchFinish and receiveFocusData. Any reset of the
                        // loading state is left to handleError.
                        handleError(throwable);
                    }
                })
        );
    }

    @Override
    public void fetchTodo(int pageIndex) {

        // Same pipeline as fetchHadDeal; only the endpoint differs.
        mView.showLoading();

        addSubscription(
                mHApi.getTodoFocus(pageIndex)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .compose(RxResultHelper.handleResult())
                        .map(new Func1<List<FocusBean>, List<FocusViewModel>>() {
                            @Override
                            public List<FocusViewModel> call(List<FocusBean> focusBeen) {

                                List<FocusViewModel> list = new ArrayList<FocusViewModel>();

                                // As in fetchHadDeal, a null or empty response yields an empty
                                // list rather than null.
                                if (focusBeen != null && !focusBeen.isEmpty()) {
                                    for (FocusBean focusBean : focusBeen) {
                                        list.add(focusBean.transform());
                                    }
                                }
                                return list;
                            }
                        }).subscribe(new Action1<List<FocusViewModel>>() {
                    @Override
                    public void call(List<FocusViewModel> data) {
                        mView.receiveFocusData(data);
                        mView.fetchFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                })
        );
    }
}
