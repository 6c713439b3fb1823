/*
 * Connects PracticingPhotoFragment to its layout. bind finds the iv_doctor_pic2 view, assigns it
 * to ivPracticingPhoto and forwards debounced clicks to viewClick. unbind nulls the field again.
 */
package com.hq.hepatitis.ui.my.information.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

public class PracticingPhotoFragment$$ViewBinder<T extends PracticingPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if iv_doctor_pic2 is missing from the inflated layout, and the error names
    // the field and method.
    view = finder.findRequiredView(source, R.id.iv_doctor_pic2, "field 'ivPracticingPhoto' and method 'viewClick'");
    target.ivPracticingPhoto = finder.<ImageView>castView(view, R.id.iv_doctor_pic2, "field 'ivPracticingPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivPracticingPhoto = null;
  }
}
