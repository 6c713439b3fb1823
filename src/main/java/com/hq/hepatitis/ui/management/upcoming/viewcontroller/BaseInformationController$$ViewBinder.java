/*
 * Connects the five patient detail text views to BaseInformationController's fields with
 * ButterKnife. bind looks up each required id in the source, casts it to TextView and assigns it,
 * failing with the named field in the message if a view is missing, and unbind sets all five back
 * to null. The ids must match the @Bind annotations in BaseInformationController.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.view.View;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class BaseInformationController$$ViewBinder<T extends BaseInformationController> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvName'");
		target.mTvName = finder.castView(view, R.id.tv_patient_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.tv_patient_end_menstruation, "field 'mTvEndMenstruation'");
		target.mTvEndMenstruation = finder.castView(view, R.id.tv_patient_end_menstruation, "field 'mTvEndMenstruation'");
		view = finder.findRequiredView(source, R.id.tv_patient_due_date, "field 'mTvDueDate'");
		target.mTvDueDate = finder.castView(view, R.id.tv_patient_due_date, "field 'mTvDueDate'");
		view = finder.findRequiredView(source, R.id.tv_patient_infection_situation, "field 'mTvInfection'");
		target.mTvInfection = finder.castView(view, R.id.tv_patient_infection_situation, "field 'mTvInfection'");
		view = finder.findRequiredView(source, R.id.tv_patient_gestational_age, "field 'mTvGestationalAge'");
		target.mTvGestationalAge = finder.castView(view, R.id.tv_patient_gestational_age, "field 'mTvGestationalAge'");
	}

	/**
	 * After this, onBindView on the same controller would dereference null fields until bind runs
	 * again.
	 */
	@Override public void unbind(T target) {
		target.mTvName = null;
		target.mTvEndMenstruation = null;
		target.mTvDueDate = null;
		target.mTvInfection = null;
		target.mTvGestationalAge = null;
	}
}
