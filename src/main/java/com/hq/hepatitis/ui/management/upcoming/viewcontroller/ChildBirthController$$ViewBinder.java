/*
 * Looks up the four TextViews of a ChildBirthController by id, casts them into its fields, and
 * nulls them again on unbind. Every lookup goes through findRequiredView, so a layout missing any
 * one id fails the whole bind. The quoted field name is used only in that failure message.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

/**
 * Butterknife ViewBinder
 */
public class ChildBirthController$$ViewBinder<T extends com.hq.hepatitis.ui.management.upcoming.viewcontroller.ChildBirthController> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_pregnacy, "field 'mTvPregnacy'");
        target.mTvPregnacy = finder.castView(view, R.id.tv_pregnacy, "field 'mTvPregnacy'");
        // mTvBirthDate is filled from the view with id tv_tv_pregnacy_bleeding. Field names and
        // ids here follow no single pattern, so match them by the pairs given.
        view = finder.findRequiredView(source, R.id.tv_tv_pregnacy_bleeding, "field 'mTvBirthDate'");
        target.mTvBirthDate = finder.castView(view, R.id.tv_tv_pregnacy_bleeding, "field 'mTvBirthDate'");
        view = finder.findRequiredView(source, R.id.tv_the_way, "field 'mTvTheWay'");
        target.mTvTheWay = finder.castView(view, R.id.tv_the_way, "field 'mTvTheWay'");
        view = finder.findRequiredView(source, R.id.tv_pregnacy_brith_number, "field 'mTvBirthNumber'");
        target.mTvBirthNumber = finder.castView(view, R.id.tv_pregnacy_brith_number, "field 'mTvBirthNumber'");
    }

    /**
     * Nulls the same four fields that bind set, so the controller holds no views after its layout
     * is gone.
     */
    @Override public void unbind(T target) {
        target.mTvPregnacy = null;
        target.mTvBirthDate = null;
        target.mTvTheWay = null;
        target.mTvBirthNumber = null;
    }

}
