/*
 * Binds the fragment's indicator and vp fields to their layout views by ID, and clears both on
 * unbind so the fragment keeps no view references after teardown.
 */
package com.hq.hepatitis.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class PaitentManagerFragment$$ViewBinder<T extends PaitentManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.vp = null;
  }
}
