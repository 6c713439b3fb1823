/*
 * Renders one pregnancy follow-up section from a PregnacyViewModel. It shows a heading chosen by
 * the follow-up stage given at construction, then bleeding information and the nature and measures
 * lines. The model decides whether the bleeding container is shown, and isNatureMark switches the
 * nature line's color to patient_remind_bag.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailFragment;
import com.hq.hepatitis.viewmodel.PregnacyViewModel;
import com.hq.library.utils.ViewController;

public class PregnancyController extends ViewController<PregnacyViewModel> {
    @Bind(R.id.tv_pregnacy)
    TextView mTvPregnacy;
    @Bind(R.id.tv_tv_pregnacy_bleeding)
    TextView mTvBleeding;
    @Bind(R.id.tv_the_way)
    TextView mTvNature;
    @Bind(R.id.tv_pregnacy_brith_number)
    TextView mTvMeasures;
    @Bind(R.id.llyt_follow_up)
    LinearLayout mLinearLayout;

    private final int mFollowUp;//1:孕12-24周、2:孕24-32周、其他:分娩访视

    public PregnancyController(Context context, int followUp) {
        super(context);
        // The stage is fixed for the controller's lifetime, so every bind shows the same heading.
        mFollowUp = followUp;
    }

    @Override
    protected void onCreatedView(View mView) {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void onBindView(PregnacyViewModel viewModel) {
        if (null == viewModel) return;
        // Values other than FOLLOW_UP_1 and FOLLOW_UP_2 all fall through to the last heading.
        if (mFollowUp == PatientDetailFragment.FOLLOW_UP_1) {
            mTvPregnacy.setText("妊娠相关检查 (孕12-24周访视)");
        } else if (mFollowUp == PatientDetailFragment.FOLLOW_UP_2) {
            mTvPregnacy.setText("妊娠相关检查 (孕24-32周访视)");
        } else {
            mTvPregnacy.setText("妊娠相关检查 (分娩访视)");
        }
        // When isShow is false, the container is hidden and a fixed no-bleeding text replaces
        // bleedingDate.
        if(viewModel.isShow()){
            mLinearLayout.setVisibility(View.VISIBLE);
            mTvBleeding.setText("阴道出血：" + viewModel.bleedingDate);
        }else{
            mLinearLayout.setVisibility(View.GONE);
            mTvBleeding.setText("阴道出血：  本次检查无阴道出血");
        }
        // Nature and measures are set whatever isShow returns.
        mTvNature.setText("性质：" + viewModel.nature);
        mTvMeasures.setText("措施：" + viewModel.measures);
        mTvNature.setTextColor(ContextCompat.getColor(mContext, viewModel.isNatureMark() ? R.color
                .patient_remind_bag : R.color.patient_detail_text));
    }

    @Override
    protected int resLayoutId() {
        return R.layout.layout_patient_detail_follow_up;
    }
}
