/*
 * Defines the two sides of the profile form: the presenter loads option lists and the doctor's
 * info and adds or updates it, while the view receives the lists, shows and hides progress, and
 * gets the saved bean and its id back.
 */
package com.hq.hepatitis.ui.my.information;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.InformaionBean;

import java.util.List;

public interface BaseInformationContract {
    interface Presenter extends IPresenter<View> {
        void getHosptials();

        void getDapartments();

        void getProfessional();

        void getDoctorInfo();

        /**
         * urls carries the photo slots alongside the bean; the activity passes its two-slot array,
         * personal photo first.
         */
        void addDoctorInfo(InformaionBean informaionBean, String[] urls);

        void updateInfomation(InformaionBean informaionBean, String[] urls);
    }

    interface View extends IView {
        void setHosptials(List<HospitalBean> hosptials);

        void addDapartments(String[] dapartments);
        void addProfessional(String[] professional);
        void showProgressDialog();

        void hideProgressDialog();

        void updateInfomation(InformaionBean informaionBean);

        void updateInfomationId(InformaionBean informaionBean);
    }
}
