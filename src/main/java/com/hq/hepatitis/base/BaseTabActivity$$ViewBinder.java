/*
 * Binds and clears the three view fields of BaseTabActivity for ButterKnife, which calls bind when
 * BaseActivity sets the content view and unbind when it is destroyed.
 */
package com.hq.hepatitis.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.library.widget.ProgressLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field name in its message when an id is absent, so the
        // layout must contain indicator, vp_patient and progress_layout_patient.
        view = finder.findRequiredView(source, R.id.indicator, "field 'mMagicIndicator'");
        target.mMagicIndicator = finder.castView(view, R.id.indicator, "field 'mMagicIndicator'");
        view = finder.findRequiredView(source, R.id.vp_patient, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_patient, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.progress_layout_patient, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout_patient, "field 'mProgressLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the destroyed activity's views.
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mProgressLayout = null;
    }
}
