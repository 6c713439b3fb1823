/*
 * Pairs the view and presenter of the handling page: the presenter fetches one patient's problems
 * by id, and the view receives them as view models.
 */
package com.hq.hepatitis.ui.management.focus.detail;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.viewmodel.ProblemViewModel;

import java.util.List;

public interface DealContract {
    interface View extends IView {
        void receivePromble(List<ProblemViewModel> models);
    }

    interface Presenter extends IPresenter<View> {
        void fetchPromble(String uId);
    }
}
