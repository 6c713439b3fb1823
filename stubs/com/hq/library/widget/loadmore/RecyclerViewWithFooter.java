// A replacement of the maker's base library com.hq.library: a RecyclerView whose adapter gets a footer row
// ("pull to load" or "no more") and which calls its OnLoadMoreListener when the footer scrolls into view; a vertical
// list unless told otherwise.
package com.hq.library.widget.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecyclerViewWithFooter extends RecyclerView {
    /** View types of the footer row. */
    private static final int TYPE_PULL_TO_LOAD = -403, TYPE_END = -404;
    private int footerType = TYPE_PULL_TO_LOAD;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private FooterAdapter footerAdapter;

    public RecyclerViewWithFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalLinearLayout();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setVerticalLinearLayout() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /** More pages may follow: the footer invites loading and reaching it loads the next page. */
    public void setPullToLoad() {
        setFooter(TYPE_PULL_TO_LOAD);
    }

    /** The last page is loaded. */
    public void setEnd() {
        setFooter(TYPE_END);
    }

    private void setFooter(int type) {
        footerType = type;
        loading = false;
        if (footerAdapter != null) footerAdapter.notifyItemChanged(footerAdapter.getItemCount() - 1);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        footerAdapter = new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    private void checkLoadMore() {
        if (footerType != TYPE_PULL_TO_LOAD || onLoadMoreListener == null || footerAdapter == null
                || footerAdapter.inner.getItemCount() == 0) return;
        // A failed page leaves the footer loading: scrolling it out of view and back asks again.
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() != footerAdapter.getItemCount() - 1) {
            loading = false;
            return;
        }
        if (loading) return;
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                footerAdapter.notifyItemChanged(footerAdapter.getItemCount() - 1);
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? footerType : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_PULL_TO_LOAD && viewType != TYPE_END) return inner.onCreateViewHolder(parent, viewType);
            TextView footer = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
                return;
            }
            ((TextView) holder.itemView).setText(footerType == TYPE_END ? "没有更多了" : loading ? "正在加载..." : "上拉加载更多");
            holder.itemView.setVisibility(inner.getItemCount() == 0 ? INVISIBLE : VISIBLE);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
