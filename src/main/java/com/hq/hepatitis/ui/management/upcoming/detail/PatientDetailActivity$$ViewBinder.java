/*
 * Binds the R.id.bottom layout of PatientDetailActivity to its mRlOperation field once the parent
 * binder has bound its own views, and clears that field on unbind after the parent has unbound.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseTabActivity$$ViewBinder;

public class PatientDetailActivity$$ViewBinder<T extends PatientDetailActivity>
        extends BaseTabActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the layout has no R.id.bottom view, so
        // activity_patient_detail must contain it.
        view = finder.findRequiredView(source, R.id.bottom, "field 'mRlOperation'");
        target.mRlOperation = finder.castView(view, R.id.bottom, "field 'mRlOperation'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRlOperation = null;
    }
}
