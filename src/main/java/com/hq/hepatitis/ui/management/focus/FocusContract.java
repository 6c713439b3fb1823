/*
 * Contract between the focus list screen and its presenter: the presenter fetches a numbered page
 * of either list and hands the view the models, then a finish signal.
 */
package com.hq.hepatitis.ui.management.focus;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.viewmodel.FocusViewModel;

import java.util.List;

public interface FocusContract {
    interface View extends IView {

        void receiveFocusData(List<FocusViewModel> list);

        void fetchFinish();
    }

    interface Presenter extends IPresenter<FocusContract.View> {

        void fetchHadDeal(int pageIndex);

        void fetchTodo(int pageIndex);
    }
}
