/*
 * Defines the view and presenter roles for the assay list screen; the view adds list-rendering and
 * delete callbacks to the upload view.
 */
package com.hq.hepatitis.ui.home.among;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.ui.home.UploadContract;

import java.util.List;

public interface AmongContract {
    /**
     * Callbacks the presenter uses to replace the list, append pages, stop the refresh spinner and
     * confirm a delete.
     */
    interface View extends UploadContract.View {

        public void refreshDatas(List<AmongBean> datas);

        public void refreshMoreDatas(List<AmongBean> datas);

        public void setSwiperefreshFalse();

        public void deleteSuccess();
    }

    /**
     * Requests the presenter must serve for a given phone and assay id.
     */
    interface Presenter extends IPresenter<View> {
        public void getAmongList(String phone);

        public void deleteAmong(String AssayId);
    }
}
