/*
 * Finds each view of InformationActivity by its resource id, casts it and stores it in the
 * matching field, then sets all nine fields back to null on unbind. bind needs the activity's
 * layout in place first, because findRequiredView fails when an id is absent. The quoted field
 * description only goes into the error message for a missing view or a wrong type.
 */
package com.hq.hepatitis.ui.my.information;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_person_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_person_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_person_professional, "field 'tvProfessional'");
    target.tvProfessional = finder.castView(view, R.id.tv_person_professional, "field 'tvProfessional'");
    view = finder.findRequiredView(source, R.id.tv_person_department, "field 'tvDepartments'");
    target.tvDepartments = finder.castView(view, R.id.tv_person_department, "field 'tvDepartments'");
    view = finder.findRequiredView(source, R.id.tv_person_specialism, "field 'tvSpecialism'");
    target.tvSpecialism = finder.castView(view, R.id.tv_person_specialism, "field 'tvSpecialism'");
    view = finder.findRequiredView(source, R.id.img_person_uer, "field 'imgUer'");
    target.imgUer = finder.castView(view, R.id.img_person_uer, "field 'imgUer'");
    view = finder.findRequiredView(source, R.id.img_person_card, "field 'imgCard'");
    target.imgCard = finder.castView(view, R.id.img_person_card, "field 'imgCard'");
    view = finder.findRequiredView(source, R.id.tv_doctor_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_doctor_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.llyt_doctor_state, "field 'llytState'");
    target.llytState = finder.castView(view, R.id.llyt_doctor_state, "field 'llytState'");
  }

  /**
   * Clears every bound field. After this the activity's view fields must not be read until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.tvHospital = null;
    target.tvName = null;
    target.tvProfessional = null;
    target.tvDepartments = null;
    target.tvSpecialism = null;
    target.imgUer = null;
    target.imgCard = null;
    target.tvState = null;
    target.llytState = null;
  }
}
