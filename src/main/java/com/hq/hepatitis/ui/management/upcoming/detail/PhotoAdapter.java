/*
 * Grid adapter for local photo files followed by one add cell. getCount is the number of paths
 * plus one, so the last position is the add cell, whose click goes to OnAddListener. Every earlier
 * position loads its file with Glide. Cells are square, sized from the screen width by
 * getGridWidth.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DensityUtils;
import com.hq.library.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<String> mUrls = new ArrayList<>();
    private OnAddListener mListener;

    public PhotoAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public void setAddListener(OnAddListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy and refreshes the grid, so later changes
     * to that list appear after the next notify.
     */
    public void addPhtoList(List<String> urls) {
        this.mUrls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 paths give 4 cells, with positions 0 to 2 for photos and 3 for the add cell.
        return mUrls.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Both the item and its id are simply the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call, and convertView is not reused. Sizes and
        // margins are set in pixels: margins 0, 10, 20, 10.
        View inflate = mLayoutInflater.inflate(R.layout.layout_photo_item, null);
        ImageView viewById = (ImageView) inflate.findViewById(R.id.img_photo);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getGridWidth(), getGridWidth());
        layoutParams.setMargins(0, 10, 20, 10);
        viewById.setLayoutParams(layoutParams);
        viewById.setAdjustViewBounds(true);
        viewById.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the add cell gets a click listener and loads no image; photo cells have no
        // listener.
        if (position == mUrls.size()) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });
        } else {
            Glide.with(mContext).load(new File(mUrls.get(position))).into(viewById);

        }
        return inflate;
    }

    private int getGridWidth() {
        // Four columns after subtracting 48 dp. For example, on a 1080 px screen where 48 dp is
        // 144 px, (1080 - 144) / 4 = 234 px. A result below 10, such as when the width is 0 and
        // the difference is negative, falls back to 150 px.
        int width = (Constants.screenWidth - DensityUtils.dip2px(mContext, 12 + 12 + 12 + 12)) / 4;
        return width >= 10 ? width : 150;
    }

    public interface OnAddListener {
        void onAddClick();

    }
}
