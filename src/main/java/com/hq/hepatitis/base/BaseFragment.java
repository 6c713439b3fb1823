/*
 * Base Fragment with the same presenter and view-state contract as the activity base. onCreateView
 * inflates the subclass layout into mView, binds it with ButterKnife, looks up an optional toolbar
 * and title TextView, then calls initPresenter and initViewAndEvents. Progress dialogs and toasts
 * use the host activity captured in onAttach, and the loading, empty, failed and network-error
 * states go through the subclass's ProgressLayout. Teardown follows the view, not the fragment:
 * onDestroyView unbinds views, detaches the presenter and dismisses the dialog.
 */
package com.hq.hepatitis.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {
    protected P mPresenter;
    protected BaseActivity mContext;
    protected View mView;
    protected Toolbar mToolbar;
    protected TextView mTextView;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext stays null when the host is not a BaseActivity, and dialogs and toasts then
        // receive a null context.
        if (activity instanceof BaseActivity) {
            this.mContext = (BaseActivity) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager adds the returned view itself.
        mView = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, mView);
        initToolBar();
        initPresenter();
        initViewAndEvents();
        return mView;
    }

    private void initToolBar() {
        // findViewById returns null when the layout lacks these ids, leaving the fields null; the
        // catch handles a view of another type failing the cast.
        try {
            mTextView = (TextView) mView.findViewById(R.id.tv_title);
            mToolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the layout to contain a TextView with id tv_title, since mTextView is otherwise
     * null.
     */
    public void setTitle(String title) {
        mTextView.setText(title);
    }

    public void setTitle(int id) {
        setTitle(getString(id));
    }

    /**
     * Requires a Toolbar with id toolbar in the layout; inflateMenu adds to the items already
     * there, so calling this twice adds the items twice.
     */
    public void setRightMenu(int menuId, Toolbar.OnMenuItemClickListener listener) {
        mToolbar.inflateMenu(menuId);
        mToolbar.setOnMenuItemClickListener(listener);
    }

    public void setRightMenu(int menuId, String menuText, Toolbar.OnMenuItemClickListener listener) {
        setRightMenu(menuId, listener);
        // Sets the Toolbar's own title to menuText, not the text of a menu item.
        mToolbar.setTitle(menuText);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getWaitStringId());
    }

    protected @StringRes
    int getWaitStringId() {
        return R.string.waitdialog_wait;
    }

    @Override
    public void showProgressDialog(@StringRes int stringId) {
        // Same reuse rule as the activity: the text is fixed when the dialog is first created and
        // changes only after hideProgressDialog clears it.
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.showProgressDialog(mContext, getString(stringId));
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        if (getLoadingView() == null) {
            throw new IllegalArgumentException("You must return a ProgressLayout");
        }
        // Loading is skipped while content is visible, so a reload does not cover data on screen.
        if (!getLoadingView().isContent()) getLoadingView().showLoading();
    }

    @Override
    public void showContent() {
        if (getLoadingView() == null) {
            throw new IllegalArgumentException("You must return a ProgressLayout");
        }
        // Unlike the activity version, showContent is also skipped when content is already
        // visible.
        if (!getLoadingView().isContent())
            getLoadingView().showContent();
    }

    @Override
    public void showNoneData() {
        if (getLoadingView() == null) {
            throw new IllegalArgumentException("You must return a ProgressLayout");
        }
        getLoadingView().showNone();
    }

    @Override
    public void showFailedView(String message) {
        if (getLoadingView() == null)
            showToast(message);
        else {
            getLoadingView().showFailed(null);
        }
    }

    @Override
    public void showNetErrorView() {
        // Uses a fixed message here, while the paged subclasses and the activity use the
        // R.string.net_error resource.
        if (getLoadingView() == null)
            showToast("无网络连接");
        else {
            getLoadingView().showNetError(null);
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(mContext, msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done per view, so a fragment whose view is rebuilt rebinds and creates its presenter
        // again in the next onCreateView.
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取当前布局LAYOUTID
     */
    protected abstract int getLayoutID();

    /**
     * create Presenter
     */
    protected abstract void initPresenter();

    /**
     * init views and events
     */
    protected abstract void initViewAndEvents();

    /**
     * May return null: showLoading, showContent and showNoneData then throw
     * IllegalArgumentException, while the failed and network-error views fall back to toasts.
     */
    protected abstract ProgressLayout getLoadingView();
}
