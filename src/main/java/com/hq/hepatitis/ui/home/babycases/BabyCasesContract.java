/*
 * Pairs the baby case screen with its loader: the presenter fetches records by phone, and the view
 * receives the baby count and then the record list.
 */
package com.hq.hepatitis.ui.home.babycases;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.BabyAssayBean;

import java.util.List;

@Deprecated
public interface BabyCasesContract {

    interface View extends IView {
        void addMedicationRecords(List<BabyAssayBean> list);
        void addBabyNumber(int size);
    }

    interface Presenter extends IPresenter<View> {

        void getBabyAssay(String phone);

    }
}
