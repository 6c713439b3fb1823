/*
 * Binds the single TextView of a hospital list row's holder.
 */
package com.hq.hepatitis.ui.my.information.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class HospitalAdapter$ViewHolder$$ViewBinder<T extends HospitalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Here source is the row view, so the lookup searches only that row. A missing textview id
    // throws.
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.<TextView>castView(view, R.id.textview, "field 'textview'");
  }

  @Override
  public void unbind(T target) {
    target.textview = null;
  }
}
