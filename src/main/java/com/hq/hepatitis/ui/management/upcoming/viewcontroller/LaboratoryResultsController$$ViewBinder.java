/*
 * Connects the twenty-three views of a LaboratoryResultsController to its fields and releases them
 * again. For each id in turn, bind runs findRequiredView and then castView, so the first missing
 * id stops the bind with an error that names the field. unbind sets the same fields back to null.
 * The fields form three sets. The first is the heading and the regular result rows with their
 * LinearLayout containers. The second is the dated focus rows with their RelativeLayout
 * containers. The third is the liver function focus row, which has only a date and a container.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

/**
 * Butterknife ViewBinder
 */
public class LaboratoryResultsController$$ViewBinder<T extends com.hq.hepatitis.ui.management.upcoming.viewcontroller.LaboratoryResultsController> implements ButterKnife.ViewBinder<T> {

    /**
     * finder decides how views are searched under source. target gets each cast view written
     * straight into its field, which works only because the fields are package-private and this
     * class is in the same package.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Heading row. The controller rewrites its text on every bind, from the follow-up stage.
        view = finder.findRequiredView(source, R.id.tv_laboratory, "field 'mTvLaboratory'");
        target.mTvLaboratory = finder.castView(view, R.id.tv_laboratory, "field 'mTvLaboratory'");
        view = finder.findRequiredView(source, R.id.tv_results_hbv_dna, "field 'mTvHbvDna'");
        target.mTvHbvDna = finder.castView(view, R.id.tv_results_hbv_dna, "field 'mTvHbvDna'");
        view = finder.findRequiredView(source, R.id.tv_results_hepatitis, "field 'mTvHepatitis'");
        target.mTvHepatitis = finder.castView(view, R.id.tv_results_hepatitis, "field 'mTvHepatitis'");
        // These three LinearLayout containers are the ones the controller hides: all three in the
        // focus scene, or some of them by stage in the regular scene.
        view = finder.findRequiredView(source, R.id.llyt_result_hepatitis, "field 'mLlytHepatitis'");
        target.mLlytHepatitis = finder.castView(view, R.id.llyt_result_hepatitis, "field 'mLlytHepatitis'");
        view = finder.findRequiredView(source, R.id.llyt_results_hepatitis_b_five, "field 'mLlytHepatitisBFive'");
        target.mLlytHepatitisBFive = finder.castView(view, R.id.llyt_results_hepatitis_b_five, "field 'mLlytHepatitisBFive'");
        view = finder.findRequiredView(source, R.id.llyt_results_hbv_dna, "field 'mLlytResultsHbvDna'");
        target.mLlytResultsHbvDna = finder.castView(view, R.id.llyt_results_hbv_dna, "field 'mLlytResultsHbvDna'");
        // ALT, AST, TBIL, DBIL and ALB are shown in both scenes, so these five texts are written
        // whenever a non-null model is bound. mTvAst is taken from the id tv_results_hbv_ast.
        view = finder.findRequiredView(source, R.id.tv_results_alt, "field 'mTvAlt'");
        target.mTvAlt = finder.castView(view, R.id.tv_results_alt, "field 'mTvAlt'");
        view = finder.findRequiredView(source, R.id.tv_results_hbv_ast, "field 'mTvAst'");
        target.mTvAst = finder.castView(view, R.id.tv_results_hbv_ast, "field 'mTvAst'");
        view = finder.findRequiredView(source, R.id.tv_results_tbil, "field 'mTvTbil'");
        target.mTvTbil = finder.castView(view, R.id.tv_results_tbil, "field 'mTvTbil'");
        view = finder.findRequiredView(source, R.id.tv_results_dbil, "field 'mTvDbil'");
        target.mTvDbil = finder.castView(view, R.id.tv_results_dbil, "field 'mTvDbil'");
        view = finder.findRequiredView(source, R.id.tv_results_alb, "field 'mTvAlb'");
        target.mTvAlb = finder.castView(view, R.id.tv_results_alb, "field 'mTvAlb'");
        view = finder.findRequiredView(source, R.id.tv_results_hepatitis_b_five, "field 'mTvHepatitisBFive'");
        target.mTvHepatitisBFive = finder.castView(view, R.id.tv_results_hepatitis_b_five, "field 'mTvHepatitisBFive'");
        // From here on the focus rows are bound in threes: a date text, a value text, then the
        // RelativeLayout that holds them. This repeats for HBV DNA, hepatitis B and the five-item
        // panel.
        view = finder.findRequiredView(source, R.id.tv_focusresults_hbv_dna_date, "field 'mTvFocusresultsHbvDnaDate'");
        target.mTvFocusresultsHbvDnaDate = finder.castView(view, R.id.tv_focusresults_hbv_dna_date, "field 'mTvFocusresultsHbvDnaDate'");
        view = finder.findRequiredView(source, R.id.tv_focusresults_hbv_dna, "field 'mTvFocusresultsHbvDna'");
        target.mTvFocusresultsHbvDna = finder.castView(view, R.id.tv_focusresults_hbv_dna, "field 'mTvFocusresultsHbvDna'");
        view = finder.findRequiredView(source, R.id.rl_focus_hbv_dna, "field 'mRlFocusHbvDna'");
        target.mRlFocusHbvDna = finder.castView(view, R.id.rl_focus_hbv_dna, "field 'mRlFocusHbvDna'");
        view = finder.findRequiredView(source, R.id.tv_focusresults_hepatitis_date, "field 'mTvFocusresultsHepatitisDate'");
        target.mTvFocusresultsHepatitisDate = finder.castView(view, R.id.tv_focusresults_hepatitis_date, "field 'mTvFocusresultsHepatitisDate'");
        view = finder.findRequiredView(source, R.id.tv_focusresults_hepatitis, "field 'mTvFocusresultsHepatitis'");
        target.mTvFocusresultsHepatitis = finder.castView(view, R.id.tv_focusresults_hepatitis, "field 'mTvFocusresultsHepatitis'");
        view = finder.findRequiredView(source, R.id.rl_focus_hepatitis, "field 'mRlFocusHepatitis'");
        target.mRlFocusHepatitis = finder.castView(view, R.id.rl_focus_hepatitis, "field 'mRlFocusHepatitis'");
        view = finder.findRequiredView(source, R.id.tv_focusresults_hepatitis_b_five_date, "field 'mTvFocusresultsHepatitisBFiveDate'");
        target.mTvFocusresultsHepatitisBFiveDate = finder.castView(view, R.id.tv_focusresults_hepatitis_b_five_date, "field 'mTvFocusresultsHepatitisBFiveDate'");
        view = finder.findRequiredView(source, R.id.tv_focusresults_hepatitis_b_five, "field 'mTvFocusresultsHepatitisBFive'");
        target.mTvFocusresultsHepatitisBFive = finder.castView(view, R.id.tv_focusresults_hepatitis_b_five, "field 'mTvFocusresultsHepatitisBFive'");
        view = finder.findRequiredView(source, R.id.rl_focus_hepatitis_b_five, "field 'mRlFocusHepatitisBFive'");
        target.mRlFocusHepatitisBFive = finder.castView(view, R.id.rl_focus_hepatitis_b_five, "field 'mRlFocusHepatitisBFive'");
        // The liver function focus row binds only a date text and its container. No value text for
        // it exists among these fields.
        view = finder.findRequiredView(source, R.id.tv_focusresults_liver_function_date, "field 'mTvFocusresultsLiverFunctionDate'");
        target.mTvFocusresultsLiverFunctionDate = finder.castView(view, R.id.tv_focusresults_liver_function_date, "field 'mTvFocusresultsLiverFunctionDate'");
        view = finder.findRequiredView(source, R.id.rl_focusresults_liver_function, "field 'mRlFocusresultsLiverFunction'");
        target.mRlFocusresultsLiverFunction = finder.castView(view, R.id.rl_focusresults_liver_function, "field 'mRlFocusresultsLiverFunction'");
    }

    /**
     * Clears every field that bind assigned, in the same order, so a controller that is kept
     * around holds no references to a discarded view tree. Calling bind again afterwards fills
     * them all back in.
     */
    @Override public void unbind(T target) {
        target.mTvLaboratory = null;
        target.mTvHbvDna = null;
        target.mTvHepatitis = null;
        target.mLlytHepatitis = null;
        target.mLlytHepatitisBFive = null;
        target.mLlytResultsHbvDna = null;
        target.mTvAlt = null;
        target.mTvAst = null;
        target.mTvTbil = null;
        target.mTvDbil = null;
        target.mTvAlb = null;
        target.mTvHepatitisBFive = null;
        target.mTvFocusresultsHbvDnaDate = null;
        target.mTvFocusresultsHbvDna = null;
        target.mRlFocusHbvDna = null;
        target.mTvFocusresultsHepatitisDate = null;
        target.mTvFocusresultsHepatitis = null;
        target.mRlFocusHepatitis = null;
        target.mTvFocusresultsHepatitisBFiveDate = null;
        target.mTvFocusresultsHepatitisBFive = null;
        target.mRlFocusHepatitisBFive = null;
        target.mTvFocusresultsLiverFunctionDate = null;
        target.mRlFocusresultsLiverFunction = null;
    }

}
