package com.hq.hepatitis.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text field that drops emoji and caps the length (the filters of FilterEmomjiEditText).
 */
public class FilterEditText extends FilterEmomjiEditText {

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
