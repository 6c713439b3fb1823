/*
 * Connects the activity's view fields to views in its layout and later releases them. For each of
 * the seventeen fields, bind calls findRequiredView to look up the id in source, which fails when
 * the view is absent. It then calls castView to convert the view to the field's type before
 * assigning it to target. The quoted field name is only passed along as a description for those
 * failures. unbind sets the same fields back to null, so bind must run again before the activity
 * touches them.
 */
package com.hq.hepatitis.ui.home.babycases;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

/**
 * The type parameter T lets one binder serve BabyCasesActivity or any subclass, since every
 * assignment goes through the shared field names.
 */
public class BabyCasesActivity$$ViewBinder<T extends BabyCasesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cases_name, "field 'tvCasesName'");
    target.tvCasesName = finder.castView(view, R.id.tv_cases_name, "field 'tvCasesName'");
    view = finder.findRequiredView(source, R.id.tv_case_date, "field 'tvCaseDate'");
    target.tvCaseDate = finder.castView(view, R.id.tv_case_date, "field 'tvCaseDate'");
    view = finder.findRequiredView(source, R.id.tv_cases_pregnancy_time, "field 'tvCasesPregnancyTime'");
    target.tvCasesPregnancyTime = finder.castView(view, R.id.tv_cases_pregnancy_time, "field 'tvCasesPregnancyTime'");
    view = finder.findRequiredView(source, R.id.tv_case_menstruation_time, "field 'tvCaseMenstruationTime'");
    target.tvCaseMenstruationTime = finder.castView(view, R.id.tv_case_menstruation_time, "field 'tvCaseMenstruationTime'");
    view = finder.findRequiredView(source, R.id.tv_case_due_weight, "field 'tvCaseDueWeight'");
    target.tvCaseDueWeight = finder.castView(view, R.id.tv_case_due_weight, "field 'tvCaseDueWeight'");
    view = finder.findRequiredView(source, R.id.tv_case_hepatitis_height, "field 'tvCaseHepatitisHeight'");
    target.tvCaseHepatitisHeight = finder.castView(view, R.id.tv_case_hepatitis_height, "field 'tvCaseHepatitisHeight'");
    view = finder.findRequiredView(source, R.id.tv_case_family, "field 'tvCaseFamily'");
    target.tvCaseFamily = finder.castView(view, R.id.tv_case_family, "field 'tvCaseFamily'");
    view = finder.findRequiredView(source, R.id.tv_case_head, "field 'tvCaseHead'");
    target.tvCaseHead = finder.castView(view, R.id.tv_case_head, "field 'tvCaseHead'");
    view = finder.findRequiredView(source, R.id.tv_case_defects, "field 'tvCaseDefects'");
    target.tvCaseDefects = finder.castView(view, R.id.tv_case_defects, "field 'tvCaseDefects'");
    view = finder.findRequiredView(source, R.id.lv_case_one, "field 'lvCaseOne'");
    target.lvCaseOne = finder.castView(view, R.id.lv_case_one, "field 'lvCaseOne'");
    view = finder.findRequiredView(source, R.id.lv_case_two, "field 'lvCaseTwo'");
    target.lvCaseTwo = finder.castView(view, R.id.lv_case_two, "field 'lvCaseTwo'");
    view = finder.findRequiredView(source, R.id.tv_baby_three_liang, "field 'tvBabyThreeLiang'");
    target.tvBabyThreeLiang = finder.castView(view, R.id.tv_baby_three_liang, "field 'tvBabyThreeLiang'");
    view = finder.findRequiredView(source, R.id.tv_baby_three_date, "field 'tvBabyThreeDate'");
    target.tvBabyThreeDate = finder.castView(view, R.id.tv_baby_three_date, "field 'tvBabyThreeDate'");
    view = finder.findRequiredView(source, R.id.my_progress, "field 'myProgress'");
    target.myProgress = finder.castView(view, R.id.my_progress, "field 'myProgress'");
    view = finder.findRequiredView(source, R.id.lv_cases, "field 'lvCases'");
    target.lvCases = finder.castView(view, R.id.lv_cases, "field 'lvCases'");
    // The chart view has id chart1 but is stored in the field mChart, the one pair here where the
    // id and the field name do not match.
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart1, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tv_baby_three_name, "field 'tvBabyThreeName'");
    target.tvBabyThreeName = finder.castView(view, R.id.tv_baby_three_name, "field 'tvBabyThreeName'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references in the same order bind set them; the views themselves are not touched.
    target.tvCasesName = null;
    target.tvCaseDate = null;
    target.tvCasesPregnancyTime = null;
    target.tvCaseMenstruationTime = null;
    target.tvCaseDueWeight = null;
    target.tvCaseHepatitisHeight = null;
    target.tvCaseFamily = null;
    target.tvCaseHead = null;
    target.tvCaseDefects = null;
    target.lvCaseOne = null;
    target.lvCaseTwo = null;
    target.tvBabyThreeLiang = null;
    target.tvBabyThreeDate = null;
    target.myProgress = null;
    target.lvCases = null;
    target.mChart = null;
    target.tvBabyThreeName = null;
  }
}
