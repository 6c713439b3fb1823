/*
 * Keeps a clear icon in the right compound-drawable slot exactly while the field has focus and
 * holds text, checking again after every focus change and text change. A touch that ends over that
 * slot empties the field. The icon is sized to the text size so it fits the line.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right while it has focus and text; a tap on the icon empties it.
 */
public class ClearEditText extends EditText {
    private Drawable mClear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        mClear.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        updateClear();
    }

    private void updateClear() {
        // The EditText constructor may set text and so call onTextChanged before mClear is
        // assigned; this check skips those early calls.
        if (mClear == null) return;
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom slots are passed back unchanged, so drawables set on them
        // elsewhere survive.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses the total right padding, which includes the icon's width, so only
        // touches right of the text area count. The event still goes to super, so focus and cursor
        // handling go on.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
