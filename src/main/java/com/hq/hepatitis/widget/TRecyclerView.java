/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout and drives it with an inner adapter whose
 * rows are made by reflection from the holder class given to setView. Callers configure it through
 * chained setters, then feed pages: setRefeshData replaces the list and setMoretData appends one.
 * A scroll listener fires onLoadMore once the last row is visible, guarded by mLoadingMore so only
 * one request is asked for at a time; each data call clears that flag and the refresh spinner. An
 * empty appended page stops further load-more until the next refresh.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hq.hepatitis.base.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list whose rows are holders of the class given to setView (layout from its
 * getType()); reaching the last row asks for more until a page comes back empty.
 */
public class TRecyclerView<T> extends FrameLayout {
    private final SwipeRefreshLayout mSwipe;
    private final TAdapter mAdapter = new TAdapter();
    private Class<? extends BaseViewHolder> mHolderClass;
    private BaseViewHolder.OnItemClickLisener<T> mClickListener;
    private OnLoadMoreListener mMoreListener;
    private OnSrcollUpAndDown mUpAndDown;
    /**
     * mHasMore turns false only after an empty appended page. mLoadingMore stays true from a
     * load-more request until the next setSwiperefresh call.
     */
    private boolean mHasMore = true, mLoadingMore;

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipe = new SwipeRefreshLayout(context);
        final RecyclerView recyclerView = new RecyclerView(context);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A positive dy means the content moved up. A dy of 0, as sent on layout passes,
                // reports nothing.
                if (mUpAndDown != null && dy != 0) {
                    if (dy > 0) mUpAndDown.onUp();
                    else mUpAndDown.onDown();
                }
                // Load-more needs a listener, more pages, no request in flight, no pull-refresh
                // running, and a non-empty list whose last row is visible. For example, with 20
                // items, row 19 coming on screen triggers it once.
                if (mMoreListener != null && mHasMore && !mLoadingMore && !mSwipe.isRefreshing() && mAdapter.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    // Setting the flag before the callback stops later scroll events from asking
                    // again until data arrives or setSwiperefresh clears it.
                    mLoadingMore = true;
                    mMoreListener.onLoadMore();
                }
            }
        });
        mSwipe.addView(recyclerView);
        addView(mSwipe);
    }

    public TRecyclerView<T> setIsRefreshable(boolean refreshable) {
        mSwipe.setEnabled(refreshable);
        return this;
    }

    public TRecyclerView<T> setClickLisener(BaseViewHolder.OnItemClickLisener<T> listener) {
        mClickListener = listener;
        return this;
    }

    /**
     * Must be set before the adapter creates any row. A null class makes onCreateViewHolder throw
     * an IllegalStateException.
     */
    public TRecyclerView<T> setView(Class<? extends BaseViewHolder> holderClass) {
        mHolderClass = holderClass;
        return this;
    }

    public TRecyclerView<T> setOnMoreListener(OnLoadMoreListener listener) {
        mMoreListener = listener;
        return this;
    }

    public TRecyclerView<T> setOnRefreshListener(final OnRefreshListener listener) {
        // The method reference adapts this widget's own listener to SwipeRefreshLayout's
        // interface.
        mSwipe.setOnRefreshListener(listener::onRefresh);
        return this;
    }

    public void setOnSrcollUpAndDown(OnSrcollUpAndDown upAndDown) {
        mUpAndDown = upAndDown;
    }

    public SwipeRefreshLayout getSwiperefresh() {
        return mSwipe;
    }

    /**
     * Also the reset point for load-more: any call, whatever the refreshing value, lets the next
     * scroll to the end ask again.
     */
    public void setSwiperefresh(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
        mLoadingMore = false;
    }

    public void setRefeshData(List<T> data) {
        mAdapter.mItemList.clear();
        mAdapter.mItemList.addAll(data);
        mAdapter.notifyDataSetChanged();
        // A refresh assumes there are more pages again, even if data is empty.
        mHasMore = true;
        setSwiperefresh(false);
    }

    public void setMoretData(List<T> data) {
        mAdapter.mItemList.addAll(data);
        mAdapter.notifyDataSetChanged();
        // For example, appending an empty list stops load-more, while a page with at least one
        // item keeps it going.
        mHasMore = !data.isEmpty();
        setSwiperefresh(false);
    }

    /**
     * position must be in range, or List.remove throws; the whole list is then bound again.
     */
    public void removeData(int position) {
        mAdapter.mItemList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    public TAdapter getAdapter() {
        return mAdapter;
    }

    public class TAdapter extends RecyclerView.Adapter<BaseViewHolder<T>> {
        public List<T> mItemList = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                // The holder class needs a public constructor that takes one View.
                Constructor<? extends BaseViewHolder> constructor = mHolderClass.getConstructor(View.class);
                // A throwaway instance built on a blank View is made only to ask getType() for the
                // row layout id. A second instance then gets the inflated row.
                int layout = constructor.newInstance(new View(getContext())).getType();
                BaseViewHolder<T> holder = constructor.newInstance(LayoutInflater.from(getContext()).inflate(layout, parent, false));
                // The listener is read when a row is created, so holders built before
                // setClickLisener keep the older value.
                holder.setOnItemClickLisener(mClickListener);
                return holder;
            } catch (Exception e) {
                // Any reflection failure, such as a missing constructor or a null class, surfaces
                // as an IllegalStateException wrapping the cause.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
            holder.onBindViewHolder(holder.itemView, mItemList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnSrcollUpAndDown {
        void onUp();

        void onDown();
    }
}
