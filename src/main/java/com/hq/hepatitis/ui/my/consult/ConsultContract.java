package com.hq.hepatitis.ui.my.consult;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.ConsultTimeBean;

public interface ConsultContract {
    interface Presenter extends IPresenter<View> {
        /**
         * isAdd picks the add call over the set call. clinicTimes is the comma-joined clinic time list.
         */
        void save(String clinicTimes, boolean isAdd);

        void getDoctorClinic();

        void modify(String id);
    }

    interface View extends IView {
        void showSaveResult();

        void showData(ConsultTimeBean consultTimeBean);

        void showModifyResult();

    }
}
