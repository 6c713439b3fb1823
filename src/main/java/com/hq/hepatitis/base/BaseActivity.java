/*
 * Base Activity for screens built on a presenter. onCreate inflates the subclass layout, binds its
 * views with ButterKnife, asks the subclass to create its presenter and then to wire views and
 * events, in that order, so views exist before the presenter or listeners touch them. The activity
 * is registered with AppManager on create; on destroy it is removed, its presenter is detached and
 * any progress dialog is dismissed. Presenter calls through IView are answered with one lazily
 * created ProgressDialog or with the ProgressLayout the subclass returns, and fall back to toasts
 * where that layout is null.
 */
package com.hq.hepatitis.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.DialogUtils;
import com.hq.library.utils.AppManager;
import com.hq.library.utils.ToastUtils;
import com.hq.library.widget.ProgressLayout;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    protected P mPresenter;
    protected Activity mContext;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning 0 skips setContentView, and with it the ButterKnife binding, so no
        // @Bind fields are filled unless the subclass sets content itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Set before initPresenter and initViewAndEvents so code run there, and the progress
        // dialog, can use it as a context.
        this.mContext = this;
        initPresenter();
        AppManager.getAppManager().addActivity(this);
        initViewAndEvents();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here, after the layout is attached, means any later setContentView call also
        // rebinds the @Bind fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking runs only when LocalStorage's getProlicy value is non-empty;
        // onPause checks the same value so resume and pause calls stay paired.
        if (!TextUtils.isEmpty(LocalStorage.getInstance().getProlicy())) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(LocalStorage.getInstance().getProlicy())) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getAppManager().finishActivity(this);
        // Presenter stays null if initPresenter never set it; detaching stops a live presenter
        // from calling back into this destroyed view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hideProgressDialog();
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
        // The dialog is created once and reused, and stringId only sets its text at creation: a
        // later call with another id still shows the first text until hideProgressDialog clears
        // the field.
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
                // Clearing the field makes the next show build a fresh dialog with the requested
                // text; a dialog that is not showing is kept as it is.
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
        // Loading is skipped while content is already visible, so a reload does not hide data
        // already on screen.
        if (!getLoadingView().isContent())
            getLoadingView().showLoading();
    }

    @Override
    public void showContent() {
        if (getLoadingView() == null) {
            throw new IllegalArgumentException("You must return a ProgressLayout");
        }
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
        // Without a ProgressLayout the message is toasted; with one, the message is not shown and
        // showFailed gets a null listener, so no retry action is attached.
        if (getLoadingView() == null)
            showToast(message);
        else {
            getLoadingView().showFailed(null);
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped, so callers may pass a message unchecked.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(mContext, msg);
        }
    }

    @Override
    public void showNetErrorView() {
        if (getLoadingView() == null)
            showToast(getString(R.string.net_error));
        else {
            getLoadingView().showNetError(null);
        }
    }

    /**
     * 添加fragment
     *
     * @param contentId 容器Id
     * @param fragment  fragment对象
     */
    protected void addFragment(int contentId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(contentId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * init views and events
     */
    protected abstract void initViewAndEvents();

    /**
     * create Presenter
     */
    protected abstract void initPresenter();

    /**
     * Return 0 to have onCreate skip setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * May return null: showLoading, showContent and showNoneData then throw
     * IllegalArgumentException, while the failed and network-error views fall back to toasts.
     */
    protected abstract ProgressLayout getLoadingView();
}
