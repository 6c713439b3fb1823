/*
 * A themed dialog with three choices. Any click dismisses it, and a click on camera or gallery
 * then reports 1 or 2 to the listener set through setmOnSelect.
 */
package com.hq.hepatitis.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.hq.hepatitis.R;

/**
 * Asks where a photo comes from: 1 = camera, 2 = gallery.
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    private OnSelect mOnSelect;

    public PhotoDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_photo);
        findViewById(R.id.tv_photo_camera).setOnClickListener(this);
        findViewById(R.id.tv_photo_gallery).setOnClickListener(this);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(this);
    }

    public void setmOnSelect(OnSelect onSelect) {
        mOnSelect = onSelect;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Cancel reports nothing, and without a listener the choice is dropped. Any id other than
        // the camera maps to 2, so among the three views wired here only gallery gives 2.
        if (mOnSelect != null && v.getId() != R.id.tv_photo_cancel)
            mOnSelect.onSelect(v.getId() == R.id.tv_photo_camera ? 1 : 2);
    }

    public interface OnSelect {
        void onSelect(int i);
    }
}
