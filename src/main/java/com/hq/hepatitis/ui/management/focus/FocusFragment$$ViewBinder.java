/*
 * Butter Knife binder for FocusFragment. bind looks up the recycler view, the swipe layout and the
 * progress layout by id and assigns them to the fragment's @Bind fields. unbind clears them again.
 */
package com.hq.hepatitis.ui.management.focus;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.library.widget.ProgressLayout;
import com.hq.library.widget.loadmore.RecyclerViewWithFooter;

// Template for Butter Knife @Bind.
public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, so the fragment's layout must contain all
        // three views.
        target.mRecyclerView = (RecyclerViewWithFooter) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_upcoming, "field 'mRecyclerView'"), R.id.recyclerView_upcoming, "field 'mRecyclerView'");
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout_upcoming, "field 'mSwipeLayout'"), R.id.swipe_layout_upcoming, "field 'mSwipeLayout'");
        target.mProgressLayout = (ProgressLayout) finder.castView((View) finder.findRequiredView(source, R.id.progress_upcoming, "field 'mProgressLayout'"), R.id.progress_upcoming, "field 'mProgressLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the views once they are unbound.
        target.mRecyclerView = null;
        target.mSwipeLayout = null;
        target.mProgressLayout = null;
    }
}
