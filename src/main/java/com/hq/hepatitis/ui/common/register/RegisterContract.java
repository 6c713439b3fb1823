/*
 * Pairs the presenter's sign-up, reset and SMS-code actions with the view callbacks they trigger,
 * and reastCode cancels the resend countdown.
 */
package com.hq.hepatitis.ui.common.register;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface RegisterContract {

    interface Presenter extends IPresenter<View>{

        void register(String phone,String password,String code);

        void forget(String phone,String password,String code);

        void getCode(String phone);
    }

    interface View extends IView{

        void registerSuccess();

        void frogetSuccess();

        void reastCode();
    }
}
