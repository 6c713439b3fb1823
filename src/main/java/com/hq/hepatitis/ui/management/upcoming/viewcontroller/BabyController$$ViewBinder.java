/*
 * Connects the text, image, layout and plain views of the baby detail layout to the matching
 * fields of a BabyController through ButterKnife's ViewBinder contract. bind looks up each
 * required view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target, and unbind later clears the same fields. Each resource id here must
 * agree with the @Bind annotation on the same field in BabyController, because both describe the
 * same view.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

/**
 * Typed on T extends BabyController so it can write the package-private fields of BabyController,
 * or of a subclass, by direct assignment.
 */
public class BabyController$$ViewBinder<T extends BabyController> implements ButterKnife.ViewBinder<T> {
	/**
	 * For each field, findRequiredView looks up the id in source and fails with an error carrying
	 * the "field '...'" description when the view is absent, so a layout missing any one of these
	 * ids stops binding at that point with the earlier fields already set. castView then converts
	 * the found view to the field's type, again naming the field if the cast does not fit. source
	 * is whatever root the finder searches, such as the view passed to ButterKnife.bind.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.tv_baby_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.tv_baby_weight, "field 'mTvWeight'");
		target.mTvWeight = finder.castView(view, R.id.tv_baby_weight, "field 'mTvWeight'");
		view = finder.findRequiredView(source, R.id.tv_baby_height, "field 'mTvHeight'");
		target.mTvHeight = finder.castView(view, R.id.tv_baby_height, "field 'mTvHeight'");
		view = finder.findRequiredView(source, R.id.tv_baby_head_circumference, "field 'mTvHeadCircumference'");
		target.mTvHeadCircumference = finder.castView(view, R.id.tv_baby_head_circumference, "field 'mTvHeadCircumference'");
		view = finder.findRequiredView(source, R.id.tv_baby_apgar, "field 'mTvApgar'");
		target.mTvApgar = finder.castView(view, R.id.tv_baby_apgar, "field 'mTvApgar'");
		view = finder.findRequiredView(source, R.id.tv_baby_birth_defects, "field 'mTvBirthDefects'");
		target.mTvBirthDefects = finder.castView(view, R.id.tv_baby_birth_defects, "field 'mTvBirthDefects'");
		view = finder.findRequiredView(source, R.id.tv_baby_block_results, "field 'mTvBlockResults'");
		target.mTvBlockResults = finder.castView(view, R.id.tv_baby_block_results, "field 'mTvBlockResults'");
		view = finder.findRequiredView(source, R.id.tv_baby_result, "field 'mTvResult'");
		target.mTvResult = finder.castView(view, R.id.tv_baby_result, "field 'mTvResult'");
		view = finder.findRequiredView(source, R.id.tv_baby_result_hbv_dba, "field 'mTvResultHbvDba'");
		target.mTvResultHbvDba = finder.castView(view, R.id.tv_baby_result_hbv_dba, "field 'mTvResultHbvDba'");
		view = finder.findRequiredView(source, R.id.tv_baby_result_hepatitis_b_fiver, "field 'mTvResultHepatitisBFiver'");
		target.mTvResultHepatitisBFiver = finder.castView(view, R.id.tv_baby_result_hepatitis_b_fiver, "field 'mTvResultHepatitisBFiver'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_1_date, "field 'mTvBabyInoculation1Date'");
		target.mTvBabyInoculation1Date = finder.castView(view, R.id.tv_baby_inoculation_1_date, "field 'mTvBabyInoculation1Date'");
		view = finder.findRequiredView(source, R.id.view_baby_1, "field 'mViewBaby1'");
		// mViewBaby1 is declared as a plain View, so the found view is stored as is, with no cast
		// step.
		target.mViewBaby1 = view;
		view = finder.findRequiredView(source, R.id.tv_baby_hbig_1_date, "field 'mTvBabyHbig1Date'");
		target.mTvBabyHbig1Date = finder.castView(view, R.id.tv_baby_hbig_1_date, "field 'mTvBabyHbig1Date'");
		view = finder.findRequiredView(source, R.id.rl_baby_1, "field 'mRlBaby1'");
		target.mRlBaby1 = finder.castView(view, R.id.rl_baby_1, "field 'mRlBaby1'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_2_date, "field 'mTvBabyInoculation2Date'");
		target.mTvBabyInoculation2Date = finder.castView(view, R.id.tv_baby_inoculation_2_date, "field 'mTvBabyInoculation2Date'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_3_date, "field 'mTvBabyInoculation3Date'");
		target.mTvBabyInoculation3Date = finder.castView(view, R.id.tv_baby_inoculation_3_date, "field 'mTvBabyInoculation3Date'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_1_dose, "field 'mTvBabyInoculation1Dose'");
		target.mTvBabyInoculation1Dose = finder.castView(view, R.id.tv_baby_inoculation_1_dose, "field 'mTvBabyInoculation1Dose'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_1_place, "field 'mTvBabyInoculation1Place'");
		target.mTvBabyInoculation1Place = finder.castView(view, R.id.tv_baby_inoculation_1_place, "field 'mTvBabyInoculation1Place'");
		// The id tv_baby_hbig_1_dase feeds mTvBabyHbig1Dose and also appears in that field's
		// @Bind, so both must change together if the layout id changes.
		view = finder.findRequiredView(source, R.id.tv_baby_hbig_1_dase, "field 'mTvBabyHbig1Dose'");
		target.mTvBabyHbig1Dose = finder.castView(view, R.id.tv_baby_hbig_1_dase, "field 'mTvBabyHbig1Dose'");
		view = finder.findRequiredView(source, R.id.tv_baby_hbig_1_place, "field 'mTvBabyHbig1Place'");
		target.mTvBabyHbig1Place = finder.castView(view, R.id.tv_baby_hbig_1_place, "field 'mTvBabyHbig1Place'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_2_dose, "field 'mTvBabyInoculation2Dose'");
		target.mTvBabyInoculation2Dose = finder.castView(view, R.id.tv_baby_inoculation_2_dose, "field 'mTvBabyInoculation2Dose'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_2_place, "field 'mTvBabyInoculation2Place'");
		target.mTvBabyInoculation2Place = finder.castView(view, R.id.tv_baby_inoculation_2_place, "field 'mTvBabyInoculation2Place'");
		// Likewise tv_baby_inoculation_3_dase feeds mTvBabyInoculation3Dose and must stay in step
		// with its @Bind.
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_3_dase, "field 'mTvBabyInoculation3Dose'");
		target.mTvBabyInoculation3Dose = finder.castView(view, R.id.tv_baby_inoculation_3_dase, "field 'mTvBabyInoculation3Dose'");
		view = finder.findRequiredView(source, R.id.tv_baby_inoculation_3_place, "field 'mTvBabyInoculation3Place'");
		target.mTvBabyInoculation3Place = finder.castView(view, R.id.tv_baby_inoculation_3_place, "field 'mTvBabyInoculation3Place'");
		// These three image views are the stage markers that BabyController.changeView fills with
		// p_1, p_2 and p_3 depending on the follow-up stage.
		view = finder.findRequiredView(source, R.id.img_baby_1, "field 'mImgBaby1'");
		target.mImgBaby1 = finder.castView(view, R.id.img_baby_1, "field 'mImgBaby1'");
		view = finder.findRequiredView(source, R.id.img_baby_2, "field 'mImgBaby2'");
		target.mImgBaby2 = finder.castView(view, R.id.img_baby_2, "field 'mImgBaby2'");
		view = finder.findRequiredView(source, R.id.img_baby_3, "field 'mImgBaby3'");
		target.mImgBaby3 = finder.castView(view, R.id.img_baby_3, "field 'mImgBaby3'");
	}

	/**
	 * Sets every one of the 27 fields assigned in bind back to null, so the controller keeps no
	 * reference to the views. After this, a call that touches them, such as onBindView, would
	 * throw a NullPointerException until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.mTvName = null;
		target.mTvWeight = null;
		target.mTvHeight = null;
		target.mTvHeadCircumference = null;
		target.mTvApgar = null;
		target.mTvBirthDefects = null;
		target.mTvBlockResults = null;
		target.mTvResult = null;
		target.mTvResultHbvDba = null;
		target.mTvResultHepatitisBFiver = null;
		target.mTvBabyInoculation1Date = null;
		target.mViewBaby1 = null;
		target.mTvBabyHbig1Date = null;
		target.mRlBaby1 = null;
		target.mTvBabyInoculation2Date = null;
		target.mTvBabyInoculation3Date = null;
		target.mTvBabyInoculation1Dose = null;
		target.mTvBabyInoculation1Place = null;
		target.mTvBabyHbig1Dose = null;
		target.mTvBabyHbig1Place = null;
		target.mTvBabyInoculation2Dose = null;
		target.mTvBabyInoculation2Place = null;
		target.mTvBabyInoculation3Dose = null;
		target.mTvBabyInoculation3Place = null;
		target.mImgBaby1 = null;
		target.mImgBaby2 = null;
		target.mImgBaby3 = null;
	}
}
