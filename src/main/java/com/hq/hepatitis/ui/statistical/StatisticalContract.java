/*
 * Defines the view and presenter pair for the statistics screen: the presenter's getCount feeds
 * the view's addCount and hideSwLayout.
 */
package com.hq.hepatitis.ui.statistical;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.CountBean;

public interface StatisticalContract {
    interface View extends IView {
        void addCount(CountBean bean);
        void hideSwLayout();
    }

    interface Presenter extends IPresenter<StatisticalContract.View> {
        void getCount();
    }
}
