/*
 * Pairs the presenter call that requests a patient's medical record by phone number with the view
 * callback that receives the loaded MedicalRecordsBean.
 */
package com.hq.hepatitis.ui.home.cases;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.MedicalRecordsBean;

@Deprecated
public interface CasesContract {
    interface Presenter extends IPresenter<View> {

        void getMedicationRecords(String phone);
    }

    interface View extends IView{
        void addMedicationRecords(MedicalRecordsBean data);
    }
}
