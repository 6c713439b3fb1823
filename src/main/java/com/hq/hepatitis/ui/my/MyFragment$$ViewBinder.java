/*
 * Binds a MyFragment's views. Each required view is found by resource id, cast into its matching
 * field and, for the user photo and the seven row layouts, given a DebouncingOnClickListener that
 * forwards to target.onClick. All eight click targets share that one method, which tells them
 * apart by view id. unbind nulls the eight view fields and leaves the listeners on the views.
 */
package com.hq.hepatitis.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView overwrites it after the
    // previous cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method because this view is stored and also
    // given a listener. The text only appears in the failure message when the id is missing.
    view = finder.findRequiredView(source, R.id.img_my_user, "field 'imgUser' and method 'onClick'");
    target.imgUser = finder.castView(view, R.id.img_my_user, "field 'imgUser'");
    // The debouncing listener drops taps that follow one another very quickly, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // target is declared final so the anonymous listener can capture it. Every click lands
          // in the fragment's single onClick, passing the clicked view so its id picks the action.
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_my_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_my_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_my_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.img_my_type, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.img_my_type, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    view = finder.findRequiredView(source, R.id.tv_kf_hint, "field 'tvKF'");
    target.tvKF = finder.castView(view, R.id.tv_kf_hint, "field 'tvKF'");
    view = finder.findRequiredView(source, R.id.tv_servion, "field 'tvServion'");
    target.tvServion = finder.castView(view, R.id.tv_servion, "field 'tvServion'");
    // From here on the rows are only click targets. They have no field, so the description names
    // just the method and nothing is stored on the fragment.
    view = finder.findRequiredView(source, R.id.llyt_my_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_my_doctor_date, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_my_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_my_feedback, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_my_setting, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_setting_about, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_setting_version, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared here. After this the fragment must not touch these views until
   * bind runs again with a new view tree.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgUser = null;
    target.tvNickname = null;
    target.tvType = null;
    target.imgType = null;
    target.tvUnread = null;
    target.tvKF = null;
    target.tvServion = null;
  }
}
