/*
 * Fetches a patient's problems and delivers them to DealContract.View as view models. The request
 * runs on the IO schedulers and passes through RxResultHelper.handleResult. Each bean is then
 * mapped with transform, and the subscription is handed to addSubscription. Failures go to
 * handleError and never reach the view.
 */
package com.hq.hepatitis.ui.management.focus.detail;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ProblemBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.viewmodel.ProblemViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class DealPresenter extends BasePresenter<DealContract.View> implements DealContract.Presenter {

    public DealPresenter(Activity activity, DealContract.View view) {
        super(activity, view);
    }

    @Override
    public void fetchPromble(String uId) {
        addSubscription(mHApi.getProblem(uId)
                .compose(SchedulersCompat.<List<ProblemBean>>applyIoSchedulers())
                .compose(RxResultHelper.<List<ProblemBean>>handleResult())
                .map(new Func1<List<ProblemBean>, List<ProblemViewModel>>() {
                    @Override
                    public List<ProblemViewModel> call(List<ProblemBean> problemBeen) {
                        List<ProblemViewModel> list = new ArrayList<ProblemViewModel>();
                        // A null or empty response becomes an empty list, so the view still gets a
                        // list and clears its rows.
                        if (problemBeen != null && !problemBeen.isEmpty()) {
                            // Beans are transformed in response order, which becomes the order of
                            // the rows on screen.
                            for (ProblemBean bean : problemBeen) {
                                list.add(bean.transform());
                            }
                        }
                        return list;
                    }
                })
                .subscribe(new Action1<List<ProblemViewModel>>() {
                    @Override
                    public void call(List<ProblemViewModel> problemViewModels) {
                        mView.receivePromble(problemViewModels);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));

    }
}
