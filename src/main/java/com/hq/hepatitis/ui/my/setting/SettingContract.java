/*
 * Pairs the settings view with its presenter, so the screen can ask for logout or cache clearing
 * and get the result back through the view.
 */
package com.hq.hepatitis.ui.my.setting;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;

/**
 * 此文件为“设置“页面对应的契约接口文件
 */

public interface SettingContract {

    interface View extends IView {
        /**
         * Called once clearing finishes, so the view can reset its size display.
         */
        void clearDiskSuccess();

        void showProgressDialog();
        void hideProgressDialog();
    }

    interface Presenter extends IPresenter<SettingContract.View> {
        //退出登录
        void loginOut();

        //清除磁盘缓存
        void clearDisk();
    }
}
