/*
 * Loads the baby records for a phone number and pushes them into the view. getBabyAssay shows
 * loading, then chains mHApi.getBabyAssay through the scheduler and result helpers and registers
 * the subscription with addSubscription. The first callback handles the list, and the second
 * passes any error to the inherited handleError.
 */
package com.hq.hepatitis.ui.home.babycases;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.List;

import rx.functions.Action1;

@Deprecated
public class BabyPresenter extends BasePresenter<BabyCasesContract.View> implements BabyCasesContract.Presenter{


    public BabyPresenter(Activity activity, BabyCasesContract.View view) {
        super(activity, view);
    }

    @Override
    public void getBabyAssay(String phone) {
        mView.showLoading();
        addSubscription(mHApi.getBabyAssay(phone)
                .compose(SchedulersCompat.<List<BabyAssayBean>>applyIoSchedulers())
                .compose(RxResultHelper.<List<BabyAssayBean>>handleResult())
                .subscribe(new Action1<List<BabyAssayBean>>() {
                    @Override
                    public void call(List<BabyAssayBean> list) {
                        // An empty list shows the no-data state and skips both view calls, so
                        // addMedicationRecords never receives an empty list.
                        if (list.size() == 0){
                            mView.showNoneData();
                        }else {
                            mView.showContent();
                            // addBabyNumber runs before addMedicationRecords; the menu it builds
                            // reads the list only on later clicks.
                            mView.addBabyNumber(list.size());
                            mView.addMedicationRecords(list);
                        }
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
