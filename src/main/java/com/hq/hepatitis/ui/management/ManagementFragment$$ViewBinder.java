/*
 * Connects the fragment's fields and click handling to its inflated layout. bind runs first: for
 * each of fourteen view fields it finds the view by id in the given source and casts it into the
 * field. It then attaches a click listener to ten container views, all forwarding to the
 * fragment's single onClick, which switches on the clicked view's id. unbind later clears the
 * fourteen fields but leaves those listeners on the views. The fragment's @Bind and @OnClick ids
 * must match the ids used here.
 */
package com.hq.hepatitis.ui.management;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.CircleProgressBar;

public class ManagementFragment$$ViewBinder<T extends com.hq.hepatitis.ui.management.ManagementFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the layout throws instead of leaving
   * a null field; the quoted text names the field or method in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until it is cast or given a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_management_management, "field 'mTvManagement'");
    // castView casts the found view to the field's declared type, here TextView, so a layout whose
    // id points at another widget type fails here rather than later at setText.
    target.mTvManagement = finder.castView(view, R.id.tv_management_management, "field 'mTvManagement'");
    view = finder.findRequiredView(source, R.id.tv_management_baby, "field 'mTvBlocked'");
    target.mTvBlocked = finder.castView(view, R.id.tv_management_baby, "field 'mTvBlocked'");
    view = finder.findRequiredView(source, R.id.tv_management_antiviral, "field 'mTvAntiviral'");
    target.mTvAntiviral = finder.castView(view, R.id.tv_management_antiviral, "field 'mTvAntiviral'");
    view = finder.findRequiredView(source, R.id.tv_management_12_24, "field 'mTv12to24'");
    target.mTv12to24 = finder.castView(view, R.id.tv_management_12_24, "field 'mTv12to24'");
    view = finder.findRequiredView(source, R.id.tv_management_24_32, "field 'mTv24_32'");
    target.mTv24_32 = finder.castView(view, R.id.tv_management_24_32, "field 'mTv24_32'");
    view = finder.findRequiredView(source, R.id.tv_management_childbirth, "field 'mTvChildbirth'");
    target.mTvChildbirth = finder.castView(view, R.id.tv_management_childbirth, "field 'mTvChildbirth'");
    view = finder.findRequiredView(source, R.id.tv_management_postpartum_4_8, "field 'mTvPostpartum48'");
    target.mTvPostpartum48 = finder.castView(view, R.id.tv_management_postpartum_4_8, "field 'mTvPostpartum48'");
    view = finder.findRequiredView(source, R.id.tv_management_postpartum_7_12, "field 'mTvPostpartum7to12'");
    target.mTvPostpartum7to12 = finder.castView(view, R.id.tv_management_postpartum_7_12, "field 'mTvPostpartum7to12'");
    view = finder.findRequiredView(source, R.id.tv_management_processed, "field 'mTvProcessed'");
    target.mTvProcessed = finder.castView(view, R.id.tv_management_processed, "field 'mTvProcessed'");
    view = finder.findRequiredView(source, R.id.tv_management_had_deal, "field 'mTvHadDeal'");
    target.mTvHadDeal = finder.castView(view, R.id.tv_management_had_deal, "field 'mTvHadDeal'");
    view = finder.findRequiredView(source, R.id.tv_management_ranking, "field 'mTvRanking'");
    target.mTvRanking = finder.castView(view, R.id.tv_management_ranking, "field 'mTvRanking'");
    view = finder.findRequiredView(source, R.id.tv_management_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_management_score, "field 'mTvScore'");
    // The swipe layout and progress ring are cast to SwipeRefreshLayout and CircleProgressBar, the
    // field types declared in the fragment.
    view = finder.findRequiredView(source, R.id.swipe_layout_management, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_layout_management, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.circle_proggress_management, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.circle_proggress_management, "field 'mProgressBar'");
    // From here on no field is set; these views only receive listeners, so the fragment keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.management_carview, "method 'onClick'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on a posted main-thread task, so a second tap on any of these views before that task runs is
    // dropped and opens no second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The had-handled and to-do panels both route to onClick, which tells them apart by v.getId().
    view = finder.findRequiredView(source, R.id.rl_had_management_focus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_todo_management_focus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_management_12_24, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_management_24_32, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_management_childbirth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_management_postpartum_4_8, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_management_postpartum_7_12, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_management_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_ranking is the tenth and last clickable id; it must also appear in the fragment's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.rl_ranking, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind only nulls the fourteen view fields, which lets hideRefreshing's null check on
   * mSwipeLayout skip work once unbinding has happened; any other use of these fields after unbind
   * sees null.
   */
  @Override
  public void unbind(T target) {
    target.mTvManagement = null;
    target.mTvBlocked = null;
    target.mTvAntiviral = null;
    target.mTv12to24 = null;
    target.mTv24_32 = null;
    target.mTvChildbirth = null;
    target.mTvPostpartum48 = null;
    target.mTvPostpartum7to12 = null;
    target.mTvProcessed = null;
    target.mTvHadDeal = null;
    target.mTvRanking = null;
    target.mTvScore = null;
    target.mSwipeLayout = null;
    target.mProgressBar = null;
  }
}
