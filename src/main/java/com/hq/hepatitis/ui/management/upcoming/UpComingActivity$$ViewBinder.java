/*
 * Binds UpComingActivity's list, swipe-refresh layout and progress layout by id, and fails with
 * the field's name if one is missing. Unbinding nulls all three. The activity returns them from
 * getSwipeRefreshLayout, getRecyclerViewWithFooter and getLoadingView.
 */
package com.hq.hepatitis.ui.management.upcoming;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class UpComingActivity$$ViewBinder<T extends UpComingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView_upcoming, "field 'mRecyclerView'"), R.id.recyclerView_upcoming, "field 'mRecyclerView'");
        target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout_upcoming, "field 'mSwipeLayout'"), R.id.swipe_layout_upcoming, "field 'mSwipeLayout'");
        target.mProgressLayout = finder.castView(finder.findRequiredView(source, R.id.progress_upcoming, "field 'mProgressLayout'"), R.id.progress_upcoming, "field 'mProgressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSwipeLayout = null;
        target.mProgressLayout = null;
    }

}
