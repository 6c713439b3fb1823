/*
 * Main screen contract, where the presenter must also supply a group ID.
 */
package com.hq.hepatitis.ui.main;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface MainContract {
    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {

        String getGroupID();
    }
}
