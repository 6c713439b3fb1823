/*
 * Attaches ChooseDoctorActivity's views through ButterKnife. Five views are stored as fields, and
 * three clickable views all call target.viewClick, which must branch on the view's id.
 */
package com.hq.hepatitis.ui.my.information;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class ChooseDoctorActivity$$ViewBinder<T extends ChooseDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.<EditText>castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.llyt_empty, "field 'llytEmpty'");
    target.llytEmpty = finder.<LinearLayout>castView(view, R.id.llyt_empty, "field 'llytEmpty'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.<ListView>castView(view, R.id.lv, "field 'lv'");
    // The search prompt row is both a field and a click target.
    view = finder.findRequiredView(source, R.id.ll_search_pre, "field 'llSearchPre' and method 'viewClick'");
    target.llSearchPre = finder.<LinearLayout>castView(view, R.id.ll_search_pre, "field 'llSearchPre'");
    // The debouncing listener drops a tap made while an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.<LinearLayout>castView(view, R.id.ll_search, "field 'llSearch'");
    // The cancel and input-hospital views get a listener but no field, which is why unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_input_hospital, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.llytEmpty = null;
    target.lv = null;
    target.llSearchPre = null;
    target.llSearch = null;
  }
}
