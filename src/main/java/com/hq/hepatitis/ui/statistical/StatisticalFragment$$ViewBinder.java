/*
 * Wires the statistics fragment to its layout. bind looks up each required view by id and casts it
 * into the matching fragment field. For tappable ids it also installs a click listener that
 * forwards to the fragment's single onClick handler. Lookups run against the source object passed
 * to bind, so bind must run after the layout exists and before the fragment reads any bound field.
 * unbind clears the same twenty-four fields that bind assigned, while the views keep their
 * listeners. Eight ids are looked up only to attach a listener and are never stored, so unbind has
 * nothing to clear for them.
 */
package com.hq.hepatitis.ui.statistical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hq.hepatitis.R;

/**
 * The type parameter lets the same binder fill any subclass of StatisticalFragment, because every
 * assignment goes through fields the subclass inherits.
 */
public class StatisticalFragment$$ViewBinder<T extends StatisticalFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each step pairs findRequiredView with castView. findRequiredView fails with the quoted
   * description when the id is absent from source. castView converts the found View to the field's
   * declared type and fails with the same description on a type mismatch. One missing or mistyped
   * id aborts the whole bind and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener below must be attached before
    // the next findRequiredView overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pb_12_24, "field 'pb1224'");
    target.pb1224 = finder.castView(view, R.id.pb_12_24, "field 'pb1224'");
    view = finder.findRequiredView(source, R.id.tv_count_12_24_no, "field 'tvCount1224No'");
    target.tvCount1224No = finder.castView(view, R.id.tv_count_12_24_no, "field 'tvCount1224No'");
    view = finder.findRequiredView(source, R.id.pb_24_32, "field 'pb2432'");
    target.pb2432 = finder.castView(view, R.id.pb_24_32, "field 'pb2432'");
    view = finder.findRequiredView(source, R.id.tv_count_24_32_no, "field 'tvCount2432No'");
    target.tvCount2432No = finder.castView(view, R.id.tv_count_24_32_no, "field 'tvCount2432No'");
    view = finder.findRequiredView(source, R.id.pb_delivery, "field 'pbDelivery'");
    target.pbDelivery = finder.castView(view, R.id.pb_delivery, "field 'pbDelivery'");
    view = finder.findRequiredView(source, R.id.tv_count_delivery_no, "field 'tvCountDeliveryNo'");
    target.tvCountDeliveryNo = finder.castView(view, R.id.tv_count_delivery_no, "field 'tvCountDeliveryNo'");
    view = finder.findRequiredView(source, R.id.pb_delivery4_8, "field 'pbDelivery48'");
    target.pbDelivery48 = finder.castView(view, R.id.pb_delivery4_8, "field 'pbDelivery48'");
    view = finder.findRequiredView(source, R.id.tv_count_delivery4_8_no, "field 'tvCountDelivery48No'");
    target.tvCountDelivery48No = finder.castView(view, R.id.tv_count_delivery4_8_no, "field 'tvCountDelivery48No'");
    view = finder.findRequiredView(source, R.id.pb_delivery7_12, "field 'pbDelivery712'");
    target.pbDelivery712 = finder.castView(view, R.id.pb_delivery7_12, "field 'pbDelivery712'");
    view = finder.findRequiredView(source, R.id.tv_count_delivery7_12_no, "field 'tvCountDelivery712No'");
    target.tvCountDelivery712No = finder.castView(view, R.id.tv_count_delivery7_12_no, "field 'tvCountDelivery712No'");
    view = finder.findRequiredView(source, R.id.pb_block, "field 'pbBlock'");
    target.pbBlock = finder.castView(view, R.id.pb_block, "field 'pbBlock'");
    // The description names both the field and onClick because this id has two roles: its text
    // shows a count, and a tap opens the matching detail list.
    view = finder.findRequiredView(source, R.id.tv_sucess_num, "field 'tvSucessNum' and method 'onClick'");
    target.tvSucessNum = finder.castView(view, R.id.tv_sucess_num, "field 'tvSucessNum'");
    // The debouncing listener drops a click that arrives before its re-enable step has run on the
    // main thread, so a rapid double tap reaches target.onClick once instead of starting two
    // detail screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // target comes from the final parameter, so the listener keeps calling the fragment
          // instance bound here even after unbind has cleared its fields.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_failed_num, "field 'tvFailedNum' and method 'onClick'");
    target.tvFailedNum = finder.castView(view, R.id.tv_failed_num, "field 'tvFailedNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.pb_24_32_hbvdna, "field 'pb2432Hbvdna'");
    target.pb2432Hbvdna = finder.castView(view, R.id.pb_24_32_hbvdna, "field 'pb2432Hbvdna'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum' and method 'onClick'");
    target.tvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hbvdna, "field 'tvHbvdna' and method 'onClick'");
    target.tvHbvdna = finder.castView(view, R.id.tv_hbvdna, "field 'tvHbvdna'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.pb_e, "field 'pbE'");
    target.pbE = finder.castView(view, R.id.pb_e, "field 'pbE'");
    view = finder.findRequiredView(source, R.id.tv_total_e_num, "field 'tvTotalENum' and method 'onClick'");
    target.tvTotalENum = finder.castView(view, R.id.tv_total_e_num, "field 'tvTotalENum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_e_num, "field 'tvENum' and method 'onClick'");
    target.tvENum = finder.castView(view, R.id.tv_e_num, "field 'tvENum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.pb_antiviral, "field 'pbAntiviral'");
    target.pbAntiviral = finder.castView(view, R.id.pb_antiviral, "field 'pbAntiviral'");
    view = finder.findRequiredView(source, R.id.tv_antiviral_need, "field 'tvAntiviralNeed' and method 'onClick'");
    target.tvAntiviralNeed = finder.castView(view, R.id.tv_antiviral_need, "field 'tvAntiviralNeed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_antiviral, "field 'tvAntiviral' and method 'onClick'");
    target.tvAntiviral = finder.castView(view, R.id.tv_antiviral, "field 'tvAntiviral'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The progress layout is a plain field binding with no listener; the fragment hands it back
    // from getLoadingView for its error and empty states.
    view = finder.findRequiredView(source, R.id.pl, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.pl, "field 'mProgressLayout'");
    // From here on, ids are fetched only to receive a listener and their views are not stored.
    // These eight, together with the eight clickable fields above, match the fragment's @OnClick
    // list.
    view = finder.findRequiredView(source, R.id.llyt_statistical_12to24, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_statistical_24to32, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_statistical_delivery, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_statistical_delivery4_8, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_statistical_delivery7_12, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // Labels share onClick with a neighbouring number. The fragment maps tv_block_label,
    // tv_e_label and tv_antiviral_label onto the same detail request as tv_sucess_num,
    // tv_total_e_num and tv_antiviral_need.
    view = finder.findRequiredView(source, R.id.tv_block_label, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_e_label, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_antiviral_label, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears every stored reference in the order bind assigned them; click-only views have no field
   * and need no clearing. Listeners stay attached, so unbind alone does not stop taps from
   * reaching target.onClick.
   */
  @Override public void unbind(T target) {
    // Once this field is null, the fragment's hideSwLayout skips its reset, while a reset already
    // posted keeps its own captured reference.
    target.swipeRefreshLayout = null;
    target.pb1224 = null;
    target.tvCount1224No = null;
    target.pb2432 = null;
    target.tvCount2432No = null;
    target.pbDelivery = null;
    target.tvCountDeliveryNo = null;
    target.pbDelivery48 = null;
    target.tvCountDelivery48No = null;
    target.pbDelivery712 = null;
    target.tvCountDelivery712No = null;
    target.pbBlock = null;
    target.tvSucessNum = null;
    target.tvFailedNum = null;
    target.pb2432Hbvdna = null;
    target.tvTotalNum = null;
    target.tvHbvdna = null;
    target.pbE = null;
    target.tvTotalENum = null;
    target.tvENum = null;
    target.pbAntiviral = null;
    target.tvAntiviralNeed = null;
    target.tvAntiviral = null;
    target.mProgressLayout = null;
  }
}
