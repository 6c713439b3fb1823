package com.hq.hepatitis.widget.dialog;

/**
 * Told which choice of a selection dialog was taken.
 */
public interface OnSelectListener {
    void onSelect(ViewHolder viewHolder);
}
