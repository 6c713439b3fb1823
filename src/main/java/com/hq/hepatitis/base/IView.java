package com.hq.hepatitis.base;

import android.support.annotation.StringRes;

/**
 * What every screen offers its presenter: waiting dialogs, the loading states and messages.
 */
public interface IView {
    void showProgressDialog();

    void showProgressDialog(@StringRes int stringId);

    void hideProgressDialog();

    void showLoading();

    void showContent();

    void showNoneData();

    void showFailedView(String message);

    void showToast(String msg);

    void showNetErrorView();
}
