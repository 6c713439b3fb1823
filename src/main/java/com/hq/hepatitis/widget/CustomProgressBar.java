/*
 * Draws progress as a fraction. Shape 0 fills a rounded bar from the left edge, shape 1 fills a
 * pie wedge over a background circle, and other shape values draw nothing. Colors, fraction and
 * shape come from attributes in init; setProcess changes the fraction and requests a redraw.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DensityUtils;

public class CustomProgressBar extends View {

    protected Paint mPaint;
    protected Paint mBackgroupPaint;
    protected float mNumber;

    protected int mPaintWidth = 2;
    protected int mShape = 0;

    protected int mProcessColor;
    protected int mBackgroupColor;

    /**
     * Built with zero size at construction, when the view has no width yet. onDraw sets its bounds
     * before every use.
     */
    RectF oval = new RectF(0, 0, mNumber * getWidth(), getHeight());

    public CustomProgressBar(Context context) {
        this(context, null);
    }


    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }


    /**
     * The paints get their colors here before the attributes are read, so they start at 0. onDraw
     * applies mProcessColor and mBackgroupColor before each draw.
     */
    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();

        mPaint.setColor(mProcessColor);

        mPaint.setStrokeWidth(mPaintWidth);

        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setAntiAlias(true);

        mBackgroupPaint = new Paint();

        mBackgroupPaint.setColor(mBackgroupColor);

        mBackgroupPaint.setStrokeWidth(mPaintWidth);

        mBackgroupPaint.setStyle(Paint.Style.FILL);

        mBackgroupPaint.setAntiAlias(true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);

        mProcessColor = array.getColor(R.styleable.ProgressBar_process_color, 0xff000000);

        mBackgroupColor = array.getColor(R.styleable.ProgressBar_backgroup_color, 0xffffffff);

        // Fraction of progress, used as a multiplier of width or of 360 degrees, so 0 to 1 spans
        // the full range.
        mNumber = array.getFloat(R.styleable.ProgressBar_process_number, 0);

        mShape = array.getInt(R.styleable.ProgressBar_shape, 0);

        array.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mShape == 0) {
            mPaint.setColor(mProcessColor);
            // Bar width is the fraction times the view width: 0.4 on a 300 pixel view fills 120
            // pixels, with 5 dp corners.
            oval.set(0, 0, mNumber * getWidth(), getHeight());
            canvas.drawRoundRect(oval,
                    DensityUtils.dip2px(getContext(), 5.0F),
                    DensityUtils.dip2px(getContext(), 5.0F), mPaint);
        } else if (mShape == 1) {
            mBackgroupPaint.setColor(mBackgroupColor);
            // The background circle is centered, with a radius of half the width.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, mBackgroupPaint);
            mPaint.setColor(mProcessColor);
            oval.set(0, 0, getWidth(), getHeight());
            // Starts at 12 o'clock and sweeps clockwise; 0.25 gives a 90 degree quarter wedge.
            // With useCenter set to true, the wedge is filled to the center.
            canvas.drawArc(oval, -90, 360 * mNumber, true, mPaint);
        }

    }


    /**
     * Takes effect at the next redraw; no invalidate is posted here.
     */
    public synchronized void setProcessColor(int processColor) {
        mProcessColor = processColor;
    }

    public synchronized void setProcess(float number) {
        mNumber = number;
        postInvalidate();
    }

}
