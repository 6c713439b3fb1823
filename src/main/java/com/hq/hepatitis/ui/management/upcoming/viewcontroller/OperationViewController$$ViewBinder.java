/*
 * Generated ButterKnife binder that fills and clears the five bottom-bar view fields of
 * OperationViewController. bind looks up each id in the source view and casts it to the field's
 * declared type, and unbind nulls the same fields.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class OperationViewController$$ViewBinder<T extends OperationViewController> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks an id, so a
   * renamed id shows up here rather than as a null field later.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyt_record_call_phone, "field 'mLlytCallPhone'");
    target.mLlytCallPhone = finder.castView(view, R.id.llyt_record_call_phone, "field 'mLlytCallPhone'");
    view = finder.findRequiredView(source, R.id.llyt_record_send_message, "field 'mLlytSendMessage'");
    target.mLlytSendMessage = finder.castView(view, R.id.llyt_record_send_message, "field 'mLlytSendMessage'");
    view = finder.findRequiredView(source, R.id.llyt_record_give_up_medicine, "field 'mLlytGiveUpMedicine'");
    target.mLlytGiveUpMedicine = finder.castView(view, R.id.llyt_record_give_up_medicine, "field 'mLlytGiveUpMedicine'");
    view = finder.findRequiredView(source, R.id.tv_give_up_medicine, "field 'mTvGiveUpMedicine'");
    target.mTvGiveUpMedicine = finder.castView(view, R.id.tv_give_up_medicine, "field 'mTvGiveUpMedicine'");
    view = finder.findRequiredView(source, R.id.img_patient_detail, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img_patient_detail, "field 'mImg'");
  }

  /**
   * This must list the same fields as bind, or a view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLlytCallPhone = null;
    target.mLlytSendMessage = null;
    target.mLlytGiveUpMedicine = null;
    target.mTvGiveUpMedicine = null;
    target.mImg = null;
  }
}
