package com.hq.hepatitis.widget.dialog;

import android.content.Context;

/**
 * The framework time picker with the app's dialog theme.
 */
public class TimePickerDialog extends android.app.TimePickerDialog {

    public TimePickerDialog(Context context, int theme, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, theme, listener, hourOfDay, minute, is24HourView);
    }
}
