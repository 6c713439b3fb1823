/*
 * Loads advice records for a patient and routes the outcome to the view. getData shows the loading
 * state, requests the suggestion record from the API, unwraps the response through RxResultHelper
 * and registers the subscription with addSubscription. Results reach the view through the success
 * callback; failures go to handleError.
 */
package com.hq.hepatitis.ui.management.advice;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.AdviceItemBean;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/***
 * 诊疗建议 Presenter
 *
 */
public class AdvicePresenter extends BasePresenter<AdviceConstract.View> implements AdviceConstract.Presenter {

    public AdvicePresenter(Activity context, AdviceConstract.View view) {
        super(context, view);
    }

    @Override
    public void getData(String paitent_id) {
        mView.showLoading();
        addSubscription(mHApi.getSuggestionRecord(paitent_id)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Action1<List<AdviceItemBean>>() {
                    @Override
                    public void call(List<AdviceItemBean> list) {
                        // A null or empty list calls showNoneData and never reaches success;
                        // otherwise showContent is called, then success with the whole list, and
                        // the activity does the filtering.
                        if(list ==null || list.size() ==0){
                            mView.showNoneData();
                        }else{
                            mView.showContent();
                            mView.success(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the request or from unwrapping the result both end up here.
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Builds a sample record with fixed texts; the consulting suggestion is set twice, so the
     * second value is the one kept.
     */
    private AdviceItemBean addItem() {
        AdviceItemBean item = new AdviceItemBean();
        item.setPregnancy_States("产后7-12月");
        item.setSuggestion_Create_Time("2017.2.1");
        item.setConsulting_Suggestion("HBV-DNA偏高 肝脏B超 有异常乙肝五项1，3，5项阳性");
        item.setBaby_One_Liver_HBV_DNA_Result("HBV-DNA偏高");
        item.setBaby_One_Quantitative_HBsAg_Result("乙肝五项1，3，5项阳性");
        item.setBaby_Two_Liver_HBV_DNA_Result("HBV-DNA偏高");
        item.setBaby_Two_Quantitative_HBsAg_Result("乙肝五项1，3，5项阳性");
        item.setBaby_There_Liver_HBV_DNA_Result("HBV-DNA偏高");
        item.setBaby_There_Quantitative_HBsAg_Result("乙肝五项1，3，5项阳性");
        item.setConsulting_Suggestion("根据您的描述，可以见于营养不良或者睡眠等引起的，需要去医院的外科就诊检查，做采血检查看是否存在营养缺乏。");
        return item;
    }
}
