/*
 * Declares the view and presenter pair for the management screen: the presenter fetches data, and
 * the view shows it and stops its refresh indicator.
 */
package com.hq.hepatitis.ui.management;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.viewmodel.ManagementViewModel;

public interface ManagementContract {
    interface  View extends IView {

        void receiveManagementData(ManagementViewModel viewModel);

        void hideRefreshing();
    }
    interface Presenter extends IPresenter<View> {

        void fetchManagement();
    }
}
