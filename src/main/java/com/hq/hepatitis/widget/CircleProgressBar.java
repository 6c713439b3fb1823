/*
 * Draws a ring split into one arc per value, with the sum printed in the middle and a fixed
 * content line below it. The number attribute fixes the segment count in init. setData and
 * setRingColor accept only arrays of exactly that length, and setData also recomputes the total
 * and requests a redraw. onSizeChanged records the size that onDraw centers on. A zero total draws
 * a plain ring instead of arcs.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.hq.hepatitis.R;

/**
 * 圆形步骤进度条
 */

public class CircleProgressBar extends View {

    private Paint mPaint;

    private float mContentSize;

    private String mContent;
    private int mNumber;

    /**
     * Stroke width of the ring in pixels. onDraw pulls the radius in by half of it so the stroke
     * stays inside the view.
     */
    private float mRingWidth;
    private float mTotalSize;

    private int mRingColor, mTotalColor, mContentColor;

    private int mHeight;
    private int mWidth;

    /**
     * Sum of mDigital, recomputed in setData; each segment's sweep is its share of this sum.
     */
    private float mTotal;

    /**
     * Segment values and per-segment colors, each with mNumber entries. A color of 0 falls back to
     * mRingColor.
     */
    private float[] mDigital;

    private int[] mColors;


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);


    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirCleProgressBar);

        mRingColor = array.getColor(R.styleable.CirCleProgressBar_rcolor, 0xffff0000);

        mTotalColor = array.getColor(R.styleable.CirCleProgressBar_tcolor, 0xff00ff00);

        mContentColor = array.getColor(R.styleable.CirCleProgressBar_content_color, 0xff00ff00);

        mContentSize = array.getDimension(R.styleable.CirCleProgressBar_content_text_size, 15);

        mTotalSize = array.getDimension(R.styleable.CirCleProgressBar_total_text_size, 15);

        mRingWidth = array.getDimension(R.styleable.CirCleProgressBar_rwidth, 5);

        // Segment count. With the default of 0, every array passed to setData or setRingColor is
        // rejected.
        mNumber = array.getInteger(R.styleable.CirCleProgressBar_number, 0);

        mContent = array.getString(R.styleable.CirCleProgressBar_content);
        if (mContent == null) mContent = "";


        mColors = new int[mNumber];
        mDigital = new float[mNumber];


        array.recycle();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mDigital != null) {


            // Moves the origin to the view center, so the ring and the text are drawn around (0,
            // 0).
            canvas.translate(mWidth / 2, mHeight / 2);

            // Halves with integer division before subtracting: a 200 by 101 view with a ring width
            // of 10 gives 50 - 5 = 45.
            float ringRadius = Math.min(mWidth, mHeight) / 2;

            ringRadius = ringRadius - mRingWidth / 2;


            mPaint.setStrokeWidth(mRingWidth);

            mPaint.setStyle(Paint.Style.STROKE);

            mPaint.setAntiAlias(true);

            // When there is no data or all values are zero, draws a full ring and avoids dividing
            // by the total.
            if (mTotal == 0) {
                mPaint.setColor(mRingColor);
                canvas.drawCircle(0, 0, ringRadius, mPaint);
            } else {
                RectF oval = new RectF(-ringRadius, -ringRadius, ringRadius, ringRadius);

                float currentStartAngle = 0;
                for (int i = 0; i < mNumber; i++) {

                    mPaint.setColor(mColors[i] == 0 ? mRingColor : mColors[i]);
                    // Example: values {1, 3} give a total of 4 and sweeps of 90 and 270 degrees.
                    // Drawing starts at the 3 o'clock position and runs clockwise.
                    float sweepAngle = mDigital[i] / mTotal * 360;
                    Log.d("currentStartAngle", "" + currentStartAngle);
                    float currentAngle = currentStartAngle + sweepAngle;
                    Log.d("currentAngle", "" + (currentAngle + 10));

                    // Zero segments draw nothing and advance the start by zero. The first arc
                    // starts 5 degrees early and every arc but the last runs 10 degrees long, so
                    // neighbours overlap. With {1, 3}, the first arc covers -5 to 95 and the
                    // second 90 to 360.
                    if (sweepAngle > 0) {
                        if (i == 0) {
                            currentStartAngle -= 5;
                        }
                        if (!isLast(i)) {
                            sweepAngle += 10;
                        }
                        canvas.drawArc(oval, currentStartAngle, sweepAngle, false, mPaint);
                    }
                    // Advancing by the unpadded angle keeps the padding from shifting later
                    // segments.
                    currentStartAngle = currentAngle;
                }
            }

            mPaint.setStrokeWidth(0);
            mPaint.setColor(mTotalColor);
            mPaint.setTextSize(mTotalSize);
            // Truncates toward zero, so a total of 2.7 shows as 2.
            String total = String.valueOf(Float.valueOf(mTotal).intValue());
            float totalWidth = mPaint.measureText(total);
            canvas.drawText(total, -totalWidth / 2, 0, mPaint);

            mPaint.setColor(mContentColor);
            mPaint.setTextSize(mContentSize);
            float contentWidth = mPaint.measureText(mContent);
            // The total's baseline sits on the center line; the content baseline goes half of each
            // text size below it.
            canvas.drawText(mContent, -contentWidth / 2, mTotalSize / 2 + mContentSize / 2, mPaint);
        }
    }

    private boolean isLast(int i) {
        return i == (mNumber - 1);
    }

    /**
     * Keeps the caller's array rather than a copy. It shows only at the next redraw, since no
     * invalidate is posted here.
     */
    public synchronized void setRingColor(int[] colors) {

        if (colors == null || colors.length == 0 || colors.length != mNumber) {
            return;
        }

        mColors = colors;
    }

    /**
     * Ignored unless the length equals mNumber. The array is kept by reference, so later edits
     * change the drawing but not mTotal.
     */
    public synchronized void setData(float[] digitals) {

        if (digitals == null || digitals.length == 0 || digitals.length != mNumber) {
            return;
        }
        mDigital = digitals;
        mTotal = 0;
        for (float d : digitals) {
            mTotal += d;
        }
        // postInvalidate lets this method be called from a non-UI thread.
        postInvalidate();

    }

    public float getTotal() {
        return mTotal;
    }
}
