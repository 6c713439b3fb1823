/*
 * Fragment counterpart of the paged activity base, with the same page counter, fetch flag and
 * first-load flag, wired to the same refresh and load-more listeners in initViewAndEvents. Refresh
 * resets the page through restCurrentPage, which subclasses can override, before fetchData runs.
 * Unlike the activity, this class starts no fetch on its own, so subclasses call fetchData
 * themselves. loadFinish, showNoneData, showFailedView, showNetErrorView and showLoading report
 * results back as the activity version does.
 */
package com.hq.hepatitis.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hq.hepatitis.R;
import com.hq.library.Constants;
import com.hq.library.widget.loadmore.OnLoadMoreListener;
import com.hq.library.widget.loadmore.RecyclerViewWithFooter;

public abstract class BasePageFragment<P extends IPresenter> extends BaseFragment<P> {

    /**
     * Public, so other classes can read or set the page and flags directly; zero-based, with 0
     * meaning the first page.
     */
    public int mCurrentPage = 0;
    public boolean mIsFetching = false;
    /**
     * Cleared by showLoading and set again by loadFinish when the first page comes back empty.
     */
    public boolean isInit = true;
    public boolean isMore = true;

    protected abstract RecyclerViewWithFooter getRecyclerViewWithFooter();

    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    protected void restCurrentPage() {
        mCurrentPage = 0;
    }

    @Override
    protected void initViewAndEvents() {
        // Runs from BaseFragment.onCreateView after binding, so both getters can return bound
        // views.
        getSwipeRefreshLayout().setOnRefreshListener(mOnRefreshListener);
        getSwipeRefreshLayout().setColorSchemeResources(Constants.COLORS);
        getRecyclerViewWithFooter().setOnLoadMoreListener(mMoreListener);
        getRecyclerViewWithFooter().setPullToLoad();
        initView();
    }

    protected abstract void initView();

    OnLoadMoreListener mMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the fetch so fetchData reads the next page number; the failure
            // callbacks undo it.
            mCurrentPage++;
            fetchData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            restCurrentPage();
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
        // Example: on page 0, one item of view type -403 counts as empty, as does an adapter with
        // no items.
        if (mCurrentPage == 0 && getRecyclerViewWithFooter() != null && adapter != null &&
                (adapter.getItemCount() == 0 || (adapter.getItemCount() == 1 && (adapter.getItemViewType(0) == -404 || adapter.getItemViewType(0) == -403)))) {
            isInit = true;
            showNoneData();
        } else {
            if (getLoadingView() != null)
                getLoadingView().showContent();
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
                    fetchData();
                }
            });
        // Only first-page loads drive the swipe spinner, so later pages leave it running or
        // stopped as it is.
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
        // Example: a failed load of page 4 sets the page back to 3, so scrolling again requests
        // page 4; page 0 stays at 0.
        restoreCurrentPage();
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

    private void restoreCurrentPage() {
        if (mCurrentPage > 0) {
            mCurrentPage--;
        }
    }

    @Override
    public void showLoading() {
        mIsFetching = true;
        // Full-screen loading appears only for the first fetch on page 0; refreshes and load-more
        // use the spinner and list footer.
        if (mCurrentPage == 0 && isInit && getLoadingView() != null)
            getLoadingView().showLoading();
        isInit = false;
    }

    protected boolean hasMore(int size) {
        // A page of 20 or more items means another page may follow; 19 or fewer marks the end.
        return size >= 20;
    }
}
