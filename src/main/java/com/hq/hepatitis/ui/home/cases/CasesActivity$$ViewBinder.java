/*
 * Connects the fields of CasesActivity to the views in its inflated layout and later releases
 * them. bind looks up each of the fifteen views by resource ID through the Finder, casts it to the
 * field's declared type and assigns it. unbind sets the same fifteen fields back to null. bind
 * must run before the activity touches any of these fields, and after unbind they all read as
 * null.
 */
package com.hq.hepatitis.ui.home.cases;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class CasesActivity$$ViewBinder<T extends CasesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception that names the quoted field when the ID is
        // absent from source. A layout missing any of these views therefore stops binding at that
        // point instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_case_number, "field 'mTvCardNumer'");
        // castView takes the same ID and description only to build its error message when the
        // found view does not match the field's declared type.
        target.mTvCardNumer = finder.castView(view, R.id.tv_case_number, "field 'mTvCardNumer'");
        view = finder.findRequiredView(source, R.id.tv_cases_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_cases_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_case_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_case_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_case_menstruation_time, "field 'tvMenstruationTime'");
        target.tvMenstruationTime = finder.castView(view, R.id.tv_case_menstruation_time, "field 'tvMenstruationTime'");
        view = finder.findRequiredView(source, R.id.tv_case_due_time, "field 'tvDueTime'");
        target.tvDueTime = finder.castView(view, R.id.tv_case_due_time, "field 'tvDueTime'");
        view = finder.findRequiredView(source, R.id.tv_case_hepatitis_time, "field 'tvHepatitisTime'");
        target.tvHepatitisTime = finder.castView(view, R.id.tv_case_hepatitis_time, "field 'tvHepatitisTime'");
        view = finder.findRequiredView(source, R.id.tv_case_family, "field 'tvFamily'");
        target.tvFamily = finder.castView(view, R.id.tv_case_family, "field 'tvFamily'");
        // The tab strip and the pager are only bound here; the activity links them later, once its
        // adapter has pages.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.lv_cases, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_cases, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.lv_case_bao, "field 'lvBao'");
        target.lvBao = finder.castView(view, R.id.lv_case_bao, "field 'lvBao'");
        view = finder.findRequiredView(source, R.id.lv_case_chuan, "field 'lvChuan'");
        target.lvChuan = finder.castView(view, R.id.lv_case_chuan, "field 'lvChuan'");
        view = finder.findRequiredView(source, R.id.lv_case_yin, "field 'lvYin'");
        target.lvYin = finder.castView(view, R.id.lv_case_yin, "field 'lvYin'");
        view = finder.findRequiredView(source, R.id.lv_case_gan, "field 'lvGan'");
        target.lvGan = finder.castView(view, R.id.lv_case_gan, "field 'lvGan'");
        view = finder.findRequiredView(source, R.id.tv_cases_pregnancy_time, "field 'tvPregnancyTime'");
        target.tvPregnancyTime = finder.castView(view, R.id.tv_cases_pregnancy_time, "field 'tvPregnancyTime'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here in the same order, so the target keeps no
        // view references once unbound. A field added to bind needs a matching line here.
        target.mTvCardNumer = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvMenstruationTime = null;
        target.tvDueTime = null;
        target.tvHepatitisTime = null;
        target.tvFamily = null;
        target.tabLayout = null;
        target.vp = null;
        target.mListView = null;
        target.lvBao = null;
        target.lvChuan = null;
        target.lvYin = null;
        target.lvGan = null;
        target.tvPregnancyTime = null;
    }
}
