/*
 * Binds HomeFragment's progress layout, swipe refresh layout and recycler view for ButterKnife:
 * bind looks up each required view by id and casts it into the matching field, and unbind clears
 * the same three fields.
 */
package com.hq.hepatitis.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.library.widget.ProgressLayout;
import com.hq.library.widget.loadmore.RecyclerViewWithFooter;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the inflated
    // layout, so fragment_home must contain all three ids.
    view = finder.findRequiredView(source, R.id.my_progress, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.my_progress, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.swipe_layout_home, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_layout_home, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_home, "field 'mRecyclerViewWithFooter'");
    target.mRecyclerViewWithFooter = finder.castView(view, R.id.recyclerView_home, "field 'mRecyclerViewWithFooter'");
  }

  @Override
  public void unbind(T target) {
    target.mProgressLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewWithFooter = null;
  }
}
