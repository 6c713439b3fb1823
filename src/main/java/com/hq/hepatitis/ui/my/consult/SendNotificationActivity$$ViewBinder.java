/*
 * Connects SendNotificationActivity's fields and click handler to its layout through ButterKnife.
 * bind finds each required view in source, casts it into the matching field on target, and sends
 * clicks on the send button and on both date rows to target.clickBtn. unbind clears the same seven
 * fields. The fields are null until bind runs, so it must run before any of them is read.
 */
package com.hq.hepatitis.ui.my.consult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class SendNotificationActivity$$ViewBinder<T extends SendNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvEndDate = finder.castView(finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'"), R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndWeek = finder.castView(finder.findRequiredView(source, R.id.tv_end_week, "field 'tvEndWeek'"), R.id.tv_end_week, "field 'tvEndWeek'");
    target.tvStartDate = finder.castView(finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'"), R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartWeek = finder.castView(finder.findRequiredView(source, R.id.tv_start_week, "field 'tvStartWeek'"), R.id.tv_start_week, "field 'tvStartWeek'");
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    target.etMsg = finder.castView(finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'"), R.id.et_msg, "field 'etMsg'");
    // The send button is looked up once and used for both the btnSend field and its click
    // listener, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickBtn'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap on send starts
    // one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      @SuppressWarnings("unchecked")
      public void doClick(
        View v
      ) {
        target.clickBtn(v);
      }
    });
    // rl_start and rl_end have no field; they are looked up only to attach a listener, and all
    // three listeners call the same clickBtn, which branches on the view id.
    view = finder.findRequiredView(source, R.id.rl_start, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      @SuppressWarnings("unchecked")
      public void doClick(
        View v
      ) {
        target.clickBtn(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_end, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      @SuppressWarnings("unchecked")
      public void doClick(
        View v
      ) {
        target.clickBtn(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners attached in bind stay on the views.
    target.tvEndDate = null;
    target.tvEndWeek = null;
    target.tvStartDate = null;
    target.tvStartWeek = null;
    target.tvHint = null;
    target.etMsg = null;
    target.btnSend = null;
  }
}
