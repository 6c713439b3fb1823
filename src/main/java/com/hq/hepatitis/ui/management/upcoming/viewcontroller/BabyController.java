/*
 * Fills one baby's detail card from a BabyViewModel, with labels and visible sections chosen by
 * the follow-up stage given at construction. The base ViewController is given the layout through
 * resLayoutId, onCreatedView binds the @Bind fields to that layout, and onBindView then writes the
 * model's measurements, test results and vaccination rows into them. onBindView first lets
 * changeView set the stage images and placeholder dates, then hands each entry of babyDrugList to
 * setData. setData fills hepatitis B vaccine row i and, for the first entry only, the HBIG row.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailFragment;
import com.hq.hepatitis.viewmodel.BabyViewModel;
import com.hq.library.utils.ViewController;

import java.util.List;

/**
 * 婴儿信息
 */
public class BabyController extends ViewController<BabyViewModel> {
    @Bind(R.id.tv_baby_name)
    TextView mTvName;
    @Bind(R.id.tv_baby_block_results)
    TextView mTvBlockResults;
    @Bind(R.id.tv_baby_head_circumference)
    TextView mTvHeadCircumference;
    @Bind(R.id.tv_baby_height)
    TextView mTvHeight;
    @Bind(R.id.tv_baby_weight)
    TextView mTvWeight;
    @Bind(R.id.view_baby_1)
    View mViewBaby1;
    @Bind(R.id.rl_baby_1)
    RelativeLayout mRlBaby1;
    @Bind(R.id.img_baby_1)
    ImageView mImgBaby1;
    @Bind(R.id.img_baby_2)
    ImageView mImgBaby2;
    @Bind(R.id.img_baby_3)
    ImageView mImgBaby3;

    @Bind(R.id.tv_baby_birth_defects)
    TextView mTvBirthDefects;
    @Bind(R.id.tv_baby_apgar)
    TextView mTvApgar;

    @Bind(R.id.tv_baby_result)
    TextView mTvResult;
    @Bind(R.id.tv_baby_result_hbv_dba)
    TextView mTvResultHbvDba;
    @Bind(R.id.tv_baby_result_hepatitis_b_fiver)
    TextView mTvResultHepatitisBFiver;

    @Bind(R.id.tv_baby_inoculation_1_date)
    TextView mTvBabyInoculation1Date;
    @Bind(R.id.tv_baby_inoculation_2_date)
    TextView mTvBabyInoculation2Date;
    @Bind(R.id.tv_baby_inoculation_3_date)
    TextView mTvBabyInoculation3Date;

    @Bind(R.id.tv_baby_inoculation_1_dose)
    TextView mTvBabyInoculation1Dose;
    @Bind(R.id.tv_baby_inoculation_1_place)
    TextView mTvBabyInoculation1Place;
    @Bind(R.id.tv_baby_inoculation_2_dose)
    TextView mTvBabyInoculation2Dose;
    @Bind(R.id.tv_baby_inoculation_2_place)
    TextView mTvBabyInoculation2Place;
    @Bind(R.id.tv_baby_inoculation_3_dase)
    TextView mTvBabyInoculation3Dose;
    @Bind(R.id.tv_baby_inoculation_3_place)
    TextView mTvBabyInoculation3Place;

    @Bind(R.id.tv_baby_hbig_1_date)
    TextView mTvBabyHbig1Date;
    @Bind(R.id.tv_baby_hbig_1_dase)
    TextView mTvBabyHbig1Dose;
    @Bind(R.id.tv_baby_hbig_1_place)
    TextView mTvBabyHbig1Place;

    /**
     * Follow-up stage. It is compared against the PatientDetailFragment FOLLOW_UP constants, and
     * setData also uses it as a number to limit which vaccination rows are filled.
     */
    private final int mFolloUpNumber;

    /**
     * One-based baby number, shown in the title only for multiple births.
     */
    private final int mNumber;
    private final boolean mIsMultipleBirth;

    /**
     * followUpNumber is the follow-up stage that drives which sections and vaccination rows appear;
     * babyIndex is zero-based, stored one higher so the label reads 1, 2, 3.
     */
    public BabyController(Context context, int followUpNumber, int babyIndex, boolean isMultipleBirth) {
        super(context);
        mFolloUpNumber = followUpNumber;
        mNumber = babyIndex + 1;
        mIsMultipleBirth = isMultipleBirth;
    }

    @Override
    protected int resLayoutId() {
        return R.layout.layout_baby;
    }

    @Override
    protected void onCreatedView(View view) {
        // Must happen before onBindView, which dereferences these fields without null checks.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(BabyViewModel viewModel) {
        // A null model leaves the views with whatever the layout or an earlier bind put there.
        if (viewModel == null) {
            return;
        }
        mTvWeight.setText("体重: " + viewModel.bodyWeight);
        mTvHeight.setText("身高: " + viewModel.height);
        mTvHeadCircumference.setText("头围：" + viewModel.headCircumference);

        // The FOLLOW_UP_5 stage shows the 7 to 12 month view: Apgar and birth defects are hidden,
        // and the blocking result is shown, coloured patient_baby_block_result_success when
        // isMarkBlockResults is true. Every other stage uses the at-birth title and the 4 to 8
        // week result heading, and does not change the visibility of mTvBlockResults here.
        if (mFolloUpNumber == PatientDetailFragment.FOLLOW_UP_5) {
            mTvName.setText("宝宝" + getBabayNumber() + "信息（7~12月）");
            mTvResult.setText("宝宝化验结果（7~12月）");
            mTvApgar.setVisibility(View.GONE);
            mTvBirthDefects.setVisibility(View.GONE);
            mTvBlockResults.setVisibility(View.VISIBLE);
            mTvBlockResults.setText("阻断结果: " + viewModel.blockResults);
            mTvBlockResults.setTextColor(ContextCompat.getColor(mContext, viewModel.isMarkBlockResults() ? R.color.patient_baby_block_result_success : R.color.patient_detail_text));
        } else {
            mTvResult.setText("宝宝化验结果（4~8周）");
            mTvName.setText("宝宝" + getBabayNumber() + "信息（出生时）");
            mTvBirthDefects.setText("出生缺陷: " + viewModel.birthDefects);
            mTvBirthDefects.setTextColor(getTextColor(viewModel.isMarkBirthDefects));
            mTvApgar.setText("Apgar评分：" + viewModel.apgar);
            mTvApgar.setTextColor(getTextColor(viewModel.isMarkApgar));
        }

        mTvResultHbvDba.setText(viewModel.hbvDbna);
        mTvResultHbvDba.setTextColor(getTextColor(viewModel.isMarkHbvDna));
        mTvResultHepatitisBFiver.setText(viewModel.hepatitisBFiver);

        List<BabyViewModel.BabyDrugViewModel> babyDrugViewModels = viewModel.babyDrugList;
        // changeView runs before the list checks, so stage images and placeholder dates are set
        // even when the list is null, empty or longer than three.
        changeView();

        // Only lists of one to three entries are used, matching the three vaccination rows, which
        // keeps i within 0..2 in setData. A list of four or more leaves the rows as changeView
        // left them rather than using the first three.
        if (babyDrugViewModels == null || babyDrugViewModels.isEmpty() || babyDrugViewModels.size() > 3) return;

        for (int i = 0; i < babyDrugViewModels.size(); i++) {
            setData(babyDrugViewModels.get(i), i);
        }
    }

    /**
     * Single births get no number, so the title carries only its fixed prefix and suffix.
     */
    private String getBabayNumber() {
        return mIsMultipleBirth ? String.valueOf(mNumber) : "";
    }

    /**
     * Marked values use patient_remind_bag, and all others use the normal patient_detail_text
     * colour.
     */
    private int getTextColor(boolean isMark) {
        return ContextCompat.getColor(mContext, isMark ? R.color.patient_remind_bag : R.color.patient_detail_text);
    }

    /**
     * FOLLOW_UP_3 sets mViewBaby1 and mRlBaby1 to VISIBLE, sets only the first marker image and
     * writes the "not yet due for vaccination" placeholder into rows 2 and 3. FOLLOW_UP_4 sets two
     * markers and the placeholder for row 3 only, and any other stage sets all three markers and
     * no placeholders. setData may later overwrite these dates for the rows it fills.
     */
    private void changeView() {
        if (mFolloUpNumber == PatientDetailFragment.FOLLOW_UP_3) {
            mViewBaby1.setVisibility(View.VISIBLE);
            mRlBaby1.setVisibility(View.VISIBLE);

            mImgBaby1.setImageResource(R.drawable.p_1);
            mTvBabyInoculation2Date.setText("未到接种时间");
            mTvBabyInoculation3Date.setText("未到接种时间");
        } else if (mFolloUpNumber == PatientDetailFragment.FOLLOW_UP_4) {
            mImgBaby1.setImageResource(R.drawable.p_1);
            mImgBaby2.setImageResource(R.drawable.p_2);
            mTvBabyInoculation3Date.setText("未到接种时间");
        } else {
            mImgBaby1.setImageResource(R.drawable.p_1);
            mImgBaby2.setImageResource(R.drawable.p_2);
            mImgBaby3.setImageResource(R.drawable.p_3);
        }
    }

    private void setData(BabyViewModel.BabyDrugViewModel viewModel, int i) {
        // Row i is filled only when i + 3 is at most the follow-up number. For example, a
        // follow-up number of 4 admits i = 0 and 1, 3 admits only i = 0, and i = 2 needs 5 or
        // more.
        if (viewModel == null || i < 0 || i > 3 || i + 3 > mFolloUpNumber) return;
        // 乙肝疫苗
        TextView[] dateViews = new TextView[3];
        // Index i picks the same row across the date, dose and place arrays.
        dateViews[0] = mTvBabyInoculation1Date;
        dateViews[1] = mTvBabyInoculation2Date;
        dateViews[2] = mTvBabyInoculation3Date;

        TextView[] doseViews = new TextView[3];
        doseViews[0] = mTvBabyInoculation1Dose;
        doseViews[1] = mTvBabyInoculation2Dose;
        doseViews[2] = mTvBabyInoculation3Dose;

        TextView[] placeViews = new TextView[3];
        placeViews[0] = mTvBabyInoculation1Place;
        placeViews[1] = mTvBabyInoculation2Place;
        placeViews[2] = mTvBabyInoculation3Place;

        // When the dose was not given, the dose cell shows a fixed "reason not vaccinated" label
        // and the place cell holds the reason. The date turns patient_remind_bag only when
        // isMarkHepatitis is set, and otherwise keeps its current colour.
        if (!viewModel.isHadHepatitis) {
            dateViews[i].setText(viewModel.hepatitisBDate);
            if (viewModel.isMarkHepatitis) {
                dateViews[i].setTextColor(ContextCompat.getColor(mContext, R.color.patient_remind_bag));
            }
            doseViews[i].setText("未接种原因：");
            placeViews[i].setText(viewModel.hepatitisReason);
        } else {
            dateViews[i].setText(viewModel.hepatitisBDate);
            doseViews[i].setText("接种剂量: " + viewModel.hepatitisBDose);
            placeViews[i].setText("接种部位: " + viewModel.hepatitisBPlace);
        }

        // There is only one HBIG row, so it is filled from the first list entry alone, with the
        // same given/not-given split as the vaccine row.
        if (i == 0) {
            if (!viewModel.isHadHbig) {
                mTvBabyHbig1Date.setText(viewModel.hBIGDate);
                if (viewModel.isMarkHbig) {
                    mTvBabyHbig1Date.setTextColor(ContextCompat.getColor(mContext, R.color.patient_remind_bag));
                }
                mTvBabyHbig1Dose.setText("未接种原因:");
                mTvBabyHbig1Place.setText(viewModel.hBIGReason);
            } else {
                mTvBabyHbig1Date.setText(viewModel.hBIGDate);
                mTvBabyHbig1Dose.setText("接种剂量: " + viewModel.hBIGDose);
                mTvBabyHbig1Place.setText("接种部位: " + viewModel.hBIGPlace);
            }
        }
    }
}
