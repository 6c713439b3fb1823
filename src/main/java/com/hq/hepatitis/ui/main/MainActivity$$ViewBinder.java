/*
 * Binds the main_tab_host view to MainActivity's mainTabHost field, failing if the layout lacks
 * it, and clears the field on unbind.
 */
package com.hq.hepatitis.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.main_tab_host, "field 'mainTabHost'");
        target.mainTabHost = finder.castView(view, R.id.main_tab_host, "field 'mainTabHost'");
    }

    @Override
    public void unbind(T target) {
        // Cleared so the activity's view tree is not held after unbinding.
        target.mainTabHost = null;
    }
}
