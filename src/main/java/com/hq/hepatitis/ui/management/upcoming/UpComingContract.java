/*
 * Pairs the pending-work screen with its presenter, which fetches all pending patients or those of
 * one follow-up code, page by page. The view gets the rows and then fetchFinish.
 */
package com.hq.hepatitis.ui.management.upcoming;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.viewmodel.UpComingViewModel;

import java.util.List;

public interface UpComingContract {
    interface View extends IView {
        void fetchFinish();

        void receiveUpComingData(List<UpComingViewModel> viewModels);
    }

    interface Presenter extends IPresenter<View> {
        void fetchUpComing(int page);

        void fetchUpComingByFollowUp(int followUp, int page);
    }
}
