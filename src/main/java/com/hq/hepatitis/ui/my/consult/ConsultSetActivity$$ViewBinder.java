/*
 * Connects the layout to a ConsultSetActivity. bind looks up seven views by id, casts each into
 * the matching field of the target and attaches click handlers to the two buttons. unbind clears
 * the same fields again.
 */
package com.hq.hepatitis.ui.my.consult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class ConsultSetActivity$$ViewBinder<T extends ConsultSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without one of these ids fails here at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'clickBtn'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // The debouncing listener drops a rapid repeat tap, so one tap calls clickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    // The cancel button shares clickBtn with the save button; clickBtn tells them apart by the
    // view id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickBtn'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_send_msg, "field 'llSendMsg'");
    target.llSendMsg = finder.castView(view, R.id.ll_send_msg, "field 'llSendMsg'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.ll_hint = finder.castView(view, R.id.ll_hint, "field 'll_hint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references after unbinding.
    target.tv = null;
    target.tvHint = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.tvContent = null;
    target.llSendMsg = null;
    target.ll_hint = null;
  }
}
