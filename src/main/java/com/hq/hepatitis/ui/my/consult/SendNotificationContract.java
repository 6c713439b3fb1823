/*
 * Links the notification screen with its presenter: the view gives a filled bean to send, and its
 * implementation here finishes on showResult and offers a retry on showError.
 */
package com.hq.hepatitis.ui.my.consult;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.RequestNotificationBean;

public interface SendNotificationContract {
    interface View extends IView {

        void showResult();
        void showError();

    }

    interface Presenter extends IPresenter<View> {
        void send(RequestNotificationBean requestNotificationBean);
    }
}
