/*
 * Fetches count statistics and hands them to the view. getCount shows loading, then runs the API
 * call through the scheduler transformer and the result helper, which yields a CountBean. Whether
 * the call succeeds or fails, the swipe layout is hidden before the counts are added or the error
 * goes to handleError.
 */
package com.hq.hepatitis.ui.statistical;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.CountBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import rx.functions.Action1;

public class StatisticalPresenter extends BasePresenter<StatisticalContract.View> implements StatisticalContract.Presenter {

    public StatisticalPresenter(Activity mActivity, StatisticalContract.View view) {
        super(mActivity, view);
    }

    @Override
    public void getCount() {
        mView.showLoading();
        addSubscription(mHApi.getCount().compose(SchedulersCompat.applyIoSchedulers()).compose(RxResultHelper.handleResult()).subscribe(new Action1<CountBean>() {
            @Override
            public void call(CountBean countBean) {
                mView.hideSwLayout();
                mView.showContent();
                // A null result still shows the content area. Only the adding of counts is
                // skipped.
                if (countBean != null) {
                    mView.addCount(countBean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.hideSwLayout();
                handleError(throwable);
            }
        }));
    }
}
