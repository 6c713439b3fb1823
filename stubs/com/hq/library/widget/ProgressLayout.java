// A replacement of the maker's base library com.hq.library: a container that swaps its content for a
// loading / empty / failed / no-network state; the state views run the given retry listener when tapped.
package com.hq.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ProgressLayout extends FrameLayout {
    private static final int NONE = 0, CONTENT = 1, LOADING = 2, EMPTY = 3, FAILED = 4, NET_ERROR = 5;
    /** NONE until a state is shown: the content is visible but not yet marked as loaded. */
    private int state = NONE;
    private LinearLayout stateView;
    private ProgressBar progressBar;
    private TextView messageView;
    private final Map<View, Integer> contentVisibility = new HashMap<>();

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isContent() {
        return state == CONTENT;
    }

    public void showContent() {
        if (state == CONTENT) return;
        state = CONTENT;
        if (stateView != null) stateView.setVisibility(GONE);
        for (Map.Entry<View, Integer> entry : contentVisibility.entrySet()) entry.getKey().setVisibility(entry.getValue());
        contentVisibility.clear();
    }

    public void showLoading() {
        show(LOADING, "加载中...", null);
    }

    public void showNone() {
        showNone(null);
    }

    public void showNone(OnClickListener retry) {
        show(EMPTY, "暂无数据", retry);
    }

    public void showFailed(OnClickListener retry) {
        show(FAILED, retry == null ? "加载失败" : "加载失败，点击重试", retry);
    }

    public void showNetError(OnClickListener retry) {
        show(NET_ERROR, retry == null ? "网络连接失败，请检查网络" : "网络连接失败，点击重试", retry);
    }

    private void show(int newState, String message, OnClickListener retry) {
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(getContext());
            messageView = new TextView(getContext());
            messageView.setTextColor(Color.GRAY);
            messageView.setGravity(Gravity.CENTER);
            stateView.addView(progressBar);
            stateView.addView(messageView);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (contentVisibility.isEmpty()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == stateView) continue;
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        state = newState;
        stateView.setVisibility(VISIBLE);
        progressBar.setVisibility(newState == LOADING ? VISIBLE : GONE);
        messageView.setText(message);
        stateView.setOnClickListener(retry);
        stateView.setClickable(retry != null);
    }
}
