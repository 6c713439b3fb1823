/*
 * Binds the one breastfeeding TextView of a BreastfeedingViewController from the inflated view,
 * and clears it again. findRequiredView makes a missing id fail the bind, and unbind nulls the
 * field so the controller keeps no view.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

/**
 * Butterknife ViewBinder
 */
public class BreastfeedingViewController$$ViewBinder<T extends com.hq.hepatitis.ui.management.upcoming.viewcontroller.BreastfeedingViewController> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_breastfeeding, "field 'mTvBreastfeeding'");
        target.mTvBreastfeeding = finder.castView(view, R.id.tv_breastfeeding, "field 'mTvBreastfeeding'");
    }

    @Override public void unbind(T target) {
        target.mTvBreastfeeding = null;
    }

}
