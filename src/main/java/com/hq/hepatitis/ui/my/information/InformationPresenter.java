/*
 * Presenter for the profile screen. It passes the activity and its view to the BasePresenter
 * constructor and implements the contract's getData and upData.
 */
package com.hq.hepatitis.ui.my.information;

import android.app.Activity;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.PatientBaseInfoBean;

public class InformationPresenter extends BasePresenter<InformationContract.View> implements InformationContract.Presenter {

    public InformationPresenter(Activity mContext, InformationContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void getData() {

    }

    @Override
    public void upData(String ids, PatientBaseInfoBean baseInfo) {

    }
}
