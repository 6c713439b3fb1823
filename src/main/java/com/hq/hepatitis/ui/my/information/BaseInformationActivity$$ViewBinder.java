/*
 * Binds the profile activity's pager and two buttons by resource id, failing on a missing view
 * since each lookup uses findRequiredView, and routes both buttons' clicks to the activity's
 * viewClick. unbind nulls the three fields again.
 */
package com.hq.hepatitis.ui.my.information;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class BaseInformationActivity$$ViewBinder<T extends BaseInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'viewClick'");
        target.btnPre = finder.castView(view, R.id.btn_pre, "field 'btnPre'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on a button does
        // not reach viewClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'viewClick'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.vp = null;
        target.btnPre = null;
        target.btnNext = null;
    }
}
