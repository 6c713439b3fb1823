/*
 * Shows a treatment section as a heading plus one inflated row per DrugViewModel in the list. Each
 * bind rebuilds the rows from scratch, and a null or empty list leaves only the placeholder
 * heading.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.viewmodel.DrugViewModel;
import com.hq.library.utils.ViewController;

import java.util.List;

public class TreatmentController extends ViewController<List<DrugViewModel>> {
    @Bind(R.id.tv_treatment)
    TextView mTvTreatment;
    @Bind(R.id.llyt_treatment_container)
    LinearLayout mLyContainer;

    public TreatmentController(Context context) {
        super(context);
    }

    @Override
    protected void onCreatedView(View mView) {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void onBindView(List<DrugViewModel> viewModel) {
        // Clearing first keeps rows from an earlier bind from piling up when the list changes or
        // becomes empty.
        mLyContainer.removeAllViews();
        // A null or empty list only sets the placeholder text.
        if (null == viewModel || viewModel.size() <= 0) {
            mTvTreatment.setText("乙肝治疗情况：尚无服用抗病毒或保肝药物记录");
        } else {
            mTvTreatment.setText("乙肝治疗情况");
            for (DrugViewModel model : viewModel) {
                // Inflating with the container as parent but not attached gives the row the
                // container's layout params. addView then attaches the row once.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_treatment_item,
                        mLyContainer, false);
                TextView tvNameDate = (TextView) view.findViewById(R.id.tv_treatment_name_date);
                TextView tvDose = (TextView) view.findViewById(R.id.tv_treatment_dose);
                TextView tvWay = (TextView) view.findViewById(R.id.tv_treatment_way);
                // Each row shows the name with the date, the dose and the way on three labeled
                // lines.
                tvNameDate.setText(model.name + ": " + model.date);
                tvDose.setText("每日总剂量: " + model.dose);
                tvWay.setText("给药途径: " + model.way);
                mLyContainer.addView(view);
            }
        }
    }

    @Override
    protected int resLayoutId() {
        // Layout whose ids the generated binder looks up.
        return R.layout.layout_treatment;
    }

}
