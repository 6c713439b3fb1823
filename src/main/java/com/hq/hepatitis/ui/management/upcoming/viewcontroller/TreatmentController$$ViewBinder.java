/*
 * Generated ButterKnife binder for TreatmentController's heading text and row container. bind
 * looks each one up by id and fails with the quoted field description if it is missing, and unbind
 * nulls both fields.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class TreatmentController$$ViewBinder<T extends TreatmentController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_treatment, "field 'mTvTreatment'");
    target.mTvTreatment = finder.castView(view, R.id.tv_treatment, "field 'mTvTreatment'");
    view = finder.findRequiredView(source, R.id.llyt_treatment_container, "field 'mLyContainer'");
    target.mLyContainer = finder.castView(view, R.id.llyt_treatment_container, "field 'mLyContainer'");
  }

  @Override public void unbind(T target) {
    target.mTvTreatment = null;
    target.mLyContainer = null;
  }
}
