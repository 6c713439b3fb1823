/*
 * Binds the eight view fields of PatientDetailFragment to their layout views by id, and clears
 * them again. bind looks up each required view in source, casts it to the field's type and stores
 * it on target. unbind nulls the same fields, so callers must not use them after unbind until bind
 * runs again.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class PatientDetailFragment$$ViewBinder<T extends com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes ButterKnife throw with the quoted field name
    // in the message. Note that rl_patient_follow_up fills mRlChildBirth.
    view = finder.findRequiredView(source, R.id.rl_patient_baseinformation, "field 'mRlBaseinformation'");
    target.mRlBaseinformation = finder.castView(view, R.id.rl_patient_baseinformation, "field 'mRlBaseinformation'");
    view = finder.findRequiredView(source, R.id.rl_patient_follow_up, "field 'mRlChildBirth'");
    target.mRlChildBirth = finder.castView(view, R.id.rl_patient_follow_up, "field 'mRlChildBirth'");
    view = finder.findRequiredView(source, R.id.rl_patient_breastfeeding, "field 'mRlBreastffeeding'");
    target.mRlBreastffeeding = finder.castView(view, R.id.rl_patient_breastfeeding, "field 'mRlBreastffeeding'");
    view = finder.findRequiredView(source, R.id.rl_patient_pregnancy, "field 'mRlPregnancy'");
    target.mRlPregnancy = finder.castView(view, R.id.rl_patient_pregnancy, "field 'mRlPregnancy'");
    view = finder.findRequiredView(source, R.id.rl_patient_result, "field 'mRlResult'");
    target.mRlResult = finder.castView(view, R.id.rl_patient_result, "field 'mRlResult'");
    view = finder.findRequiredView(source, R.id.rl_patient_treatment, "field 'mRlTreatment'");
    target.mRlTreatment = finder.castView(view, R.id.rl_patient_treatment, "field 'mRlTreatment'");
    view = finder.findRequiredView(source, R.id.llyt_patient, "field 'mLyPatient'");
    target.mLyPatient = finder.castView(view, R.id.llyt_patient, "field 'mLyPatient'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_photo, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mRlBaseinformation = null;
    target.mRlChildBirth = null;
    target.mRlBreastffeeding = null;
    target.mRlPregnancy = null;
    target.mRlResult = null;
    target.mRlTreatment = null;
    target.mLyPatient = null;
    target.mGridView = null;
  }
}
