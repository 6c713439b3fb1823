/*
 * Fills one advice section holder from its inflated view: bind finds the required tv_data and btn
 * views and casts them into tvData and btn, failing through the finder if either is absent; unbind
 * sets both fields back to null.
 */
package com.hq.hepatitis.ui.management.advice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class AdviceAdapter$ItemViewHolder$$ViewBinder<T extends AdviceAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    target.tvData = null;
    target.btn = null;
  }
}
