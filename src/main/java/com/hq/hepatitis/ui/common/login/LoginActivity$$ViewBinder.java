/*
 * Binds LoginActivity's views by id into its fields and routes four taps to its onClick, then
 * clears the fields again on unbind. Each lookup requires the view, so a layout missing any of
 * these ids fails in bind with the quoted field name in the message; each click goes through
 * DebouncingOnClickListener, which drops a second tap arriving before the first is handled.
 */
package com.hq.hepatitis.ui.common.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only labels the error when the view is missing; castView casts to the field's
    // type.
    view = finder.findRequiredView(source, R.id.timer, "field 'timeclock'");
    target.timeclock = finder.castView(view, R.id.timer, "field 'timeclock'");
    view = finder.findRequiredView(source, R.id.btn_register_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_register_code, "field 'btnCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // Every bound click reaches the same onClick, which must tell the buttons apart by the
          // view's id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_register_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
    target.mTvError = finder.castView(view, R.id.tv_error, "field 'mTvError'");
    view = finder.findRequiredView(source, R.id.ed_login_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_login_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_login_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_login_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_login_code, "field 'llytCode'");
    target.llytCode = finder.castView(view, R.id.llyt_login_code, "field 'llytCode'");
    view = finder.findRequiredView(source, R.id.img_login_show, "field 'imgShow' and method 'onClick'");
    target.imgShow = finder.castView(view, R.id.img_login_show, "field 'imgShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // Only a listener is set here: this view has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears the nine fields that bind set; the click listeners stay on the views and still hold a
   * reference to the target.
   */
  @Override public void unbind(T target) {
    target.timeclock = null;
    target.btnCode = null;
    target.edCode = null;
    target.mTvError = null;
    target.edPhone = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.llytCode = null;
    target.imgShow = null;
  }
}
