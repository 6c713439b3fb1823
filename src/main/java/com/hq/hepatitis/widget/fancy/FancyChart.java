/*
 * Draws every added ChartData on the same area: a grey baseline, then for each point an x label
 * and a date below it. When mHasData is set, it also draws the value text, a dot, and a line from
 * the previous point in the series colour. setHaData, clearValues and addData only change state
 * and do not invalidate the view.
 */
package com.hq.hepatitis.widget.fancy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Line chart on a log10 scale: the points of each ChartData evenly spaced, with the value above
 * each point and the label and date under the axis; without data only the labels and 暂无数据.
 */
public class FancyChart extends View {
    private final List<ChartData> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private boolean mHasData;

    public FancyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHaData(boolean hasData) {
        mHasData = hasData;
    }

    public void clearValues() {
        mData.clear();
    }

    public void addData(ChartData data) {
        mData.add(data);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The plot band runs from two text-heights below the top down to the baseline, which sits
        // three text-heights above the bottom to leave room for the two text rows beneath it.
        float text = mPaint.getTextSize(), top = 2 * text, bottom = getHeight() - 3 * text;
        mPaint.setColor(0xffcccccc);
        canvas.drawLine(0, bottom, getWidth(), bottom, mPaint);
        if (!mHasData) canvas.drawText("暂无数据", getWidth() / 2f, (top + bottom) / 2, mPaint);
        for (ChartData data : mData) {
            // The scale top is the largest log10 in the series, at least 1. Values under 1 count
            // as 1, whose log is 0, so they sit on the baseline. For example, points 10 and 1000
            // give max 3, so 10 sits a third of the way up.
            double max = 1;
            for (double y : data.points.values()) max = Math.max(max, Math.log10(Math.max(y, 1)));
            // Points are spread evenly by the order of x, not by its value, each centred in its
            // slot. For example, 4 points on 400 px land at 50, 150, 250 and 350.
            float step = getWidth() / (float) data.points.size(), lastX = 0, lastY = 0;
            int i = 0;
            for (Map.Entry<Integer, Double> point : data.points.entrySet()) {
                float x = step * (i + 0.5f);
                float y = (float) (bottom - (bottom - top) * Math.log10(Math.max(point.getValue(), 1)) / max);
                mPaint.setColor(0xff666666);
                // String.valueOf on a missing map entry draws the text "null".
                canvas.drawText(String.valueOf(data.xValues.get(point.getKey())), x, bottom + 1.3f * text, mPaint);
                canvas.drawText(String.valueOf(data.dates.get(point.getKey())), x, bottom + 2.6f * text, mPaint);
                if (mHasData) {
                    canvas.drawText(String.valueOf(data.values.get(point.getKey())), x, y - text / 2, mPaint);
                    mPaint.setColor(data.color);
                    canvas.drawCircle(x, y, 3 * mDensity, mPaint);
                    if (i > 0) canvas.drawLine(lastX, lastY, x, y, mPaint);
                }
                // lastX and lastY update even when nothing is drawn, so each segment joins the
                // point just before it.
                lastX = x;
                lastY = y;
                i++;
            }
        }
    }
}
