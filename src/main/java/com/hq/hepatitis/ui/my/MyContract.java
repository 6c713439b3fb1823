/*
 * Pairs the presenter of the my screen, which fetches base info, with its view, which receives a
 * PatientBaseInfoBean.
 */
package com.hq.hepatitis.ui.my;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.PatientBaseInfoBean;

public interface MyContract {

    interface Presenter extends IPresenter<View> {
        void getBaseInfo();
    }

    interface View extends IView {

        void addBaseInfo(PatientBaseInfoBean data);
    }
}
