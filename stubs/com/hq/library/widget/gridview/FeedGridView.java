// A replacement of the maker's base library com.hq.library: a non-scrolling photo grid (inside a scrolling page) with an "add" cell.
package com.hq.library.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.List;

public class FeedGridView extends GridView {
    private FeedPhotoAdapter.OnFeedItemListener listener;
    private List<FeedPhotoModel> models;

    public FeedGridView(Context context) {
        this(context, null);
    }

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        int space = (int) (6 * getResources().getDisplayMetrics().density);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
    }

    public void setPhotoAdapter(List<FeedPhotoModel> models) {
        this.models = models;
        setAdapter(new FeedPhotoAdapter(getContext(), models, listener));
    }

    public void setOnFeedItemListener(FeedPhotoAdapter.OnFeedItemListener listener) {
        this.listener = listener;
        if (models != null) setPhotoAdapter(models);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
