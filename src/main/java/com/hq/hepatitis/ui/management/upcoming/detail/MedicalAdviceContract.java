package com.hq.hepatitis.ui.management.upcoming.detail;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public class MedicalAdviceContract {


    /**
     * View表示UI组件
     */
    interface View extends IView {
        void showResult(String result);
    }

    /**
     * Presenter表示业务逻辑，比如网络访问等，完成后调用View的方法刷新UI
     */
    interface Presenter extends IPresenter<View> {
        /**
         * Loads the advice text for the patient with this phone and hands it to View.showResult.
         */
        void getData(String phone);

    }
}
