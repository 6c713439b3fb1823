/*
 * Looks up the two text views of an AboutActivity by resource id and stores them in its fields. On
 * unbind it clears those fields, so the activity keeps no view references afterwards.
 */
package com.hq.hepatitis.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_app_info, "field 'tvAppInfo'");
    target.tvAppInfo = finder.castView(view, R.id.tv_app_info, "field 'tvAppInfo'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersion = null;
    target.tvAppInfo = null;
  }
}
