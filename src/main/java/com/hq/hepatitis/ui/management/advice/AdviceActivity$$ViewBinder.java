/*
 * Attaches and detaches AdviceActivity's list view: bind looks up the required lv_content view in
 * the source and casts it into lvContent, and unbind sets that field back to null.
 */
package com.hq.hepatitis.ui.management.advice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
  }

  @Override
  public void unbind(T target) {
    target.lvContent = null;
  }
}
