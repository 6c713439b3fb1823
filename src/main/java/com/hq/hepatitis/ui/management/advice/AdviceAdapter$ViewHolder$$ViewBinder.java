/*
 * Fills a list-row holder from its row view: bind looks up tv_state, tv_date, v_line and
 * ll_item_contents as required views, casting three of them to their field types while v_line is
 * stored as a plain View. unbind nulls all four fields so the holder no longer refers to the row's
 * views.
 */
package com.hq.hepatitis.ui.management.advice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class AdviceAdapter$ViewHolder$$ViewBinder<T extends AdviceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.ll_item_contents, "field 'llItemContents'");
    target.llItemContents = finder.castView(view, R.id.ll_item_contents, "field 'llItemContents'");
  }

  @Override
  public void unbind(T target) {
    target.tvState = null;
    target.tvDate = null;
    target.vLine = null;
    target.llItemContents = null;
  }
}
