// A replacement of the maker's base library com.hq.library: adapter of the feed grid, the photos then an "add" cell.
package com.hq.library.widget.gridview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FeedPhotoAdapter extends BaseAdapter {
    public interface OnFeedItemListener {
        void onAddClick();

        void onOtherClick(String id, String imgUrl, int position);
    }

    private final Context context;
    private final List<FeedPhotoModel> models;
    private final OnFeedItemListener listener;

    public FeedPhotoAdapter(Context context, List<FeedPhotoModel> models, OnFeedItemListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return models.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < models.size() ? models.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < models.size() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position == models.size()) {
            TextView add = convertView != null ? (TextView) convertView : new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
            return square(add, parent);
        }
        final FeedPhotoModel model = models.get(position);
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(model.url).error(model.errorIdRes).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOtherClick(model.id, model.url, position);
            }
        });
        return square(image, parent);
    }

    /** Each cell is a square as wide as the grid's column. */
    private static View square(View cell, ViewGroup parent) {
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
        return cell;
    }
}
