/*
 * Pairs the home list view and presenter: the view inherits upload callbacks and receives patient
 * pages or a refresh failure, and the presenter offers a search and ordering fetch and an
 * index-based fetch.
 */
package com.hq.hepatitis.ui.home;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.bean.PatientBean;

public interface HomeContract {

    interface View extends UploadContract.View {

        void receivePatientHomeData(PatientBean bean);

        void setSwiperefreshFailure();
    }

    interface Presenter extends IPresenter<View> {
        void getPatientData(int patientType,int pageIndex, String orderParmasIndex, String sreachConent);


        void getPatientDataByType(int patientType,int pageIndex, String orderJumpIndex);
    }
}
