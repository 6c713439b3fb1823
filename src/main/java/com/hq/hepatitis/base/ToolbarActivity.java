/*
 * Base activity for screens whose layout holds a Toolbar and a separate centred title TextView:
 * once the layout is set it caches both, then offers helpers that put a title and back arrow on a
 * toolbar, swap the right-hand menu and hide the keyboard. setContentView must run before any
 * helper that uses mToolbar or the title view, since both are looked up only there.
 */
package com.hq.hepatitis.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.hq.hepatitis.R;

/**
 * Screen with the layout's toolbar (R.id.toolbar, centred title R.id.tv_title) and its helpers.
 */
public abstract class ToolbarActivity<P extends IPresenter> extends BaseActivity<P> {
    protected Toolbar mToolbar;
    private TextView mTitleView;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after super.setContentView, because findViewById only sees the layout once it
        // is inflated; a layout without these ids leaves the fields null.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitleView = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Overloads Activity.setTitle with a String parameter, so a String argument lands here and
     * changes only the centred TextView, not the window or toolbar title.
     */
    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** Centred title and a back arrow that closes the screen. */
    protected void setUpCenterBackToolBar(Toolbar toolbar, String title) {
        // Clears the toolbar's own title so it does not show beside the centred one.
        toolbar.setTitle("");
        setTitle(title);
        toolbarAsBackButton(toolbar);
    }

    protected void setUpCenterBackToolBar(Toolbar toolbar, @StringRes int title) {
        setUpCenterBackToolBar(toolbar, getString(title));
    }

    /** The toolbar's own title and a back arrow that closes the screen. */
    protected void setUpCommonBackToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbarAsBackButton(toolbar);
    }

    protected void setTitleBar(String title) {
        setUpCenterBackToolBar(mToolbar, title);
    }

    protected void toolbarAsBackButton(Toolbar toolbar) {
        toolbarAsBackButton(toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void toolbarAsBackButton(Toolbar toolbar, View.OnClickListener listener) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(listener);
    }

    protected void showRightMenu(@MenuRes int menuId, Toolbar.OnMenuItemClickListener listener) {
        // Cleared first so that repeated calls replace the menu instead of adding to it.
        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(menuId);
        mToolbar.setOnMenuItemClickListener(listener);
    }

    protected void showRightMenu(String text, @DrawableRes int iconId, Toolbar.OnMenuItemClickListener listener) {
        mToolbar.getMenu().clear();
        MenuItem item = mToolbar.getMenu().add(text);
        item.setIcon(iconId);
        // Keeps the item as an icon on the bar rather than moving it into the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mToolbar.setOnMenuItemClickListener(listener);
    }

    protected void hideRightMenu() {
        mToolbar.getMenu().clear();
    }

    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
