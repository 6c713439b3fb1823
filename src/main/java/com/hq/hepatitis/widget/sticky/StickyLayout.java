/*
 * Vertical LinearLayout that stacks an optional header view above a row's content view and exposes
 * both, so the adapter can hide or show the header per row.
 */
package com.hq.hepatitis.widget.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class StickyLayout extends LinearLayout {
    public View mItemView;
    public View mHeaderView;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Full width, with a height that wraps the header plus the content.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setUpView(ViewGroup parent, View mItemView, View mHeaderView) {
        // The header is added first so it sits above the content; a null header leaves only the
        // content.
        if (mHeaderView != null) {
            addView(mHeaderView);
        }
        addView(mItemView);
        this.mItemView = mItemView;
        this.mHeaderView = mHeaderView;
    }
}
