/*
 * Attaches RegisterAndForgetActivity's views through ButterKnife. bind looks up each id in source,
 * casts the view to the field's declared type and stores it on target, then hooks three of those
 * views to target.onClick. unbind clears the same eleven fields. The fields are not set from this
 * layout until bind has run.
 */
package com.hq.hepatitis.ui.common.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class RegisterAndForgetActivity$$ViewBinder<T extends RegisterAndForgetActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView throws if source has no view with that id, and its message names the
   * field. So the layout must contain all eleven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_register_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_register_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_register_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_register_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.ed_register_password_repeat, "field 'edPasswordRepeat'");
    target.edPasswordRepeat = finder.castView(view, R.id.ed_register_password_repeat, "field 'edPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_register_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.tv_register_prompt_1, "field 'tvPrompt1'");
    target.tvPrompt1 = finder.castView(view, R.id.tv_register_prompt_1, "field 'tvPrompt1'");
    view = finder.findRequiredView(source, R.id.tv_register_prompt_2, "field 'tvPrompt2'");
    target.tvPrompt2 = finder.castView(view, R.id.tv_register_prompt_2, "field 'tvPrompt2'");
    view = finder.findRequiredView(source, R.id.tv_register_prompt_3, "field 'tvPrompt3'");
    target.tvPrompt3 = finder.castView(view, R.id.tv_register_prompt_3, "field 'tvPrompt3'");
    // The code button, the confirm button and the show image all call the same target.onClick, so
    // that method has to tell them apart by the view's id. The debouncing listener drops a tap
    // that arrives while an earlier one is still being handled.
    view = finder.findRequiredView(source, R.id.btn_register_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_register_code, "field 'btnCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register_sure, "field 'btnRegisterSure' and method 'onClick'");
    target.btnRegisterSure = finder.castView(view, R.id.btn_register_sure, "field 'btnRegisterSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_register_show, "field 'imgShow' and method 'onClick'");
    target.imgShow = finder.castView(view, R.id.img_register_show, "field 'imgShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The timer view is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.timer, "field 'timeclock'");
    target.timeclock = finder.castView(view, R.id.timer, "field 'timeclock'");
  }

  /**
   * Only fields are cleared. The three listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.edPhone = null;
    target.edPassword = null;
    target.edPasswordRepeat = null;
    target.edCode = null;
    target.tvPrompt1 = null;
    target.tvPrompt2 = null;
    target.tvPrompt3 = null;
    target.btnCode = null;
    target.btnRegisterSure = null;
    target.imgShow = null;
    target.timeclock = null;
  }
}
