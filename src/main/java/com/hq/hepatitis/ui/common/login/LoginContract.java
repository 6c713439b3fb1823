/*
 * Pairs the login screen with its presenter. The presenter handles login, the stored-login check
 * and code requests, then drives the view through these callbacks for progress, errors, navigation
 * and countdown reset.
 */
package com.hq.hepatitis.ui.common.login;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface LoginContract {


    interface View extends IView {
        void loginSuccess();

        void reastCode();

        void loginError();

        void toChangeInformation();

        void showProgressDialog(String msg);
        void changeCodeLayoutVisibility(boolean visibility);
        void hideProgressDialog();
        void showError(String msgCode);
    }

    interface Presenter extends IPresenter<View> {
        void login(String phone, String pass,String code);

        void isLogin();

        void getCode(String phone);

    }
}
