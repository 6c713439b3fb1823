package com.hq.hepatitis.widget.dialog;

/**
 * The index taken in a selection dialog.
 */
public class ViewHolder {
    public final int which;

    public ViewHolder(int which) {
        this.which = which;
    }
}
