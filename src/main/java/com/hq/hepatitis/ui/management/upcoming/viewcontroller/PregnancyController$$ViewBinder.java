/*
 * Generated ButterKnife binder that fills and clears PregnancyController's five view fields. The
 * pairings follow the controller's @Bind annotations, so mTvNature reads tv_the_way and
 * mTvMeasures reads tv_pregnacy_brith_number.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class PregnancyController$$ViewBinder<T extends PregnancyController> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the inflated layout lacks
   * that id, and castView casts to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pregnacy, "field 'mTvPregnacy'");
    target.mTvPregnacy = finder.castView(view, R.id.tv_pregnacy, "field 'mTvPregnacy'");
    view = finder.findRequiredView(source, R.id.tv_tv_pregnacy_bleeding, "field 'mTvBleeding'");
    target.mTvBleeding = finder.castView(view, R.id.tv_tv_pregnacy_bleeding, "field 'mTvBleeding'");
    view = finder.findRequiredView(source, R.id.tv_the_way, "field 'mTvNature'");
    target.mTvNature = finder.castView(view, R.id.tv_the_way, "field 'mTvNature'");
    view = finder.findRequiredView(source, R.id.tv_pregnacy_brith_number, "field 'mTvMeasures'");
    target.mTvMeasures = finder.castView(view, R.id.tv_pregnacy_brith_number, "field 'mTvMeasures'");
    view = finder.findRequiredView(source, R.id.llyt_follow_up, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.llyt_follow_up, "field 'mLinearLayout'");
  }

  /**
   * Nulls the same five fields that bind set, which drops the view references.
   */
  @Override public void unbind(T target) {
    target.mTvPregnacy = null;
    target.mTvBleeding = null;
    target.mTvNature = null;
    target.mTvMeasures = null;
    target.mLinearLayout = null;
  }
}
