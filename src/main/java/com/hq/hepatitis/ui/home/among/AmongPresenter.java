/*
 * Loads one page of assay sheets per request and deletes a sheet by id, with upload inherited from
 * UploadPresenter. Both requests run through the same pipeline: IO scheduling, result unwrapping,
 * then success or handleError. Results are pushed to the view.
 */
package com.hq.hepatitis.ui.home.among;

import android.app.Activity;

import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.ui.home.UploadPresenter;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.List;

import rx.functions.Action1;

public class AmongPresenter extends UploadPresenter<AmongContract.View> implements AmongContract.Presenter {

    /**
     * Zero-based page index, written by the activity: 0 means a first-page load that replaces the
     * list, and anything higher means an appended page.
     */
    public int pn = 0;

    public AmongPresenter(Activity mContext, AmongContract.View mView) {
        super(mContext, mView);
    }

    /**
     * Must be called before getAmongList whenever the list should restart from the top.
     */
    public void rePase() {
        pn = 0;
    }

    @Override
    public void getAmongList(String phone) {
        // Only first-page loads show the full-page loading view; later pages load without it.
        if (pn == 0) {
            mView.showLoading();
        }
        addSubscription(mHApi.getAmongList(phone, pn)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<List<AmongBean>>handleResult())
                .subscribe(new Action1<List<AmongBean>>() {
                    @Override
                    public void call(List<AmongBean> amongBeen) {
                        // Decides on pn as it is when the response arrives. An empty page 0 means
                        // no data at all, while an empty later page falls through and appends
                        // nothing.
                        if (pn == 0 && amongBeen.size() == 0) {
                            mView.showNoneData();
                        } else {
                            mView.showContent();
                            // For example, with pn 0 and 5 items the list is replaced, and with pn
                            // 2 and 5 items those 5 are appended.
                            if (pn == 0)
                                mView.refreshDatas(amongBeen);
                            else
                                mView.refreshMoreDatas(amongBeen);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }


    @Override
    public void deleteAmong(String AssayId) {
        addSubscription(mHApi.deleteAmong(AssayId)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        // The view removes its remembered row before the toast is shown.
                        mView.deleteSuccess();
                        mView.showToast("删除成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }
}
