/*
 * Adds paged list loading on top of ToolbarActivity. Pull-to-refresh resets mCurrentPage to 0 and
 * scrolling to the end increments it, each then calling the subclass's fetchData. The presenter
 * reports back through showLoading, loadFinish, showNoneData, showFailedView and showNetErrorView,
 * which update mIsFetching, stop the refresh spinner and choose full-screen ProgressLayout states
 * for the first page but toasts for later pages. Failures roll the page back so the next load-more
 * asks for the same page again.
 */
package com.hq.hepatitis.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hq.hepatitis.R;
import com.hq.library.Constants;
import com.hq.library.widget.loadmore.OnLoadMoreListener;
import com.hq.library.widget.loadmore.RecyclerViewWithFooter;

public abstract class BasePageActivity<P extends IPresenter> extends ToolbarActivity<P> {

    /**
     * Zero-based; 0 means the first page, whether from the first load or a refresh.
     */
    protected int mCurrentPage = 0;
    /**
     * True from showLoading until loadFinish, showNoneData or a failure callback; this class only
     * writes it.
     */
    public boolean mIsFetching = false;
    /**
     * True until the first showLoading; onResume fetches only while it is true, and an empty first
     * page sets it back so returning to the screen fetches again.
     */
    public boolean isInit = true;

    protected abstract RecyclerViewWithFooter getRecyclerViewWithFooter();

    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    @Override
    protected void initViewAndEvents() {
        getSwipeRefreshLayout().setOnRefreshListener(mOnRefreshListener);
        getSwipeRefreshLayout().setColorSchemeResources(Constants.COLORS);
        getRecyclerViewWithFooter().setOnLoadMoreListener(mMoreListener);
        getRecyclerViewWithFooter().setPullToLoad();
        initView();
    }

    protected abstract void initView();

    @Override
    protected void onResume() {
        super.onResume();
        if (isInit) {
            fetchData();
        }
    }

    OnLoadMoreListener mMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            mCurrentPage++;
            fetchData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mCurrentPage = 0;
            fetchData();
        }
    };

    protected abstract void fetchData();

    protected boolean isLoadMore() {
        return mCurrentPage != 0;
    }

    /**
     * 当前数据是否完成调用
     * 第一页为空，或只有一个类型为-404/-403的条目时，显示无数据
     */
    protected void loadFinish() {
        RecyclerView.Adapter adapter = getRecyclerViewWithFooter().getAdapter();
        // Example: on page 0, an adapter with one item of view type -404 counts as empty and shows
        // the none view, while one item of any other type shows content.
        if (mCurrentPage == 0 && getRecyclerViewWithFooter() != null && adapter != null &&
                (adapter.getItemCount() == 0 || (adapter.getItemCount() == 1 && (adapter.getItemViewType(0) == -404 || adapter.getItemViewType(0) == -403)))) {
            isInit = true;
            showNoneData();
        } else {
            if (getLoadingView() != null)
                getLoadingView().showContent();
            // Only first-page loads are tied to the swipe spinner, so later pages leave it alone.
            if (mCurrentPage == 0)
                getSwipeRefreshLayout().setRefreshing(false);
            mIsFetching = false;
        }
    }

    @Override
    public void showNoneData() {
        if (getLoadingView() != null)
            getLoadingView().showNone(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry fetches mCurrentPage as it stands, which is 0 when the first page came
                    // back empty.
                    fetchData();
                }
            });
        if (mCurrentPage == 0)
            getSwipeRefreshLayout().setRefreshing(false);
        mIsFetching = false;
    }

    @Override
    public void showFailedView(String msg) {
        mIsFetching = false;
        getSwipeRefreshLayout().setRefreshing(false);
        if (mCurrentPage == 0 && getLoadingView() != null) {
            getLoadingView().showFailed(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchData();
                }
            });
        } else {
            showToast(msg);
        }
        // Example: load-more moved the page from 2 to 3 and the request failed, so the page
        // returns to 2 and the next scroll asks for 3 again.
        restoreCurrentPage();
    }

    private void restoreCurrentPage() {
        if (mCurrentPage > 0) {
            mCurrentPage--;
        }
    }

    @Override
    public void showNetErrorView() {
        mIsFetching = false;
        getSwipeRefreshLayout().setRefreshing(false);
        if (mCurrentPage == 0 && getLoadingView() != null) {
            getLoadingView().showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchData();
                }
            });
        } else {
            showToast(getString(R.string.net_error));
        }
        restoreCurrentPage();
    }

    @Override
    public void showLoading() {
        mIsFetching = true;
        // The full-screen loading view appears only for the first fetch on page 0; refreshes and
        // load-more rely on the spinner and list footer instead.
        if (mCurrentPage == 0 && isInit && getLoadingView() != null)
            getLoadingView().showLoading();
        isInit = false;
    }

    protected boolean hasMore(int size) {
        // Assumes pages of 20: a page of 20 or more items means another may follow, while 19 or
        // fewer marks the end.
        return size >= 20;
    }
}
