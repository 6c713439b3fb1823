/*
 * Draws the parent bar, then writes mNumber times 100, rounded, as a percentage just right of the
 * filled width. For example, 0.5 on a 200 px view gives "50%" at x 104.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Horizontal CustomProgressBar with its percentage written after the filled part.
 */
public class ProgressNumberBar extends CustomProgressBar {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressNumberBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xff666666);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = Math.round(mNumber * 100) + "%";
        // The text starts 4 px past the fill but is pulled left so it never runs past the right
        // edge. Math.max below then keeps it from starting left of 0 when the view is narrower
        // than the text.
        float x = Math.min(mNumber * getWidth() + 4, getWidth() - mTextPaint.measureText(text));
        // Since ascent is negative, a baseline of (height − ascent − descent) / 2 centres the
        // glyphs vertically.
        canvas.drawText(text, Math.max(x, 0), (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2, mTextPaint);
    }
}
