package com.hq.hepatitis.ui.my.consult;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

/**
 * findRequiredView throws when the layout lacks one of these ids, so each id must exist in the
 * layout.
 */
public class SendNotificationActivity$$ViewBinder<T extends SendNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvEndDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'"), R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndWeek = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_week, "field 'tvEndWeek'"), R.id.tv_end_week, "field 'tvEndWeek'");
    target.tvStartDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'"), R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartWeek = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_week, "field 'tvStartWeek'"), R.id.tv_start_week, "field 'tvStartWeek'");
    target.tvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    target.etMsg = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'"), R.id.et_msg, "field 'etMsg'");
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickBtn'");
    target.btnSend = (Button) finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not send twice or open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      @SuppressWarnings("unchecked")
      public void doClick(
        View v
      ) {
        target.clickBtn(v);
      }
    });
    // rl_start and rl_end get only a click handler, no field.
    view = (View) finder.findRequiredView(source, R.id.rl_start, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      @SuppressWarnings("unchecked")
      public void doClick(
        View v
      ) {
        target.clickBtn(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_end, "method 'clickBtn'");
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
    // Only the fields are cleared; the click listeners stay on the views.
    target.tvEndDate = null;
    target.tvEndWeek = null;
    target.tvStartDate = null;
    target.tvStartWeek = null;
    target.tvHint = null;
    target.etMsg = null;
    target.btnSend = null;
  }
}
