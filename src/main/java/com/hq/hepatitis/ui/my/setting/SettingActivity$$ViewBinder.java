/*
 * Wires SettingActivity's views to its fields and click handler. bind looks up the cache label and
 * the push checkbox by id and stores them in the target's fields. It then attaches the same
 * listener to eight clickable rows, and each listener forwards the tapped view to target.onClick,
 * where the view id decides the action. unbind clears only the two fields, so the click listeners
 * stay on their views.
 */
package com.hq.hepatitis.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id.
    // castView then converts the found view to the field's type.
    target.tvCache = finder.castView(finder.findRequiredView(source, R.id.tv_setting_cache, "field 'tvCache'"), R.id.tv_setting_cache, "field 'tvCache'");
    target.cbTargetedPush = finder.castView(finder.findRequiredView(source, R.id.cb_targeted_push, "field 'cbTargetedPush'"), R.id.cb_targeted_push, "field 'cbTargetedPush'");
    view = finder.findRequiredView(source, R.id.llyt_setting_clear, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after an earlier one. This
    // stops a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_forget_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_user_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_setting_login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The shared-list row is bound like the others, so SettingActivity.onClick must also handle
    // its id.
    view = finder.findRequiredView(source, R.id.llyt_shared_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields drops the references to the views after the screen is torn down.
    target.tvCache = null;
    target.cbTargetedPush = null;
  }
}
