/*
 * Attaches BasicInfoFragment's views through ButterKnife. Eight fields are looked up and cast, and
 * four rows are wired to target.viewClick, which tells them apart by the view's id. The fragment's
 * own code reads these fields, so they must be bound before it touches them, and they are null
 * again after unbind.
 */
package com.hq.hepatitis.ui.my.information.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.FilterEditText;
import com.hq.hepatitis.widget.FilterEmomjiEditText;

public class BasicInfoFragment$$ViewBinder<T extends BasicInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if source lacks the id, and the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_person_hospital, "field 'tvPersonHospital'");
    target.tvPersonHospital = finder.<TextView>castView(view, R.id.tv_person_hospital, "field 'tvPersonHospital'");
    // ll_name gets no listener here. The fragment adds its own listener later, and only when the
    // record is checked.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.<LinearLayout>castView(view, R.id.ll_name, "field 'll_name'");
    view = finder.findRequiredView(source, R.id.et_person_name, "field 'etPersonName'");
    // castView checks the view against the field's declared type. The layout must therefore use
    // FilterEditText here and FilterEmomjiEditText for the specialism box, or bind throws.
    target.etPersonName = finder.<FilterEditText>castView(view, R.id.et_person_name, "field 'etPersonName'");
    view = finder.findRequiredView(source, R.id.tv_person_professional, "field 'tvPersonProfessional'");
    target.tvPersonProfessional = finder.<TextView>castView(view, R.id.tv_person_professional, "field 'tvPersonProfessional'");
    view = finder.findRequiredView(source, R.id.tv_person_departments, "field 'tvPersonDepartments'");
    target.tvPersonDepartments = finder.<TextView>castView(view, R.id.tv_person_departments, "field 'tvPersonDepartments'");
    view = finder.findRequiredView(source, R.id.et_person_specialism, "field 'etPersonSpecialism'");
    target.etPersonSpecialism = finder.<FilterEmomjiEditText>castView(view, R.id.et_person_specialism, "field 'etPersonSpecialism'");
    // The hospital row is both a field and a click target. viewClick can refuse the tap with a
    // toast once the record is checked.
    view = finder.findRequiredView(source, R.id.llyt_person_hospital, "field 'llytPersonHospital' and method 'viewClick'");
    target.llytPersonHospital = finder.<LinearLayout>castView(view, R.id.llyt_person_hospital, "field 'llytPersonHospital'");
    // DebouncingOnClickListener ignores taps that come right after one already handled, so a quick
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The departments row is wired the same way. Its tap either opens the cached list or asks the
    // presenter for it.
    view = finder.findRequiredView(source, R.id.llyt_person_departments, "field 'llytPersonDepartments' and method 'viewClick'");
    target.llytPersonDepartments = finder.<LinearLayout>castView(view, R.id.llyt_person_departments, "field 'llytPersonDepartments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The professional and specialism rows have no field. Only their click is wired.
    view = finder.findRequiredView(source, R.id.llyt_person_professional, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_person_specialism, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment stops holding the old views. The click listeners stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvPersonHospital = null;
    target.ll_name = null;
    target.etPersonName = null;
    target.tvPersonProfessional = null;
    target.tvPersonDepartments = null;
    target.etPersonSpecialism = null;
    target.llytPersonHospital = null;
    target.llytPersonDepartments = null;
  }
}
