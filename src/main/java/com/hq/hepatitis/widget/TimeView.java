/*
 * Draws a seven-column, two-row weekly schedule grid, with weekday headers across the top and
 * morning and afternoon labels on the left, and lets the user toggle cells by tapping when
 * clickable is set. onDraw computes the grid geometry from the view size into x, y and cellWidth,
 * and toggleCellAt reuses those values to map a touch to one of the 14 flags in values. Selections
 * go in and out as two-digit strings through setValues and getValues. Each toggle repaints the
 * view and notifies the listener set with setClickListener, and the check-mark bitmap is recycled
 * on detach and decoded again on reattach.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/** 时间选择View */
public class TimeView extends View {

  public static final String[] weeks = new String[] {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
  /**
   * One flag per cell: index i is column i % 7 (weekday, Monday first) and row i / 7, where row 0
   * is morning and row 1 is afternoon.
   */
  private boolean[] values = new boolean[14];
  private Paint mPaint;
  private Rect textBounds;
  /**
   * Grid origin and cell size are set in onDraw and read by toggleCellAt, so taps before the first
   * draw see zeros and are ignored by its bounds check.
   */
  float cellWidth;
  float x;
  float y;
  /**
   * Position of the last ACTION_DOWN; the cell is chosen from it when the finger lifts.
   */
  float tempx;
  float tempy;
  private Bitmap img = null;
  /**
   * Shadows View's own clickable state; while false, touches are not consumed at all.
   */
  private boolean clickable = false;
  private int textColor;
  private int lineColor;

  public TimeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  public View.OnClickListener getClickListener() {
    return onClickListener;
  }

  public void setClickListener(View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  private View.OnClickListener onClickListener;

  public TimeView(Context context) {
    this(context, null);
  }

  public TimeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void init(Context context, AttributeSet attrs) {
    mPaint = new Paint();
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setAntiAlias(true);
    textBounds = new Rect();
    img = BitmapFactory.decodeResource(getResources(), R.drawable.doctor_time_choosed);
    textColor = Color.parseColor("#3c4747");
    lineColor = Color.parseColor("#ebebeb");
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Example: a 700 px wide view gives x = 63 and cellWidth = 89, so the grid spans 63 to 686 px;
    // rows are square, cellWidth tall each.
    x = getWidth() * 0.09f;
    y = getHeight() * 0.29f;
    cellWidth = getWidth() * 0.89f / 7;
    // drawLine
    for (int i = 0; i < 7; i++) {
      // draw text;
      mPaint.setColor(textColor);
      mPaint.setTextSize(DensityUtils.dip2px(getContext(), 12));
      mPaint.setAntiAlias(true);
      // Every label is measured from weeks[0]; they all have the same length, so one measurement
      // centres each label in its column.
      mPaint.getTextBounds(weeks[0], 0, weeks[0].length(), textBounds);
      canvas.drawText(
          weeks[i],
          x + (cellWidth - textBounds.width()) / 2 + cellWidth * i,
          ((y + textBounds.height()) / 2),
          mPaint);
      // Clears the text settings so the lines below use only the line colour and stroke width.
      mPaint.reset();
      mPaint.setColor(lineColor);
      mPaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1));
      canvas.drawLine(cellWidth * i + x, y, cellWidth * i + x, y + 2 * cellWidth, mPaint);
    }
    canvas.drawLine(x + 7 * cellWidth, y, x + 7 * cellWidth, y + 2 * cellWidth, mPaint);
    canvas.drawLine(x, y, x + 7 * cellWidth, y, mPaint);
    // The middle divider starts at 1.9% of the width, further left than x, so it also separates
    // the two side labels.
    canvas.drawLine(getWidth() * 0.019f, y + cellWidth, x + 7 * cellWidth, y + cellWidth, mPaint);
    canvas.drawLine(x, y + 2 * cellWidth, x + 7 * cellWidth, y + 2 * cellWidth, mPaint);
    mPaint.setColor(Color.parseColor("#8a94a6"));
    mPaint.setTextSize(DensityUtils.dip2px(getContext(), 13));
    mPaint.getTextBounds(weeks[0], 0, weeks[0].length(), textBounds);
    mPaint.setAntiAlias(true);
    // Each side label is drawn as two stacked characters ending 4 dp above its row's lower line.
    canvas.drawText(
        "上",
        getWidth() * 0.033f,
        y + cellWidth - textBounds.height() - DensityUtils.dip2px(getContext(), 4),
        mPaint);
    canvas.drawText(
        "午", getWidth() * 0.033f, y + cellWidth - DensityUtils.dip2px(getContext(), 4), mPaint);
    canvas.drawText(
        "下",
        getWidth() * 0.033f,
        y + 2 * cellWidth - textBounds.height() - DensityUtils.dip2px(getContext(), 4),
        mPaint);
    canvas.drawText(
        "午", getWidth() * 0.033f, y + 2 * cellWidth - DensityUtils.dip2px(getContext(), 4), mPaint);
    mPaint.reset();
    for (int i = 0; i < values.length; i++) {
      if (values[i]) {
        // Centres the bitmap in its cell; indices 7 to 13 are shifted down one row.
        canvas.drawBitmap(
            img,
            x + (i % 7) * cellWidth + (cellWidth - img.getWidth()) / 2,
            y + (i > 6 ? cellWidth : 0) + (cellWidth - img.getHeight()) / 2,
            mPaint);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!clickable) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        tempx = event.getX();
        tempy = event.getY();
        break;
      case MotionEvent.ACTION_UP:
        // Uses the down position rather than the up position, so the cell pressed is the one
        // toggled.
        toggleCellAt(tempx, tempy);
        break;
      default:
        break;
    }
    return true;
  }

  private void toggleCellAt(float tempx, float tempy) {
    if (tempx < x || tempx > x + 7 * cellWidth || tempy < y || tempy > y + 2 * cellWidth) {
      return;
    }
    // Column plus row times 7. Example: cellWidth 89, x 63, y 100, tap at (250, 150): column 2,
    // row 0, index 2 (Wednesday morning).
    int i =
        Float.valueOf((tempx - x) / cellWidth).intValue()
            + Float.valueOf("" + (tempy - y) / cellWidth).intValue() * 7;
    // Indices outside 0 to 13 are dropped instead of reaching the array.
    if (i < 0 || i > 13) {
      return;
    }
    values[i] = !values[i];
    postInvalidate();
    if (onClickListener != null) {
      onClickListener.onClick(TimeView.this);
    }
  }

  @Override
  public boolean isClickable() {
    return clickable;
  }

  @Override
  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  /**
   * Encodes each selected cell as day number 1 to 7 followed by the row digit. Example: index 9
   * gives "3" + "1" = "31".
   */
  public List<String> getValues() {
    List<String> list = new ArrayList<String>();
    for (int i = 0; i < values.length; i++) {
      if (values[i]) {
        list.add("" + (i % 7 + 1) + i / 7);
      }
    }
    return list;
  }

  /**
   * A null list leaves the selection unchanged; an empty list clears it. Each entry is decoded as
   * its first digit minus 1 plus the second digit times 7, so "31" maps back to 9.
   */
  public void setValues(List<String> l) {
    if (l == null) {
      return;
    }
    for (int i = 0, size = values.length; i < size; i++) {
      values[i] = false;
    }
    for (int i = 0; i < l.size(); i++) {
      int idx =
          Integer.valueOf(l.get(i).substring(0, 1)) - 1
              + Integer.valueOf(l.get(i).substring(1, 2)) * 7;
      values[idx] = true;
    }
    postInvalidate();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The bitmap may have been recycled by a previous detach, so it is decoded again before the
    // next draw.
    if (img.isRecycled()) {
      img = BitmapFactory.decodeResource(getResources(), R.drawable.doctor_time_choosed);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (!img.isRecycled()) {
      img.recycle();
    }
  }
}
