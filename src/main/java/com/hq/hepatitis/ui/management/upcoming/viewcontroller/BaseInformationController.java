/*
 * Shows a patient's basic pregnancy details from a BaseInformationViewModel in the patient detail
 * information layout. resLayoutId names the layout, onCreatedView binds the five text views
 * through ButterKnife, and onBindView writes the model's fields into them, so binding must come
 * before any model is shown.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.viewmodel.BaseInformationViewModel;
import com.hq.library.utils.ViewController;

/**
 * 患者基本信息
 */
public class BaseInformationController extends ViewController<BaseInformationViewModel> {
    @Bind(R.id.tv_patient_name)
    TextView mTvName;
    @Bind(R.id.tv_patient_end_menstruation)
    TextView mTvEndMenstruation;
    @Bind(R.id.tv_patient_due_date)
    TextView mTvDueDate;
    @Bind(R.id.tv_patient_infection_situation)
    TextView mTvInfection;
    @Bind(R.id.tv_patient_gestational_age)
    TextView mTvGestationalAge;

    public BaseInformationController(Context context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.layout_patient_detail_information;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(BaseInformationViewModel viewModel) {
        // A null model leaves the text views unchanged.
        if (viewModel == null) return;

        mTvDueDate.setText("预产期: " + viewModel.dueDate);
        mTvEndMenstruation.setText("末次月经: " + viewModel.endMenstruation);
        // The infection line turns patient_remind_bag when isMarkinfectionSituation is set and is
        // set back to patient_detail_text otherwise, so binding a second model on the same
        // controller does not keep an earlier highlight.
        mTvInfection.setTextColor(ContextCompat.getColor(mContext, viewModel.isMarkinfectionSituation ? R.color.patient_remind_bag : R.color.patient_detail_text));
        mTvInfection.setText("合并感染情况: " + viewModel.infectionSituation);
        // Name and gestational age are shown as given, with no label prefix.
        mTvName.setText(viewModel.name);
        mTvGestationalAge.setText(viewModel.gestationalAge);
    }
}
