/*
 * Loads one page of pending patients, either all of them or those for one follow-up code, and
 * passes it to UpComingContract.View. Both methods share one pipeline. It shows loading, runs the
 * request on the IO schedulers, passes it through RxResultHelper.handleResult and maps each bean
 * with transform. It then calls receiveUpComingData and after that fetchFinish. Each subscription
 * goes to addSubscription, and an error goes to handleError, skipping both view callbacks.
 */
package com.hq.hepatitis.ui.management.upcoming;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.UpComingBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.viewmodel.UpComingViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class UpComingPresenter extends BasePresenter<UpComingContract.View> implements UpComingContract.Presenter {
    public UpComingPresenter(Activity activity, UpComingContract.View view) {
        super(activity, view);
    }

    @Override
    public void fetchUpComing(int pageNo) {
        // Loading is shown before the request starts; fetchFinish, reached only on success, is the
        // view's signal that this load has ended.
        mView.showLoading();
        addSubscription(mHApi.getUpComing(pageNo)
                .compose(SchedulersCompat.<List<UpComingBean>>applyIoSchedulers())
                .compose(RxResultHelper.<List<UpComingBean>>handleResult())
                .map(new Func1<List<UpComingBean>, List<UpComingViewModel>>() {
                    @Override
                    public List<UpComingViewModel> call(List<UpComingBean> upComingBeen) {
                        List<UpComingViewModel> list = new ArrayList<>();
                        // A null or empty page maps to an empty list, so receiveUpComingData
                        // always gets a list, and its size check sees 0.
                        if (upComingBeen != null && !upComingBeen.isEmpty()) {
                            for (UpComingBean bean : upComingBeen) {
                                list.add(bean.transform());
                            }
                        }
                        return list;
                    }
                })
                .subscribe(new Action1<List<UpComingViewModel>>() {
                    @Override
                    public void call(List<UpComingViewModel> viewModels) {
                        // Rows are delivered before fetchFinish, so the new data is in place when
                        // the view finishes the load.
                        mView.receiveUpComingData(viewModels);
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

    @Override
    public void fetchUpComingByFollowUp(int followUp, int pageNo) {
        mView.showLoading();
        // The same pipeline as fetchUpComing; only the request differs, since it takes the
        // follow-up code along with the page number.
        addSubscription(mHApi.getUpComingByFollowUp(followUp,pageNo)
                .compose(SchedulersCompat.<List<UpComingBean>>applyIoSchedulers())
                .compose(RxResultHelper.<List<UpComingBean>>handleResult())
                .map(new Func1<List<UpComingBean>, List<UpComingViewModel>>() {
                    @Override
                    public List<UpComingViewModel> call(List<UpComingBean> upComingBeen) {
                        List<UpComingViewModel> list = new ArrayList<>();
                        if (upComingBeen != null && !upComingBeen.isEmpty()) {
                            for (UpComingBean bean : upComingBeen) {
                                list.add(bean.transform());
                            }
                        }
                        return list;
                    }
                })
                .subscribe(new Action1<List<UpComingViewModel>>() {
                    @Override
                    public void call(List<UpComingViewModel> viewModels) {
                        mView.receiveUpComingData(viewModels);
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
