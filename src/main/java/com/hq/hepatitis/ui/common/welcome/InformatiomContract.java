/*
 * Declares the welcome screen's contract: the presenter loads account, policy, storage and
 * signature state, and the view answers with dialogs or sends the user to the main, login or
 * profile screens.
 */
package com.hq.hepatitis.ui.common.welcome;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

public interface InformatiomContract {

    interface Presenter extends IPresenter<View>{


        void getInformation();

        void getPolicyInfo();

        void handleStorageAndInformation();

        boolean singInfo();
    }

    interface View extends IView{
        void fechSuccess();

        void fechFailue(String message);

        void showNoAvailDialog();

        void tochangeInformation();

        void navigateToMainActivity();

        void navigateToLoginActivity();

        void showPolicyDialog(String version);
        void hidePolicyDialog();

    }
}
