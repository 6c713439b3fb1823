/*
 * Connects the checklist screen's two rows, layout_tx and layout_jg, to the activity's one
 * onClick. Each row gets a debouncing listener that drops rapid repeat taps, and findRequiredView
 * throws if either row is missing from the layout.
 */
package com.hq.hepatitis.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class PersonalInformationSharingChecklistActivity$$ViewBinder<T extends PersonalInformationSharingChecklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_tx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view variable is reused, so onClick has to tell the rows apart by the id of the view it
    // receives.
    view = finder.findRequiredView(source, R.id.layout_jg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * No view is stored in a field, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
