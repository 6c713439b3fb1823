/*
 * Shows a list of grouped rows, each with its own inline group header, plus one floating header
 * laid over the top of the RecyclerView inside its parent FrameLayout. Binding tags each row with
 * its group key, its position and whether it starts its group. On scroll, those tags choose which
 * item the floating header displays and how far it is pushed up as the next group's first row
 * reaches it.
 */
package com.hq.hepatitis.widget.sticky;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hq.hepatitis.R;

/**
 * RecyclerView的父控件必须是FrameLayout
 *
 * @param <T>
 */
public abstract class StickyAdapter<T extends Type> extends BaseAdapter<T> implements IStickyItemViewType, IConvert {
    /**
     * Inflated once on attach and added to the FrameLayout after the RecyclerView, so it draws
     * above the list; stays null if the parent is not a FrameLayout.
     */
    private View topHeaderView;
    private BaseViewHolder stickyViewHolder;
    /**
     * Registered only after initHeaderView has run, since onScrolled reads topHeaderView and
     * stickyViewHolder; removed again on detach.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int headerWidth = topHeaderView.getMeasuredWidth();
            int headerHeight = topHeaderView.getMeasuredHeight();
            // The row found 5 pixels below the top, at the header's horizontal middle, is the one
            // the floating header currently covers.
            View childunderpointer = recyclerView.findChildViewUnder(headerWidth / 2, 5);
            Object tag = childunderpointer == null ? null : childunderpointer.getTag(R.string.sticky_item_data_type);
            if (childunderpointer != null && tag != null && tag instanceof Integer) {
                int index = (int) childunderpointer.getTag(R.string.item_index_in_datasection);
                // Rebinds the floating header with that row's item through the same convert method
                // used for the inline headers.
                convertStickyHeaderHolder(stickyViewHolder, index, (Integer) tag);
            }
            // 根据头部下方的item状态移动悬浮头部
            View childinpointer = recyclerView.findChildViewUnder(headerWidth / 2, headerHeight + 1);
            Object childinpointertag = childinpointer == null ? null : childinpointer.getTag(R.string.sticky_item_status);
            if (childinpointer != null && childinpointertag != null && childinpointertag instanceof Integer) {
                int status = (Integer) childinpointertag;
                // Example: with a 40 px header and a FIRST row whose top is 25, offset is -15, so
                // the floating header slides up 15 px as if pushed by the incoming inline header.
                int offset = childinpointer.getTop() - headerHeight;
                if (status == StickyItemRange.FIRST) {
                    // Once that row's top reaches or passes the list's top edge, the header snaps
                    // back to rest.
                    if (childinpointer.getTop() > 0) {
                        topHeaderView.setTranslationY(offset);
                    } else {
                        topHeaderView.setTranslationY(0);
                    }
                } else if (status == StickyItemRange.MIDDLE) {

                    // Inside a group the header stays at rest, undoing any shift left over from a
                    // group boundary.
                    topHeaderView.setTranslationY(0);

                }
            }
        }
    };

    public StickyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is built the same way, with the header above the content.
        View header = mInflater.inflate(getStickyItemHeaderLayout(), parent, false);
        View content = mInflater.inflate(getStickyItemViewLayout(), parent, false);
        StickyLayout stickyLayout = new StickyLayout(mContext);
        stickyLayout.setUpView(parent, content, header);
        return new BaseViewHolder(stickyLayout);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // Throws ClassCastException when the parent is not a FrameLayout; the catch logs it
            // and the scroll listener is then never registered.
            FrameLayout topfactoryView = (FrameLayout) recyclerView.getParent();
            // Keeps a second attach from adding another floating header.
            if (stickyViewHolder == null) {
                initHeaderView(topfactoryView, recyclerView);
            }
            recyclerView.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            Log.e("DEBUG", "RecyclerView parent must be FrameLayout");
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    private void initHeaderView(ViewGroup factoryView, RecyclerView mRecyclerview) {
        topHeaderView = mInflater.inflate(getStickyItemHeaderLayout(), mRecyclerview, false);
        stickyViewHolder = new BaseViewHolder(topHeaderView);
        factoryView.addView(topHeaderView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateHolder here wraps every row in a StickyLayout.
        StickyLayout stickyLayout = (StickyLayout) holder.itemView;
        // A row is MIDDLE when its group key equals the previous item's; keys 1, 1, 2 give FIRST,
        // MIDDLE, FIRST, and only FIRST rows show their inline header.
        if (position != 0 && getItem(position).type() == getItem(position - 1).type()) {
            stickyLayout.mHeaderView.setVisibility(View.GONE);
            holder.itemView.setTag(R.string.sticky_item_status, StickyItemRange.MIDDLE);
        } else {
            stickyLayout.mHeaderView.setVisibility(View.VISIBLE);
            holder.itemView.setTag(R.string.sticky_item_status, StickyItemRange.FIRST);
        }
        int type = getItem(position).type();
        // These tags are what the scroll listener reads to pick the floating header's data and its
        // offset.
        holder.itemView.setTag(R.string.sticky_item_data_type, type);
        holder.itemView.setTag(R.string.item_index_in_datasection, position);
        convertStickyHeaderHolder(holder, position, type);
        convertStickyHolder(holder, position, type);
    }

    /**
     * Values stored in each row's sticky_item_status tag.
     */
    private interface StickyItemRange {
        int FIRST = 1;
        int MIDDLE = 2;
    }

}
