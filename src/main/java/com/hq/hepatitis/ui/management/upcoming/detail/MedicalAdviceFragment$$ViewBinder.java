/*
 * Connects MedicalAdviceFragment's four annotated view fields and its tv_medical click handler to
 * views found in the given source, and clears those fields again on unbind.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class MedicalAdviceFragment$$ViewBinder<T extends com.hq.hepatitis.ui.management.upcoming.detail.MedicalAdviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description if the id is absent, so every
    // one of these views must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.et_medical_advicel, "field 'mEtMedicalAdvicel'");
    target.mEtMedicalAdvicel = finder.castView(view, R.id.et_medical_advicel, "field 'mEtMedicalAdvicel'");
    view = finder.findRequiredView(source, R.id.ck_medical, "field 'mCkMedical'");
    target.mCkMedical = finder.castView(view, R.id.ck_medical, "field 'mCkMedical'");
    view = finder.findRequiredView(source, R.id.rl_medical_no_result, "field 'mRlNoResult'");
    target.mRlNoResult = finder.castView(view, R.id.rl_medical_no_result, "field 'mRlNoResult'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tv_medical, "method 'onClickView'");
    // The debouncing listener routes taps on tv_medical to onClickView, which flips the check box.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtMedicalAdvicel = null;
    target.mCkMedical = null;
    target.mRlNoResult = null;
    target.llResult = null;
  }
}
