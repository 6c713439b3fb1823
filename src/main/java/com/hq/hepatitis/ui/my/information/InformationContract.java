/*
 * Pairs the profile screen's presenter and view. The presenter offers getData and upData, the
 * latter taking an id string and patient base info. The view receives base info and shows or hides
 * a progress dialog.
 */
package com.hq.hepatitis.ui.my.information;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.PatientBaseInfoBean;

public interface InformationContract {
    interface Presenter extends IPresenter<View> {
        public void getData();

        public void upData(String ids, PatientBaseInfoBean baseInfo);
    }

    interface View extends IView {

        void addBaseInfo(PatientBaseInfoBean o);

        void showProgressDialog();

        void hideProgressDialog();

    }
}
