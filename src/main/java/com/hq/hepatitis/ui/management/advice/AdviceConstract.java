/*
 * Contract between the advice screen and its presenter: getData loads records for a patient id,
 * and the view receives them through success plus progress-dialog hooks.
 */
package com.hq.hepatitis.ui.management.advice;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.AdviceItemBean;

import java.util.List;

/***
 * 诊疗建议Constract
 *
 */
public interface AdviceConstract {

    interface View extends IView {
        @Override
        void showProgressDialog();
        @Override
        void hideProgressDialog();
        void success(List<AdviceItemBean> datas);
    }

    interface Presenter extends IPresenter<View> {
        void getData(String patientId);
    }
}
