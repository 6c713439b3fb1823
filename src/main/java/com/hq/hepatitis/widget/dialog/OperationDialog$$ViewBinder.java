/*
 * Binds OperationDialog's views for Butter Knife. bind looks each id up in the source, casts it
 * into the matching field on the target, and gives the clickable views a debouncing listener that
 * forwards to target.onClick. Views that carry only a click handler get no field. unbind nulls
 * every field that bind assigned, so the dialog holds no view references afterwards.
 */
package com.hq.hepatitis.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

// Generated code from Butter Knife. Do not modify!
public class OperationDialog$$ViewBinder<T extends com.hq.hepatitis.widget.dialog.OperationDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.btn_operation_dialogue, "field 'btnDialogue' and method 'onClick'");
    target.btnDialogue = finder.castView(view, R.id.btn_operation_dialogue, "field 'btnDialogue'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // Display-only views: they are cast into fields and get no click listener.
    target.ivAvater = finder.castView(finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'"), R.id.iv_avater, "field 'ivAvater'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvInfectionDoctor = finder.castView(finder.findRequiredView(source, R.id.tv_infection_doctor, "field 'tvInfectionDoctor'"), R.id.tv_infection_doctor, "field 'tvInfectionDoctor'");
    target.tvObstetricsDoctor = finder.castView(finder.findRequiredView(source, R.id.tv_obstetrics_doctor, "field 'tvObstetricsDoctor'"), R.id.tv_obstetrics_doctor, "field 'tvObstetricsDoctor'");
    target.tvPediatricsDoctor = finder.castView(finder.findRequiredView(source, R.id.tv_pediatrics_doctor, "field 'tvPediatricsDoctor'"), R.id.tv_pediatrics_doctor, "field 'tvPediatricsDoctor'");
    // From here on each view is looked up only to attach a click listener; none is stored on the
    // target.
    view = finder.findRequiredView(source, R.id.btn_operation_upload, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_advice_record, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_operation_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_operation_watch, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_case, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views.
    target.btnDialogue = null;
    target.iv_close = null;
    target.ivAvater = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvInfectionDoctor = null;
    target.tvObstetricsDoctor = null;
    target.tvPediatricsDoctor = null;
  }
}
