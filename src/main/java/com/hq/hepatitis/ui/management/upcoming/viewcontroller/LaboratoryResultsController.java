/*
 * Renders a maternal laboratory result card for one follow-up visit from a
 * LaboratoryResultViewModel. The constructor fixes the scene type and the follow-up stage, and
 * onCreatedView binds the views of layout_laboratory_results. onBindView then writes the liver
 * values, colours each one by its mark flag, and chooses which rows stay visible. The focus scene
 * hides the regular hepatitis rows and fills dated focus rows. Any other scene hides the focus
 * rows and filters the hepatitis rows by stage.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailActivity;
import com.hq.hepatitis.ui.management.upcoming.detail.PatientDetailFragment;
import com.hq.hepatitis.viewmodel.LaboratoryResultViewModel;
import com.hq.library.utils.ViewController;

public class LaboratoryResultsController extends ViewController<LaboratoryResultViewModel> {

    @Bind(R.id.tv_laboratory)
    TextView mTvLaboratory;

    @Bind(R.id.tv_results_hbv_dna)
    TextView mTvHbvDna;

    @Bind(R.id.tv_results_hepatitis)
    TextView mTvHepatitis;

    @Bind(R.id.llyt_result_hepatitis)
    LinearLayout mLlytHepatitis;

    @Bind(R.id.llyt_results_hepatitis_b_five)
    LinearLayout mLlytHepatitisBFive;

    @Bind(R.id.llyt_results_hbv_dna)
    LinearLayout mLlytResultsHbvDna;

    @Bind(R.id.tv_results_alt)
    TextView mTvAlt;

    @Bind(R.id.tv_results_hbv_ast)
    TextView mTvAst;

    @Bind(R.id.tv_results_tbil)
    TextView mTvTbil;

    @Bind(R.id.tv_results_dbil)
    TextView mTvDbil;

    @Bind(R.id.tv_results_alb)
    TextView mTvAlb;

    @Bind(R.id.tv_results_hepatitis_b_five)
    TextView mTvHepatitisBFive;

    @Bind(R.id.tv_focusresults_hbv_dna_date)
    TextView mTvFocusresultsHbvDnaDate;

    @Bind(R.id.tv_focusresults_hbv_dna)
    TextView mTvFocusresultsHbvDna;

    @Bind(R.id.rl_focus_hbv_dna)
    RelativeLayout mRlFocusHbvDna;

    @Bind(R.id.tv_focusresults_hepatitis_date)
    TextView mTvFocusresultsHepatitisDate;

    @Bind(R.id.tv_focusresults_hepatitis)
    TextView mTvFocusresultsHepatitis;

    @Bind(R.id.rl_focus_hepatitis)
    RelativeLayout mRlFocusHepatitis;

    @Bind(R.id.tv_focusresults_hepatitis_b_five_date)
    TextView mTvFocusresultsHepatitisBFiveDate;

    @Bind(R.id.tv_focusresults_hepatitis_b_five)
    TextView mTvFocusresultsHepatitisBFive;

    @Bind(R.id.rl_focus_hepatitis_b_five)
    RelativeLayout mRlFocusHepatitisBFive;

    @Bind(R.id.tv_focusresults_liver_function_date)
    TextView mTvFocusresultsLiverFunctionDate;

    @Bind(R.id.rl_focusresults_liver_function)
    RelativeLayout mRlFocusresultsLiverFunction;

    /**
     * Follow-up stage. It is compared with the PatientDetailFragment FOLLOW_UP constants to pick
     * the heading and the hepatitis rows that stay visible.
     */
    private final int mFollowUp;

    /**
     * mType 1 shows the focus result rows, any other value the regular result rows
     */
    private final int mType;

    /**
     * Both settings are final, so every bind of one instance shows the same rows, and a different
     * scene or stage needs a new controller.
     */
    public LaboratoryResultsController(Context context,int type,int followUp) {
        super(context);
        mFollowUp = followUp;
        mType     = type;
    }

    @Override
    protected void onCreatedView(View view) {
        // 传递view ，拿到控制对象
        ButterKnife.bind(this, view);
    }

    /**
     * A null model leaves every view as it was. Rows are only ever set to GONE here, never back to
     * VISIBLE. That is consistent because mType and mFollowUp cannot change between binds.
     */
    @Override
    protected void onBindView(LaboratoryResultViewModel inforamtion) {
        if(null == inforamtion){
            return;
        }
        // The heading depends on the stage alone, not on the model.
        mTvLaboratory.setText(getLaboratoryText());
        mTvAlt.setText(inforamtion.alt);
        mTvAlt.setTextColor(getTextColor(inforamtion.isMarkAlt));
        mTvAst.setText(inforamtion.ast);
        mTvAst.setTextColor(getTextColor(inforamtion.isMarkAst));
        mTvTbil.setText(inforamtion.tBIL);
        mTvTbil.setTextColor(getTextColor(inforamtion.isMarkTbil));
        mTvDbil.setText(inforamtion.dBIL);
        mTvDbil.setTextColor(getTextColor(inforamtion.isMarkDbil));
        mTvAlb.setText(inforamtion.alb);
        mTvAlb.setTextColor(getTextColor(inforamtion.isMarkAlb));

        // mType is matched against PatientDetailActivity.FROM_FOCUS_SCEN. Any other value falls
        // through to the regular branch.
        if(PatientDetailActivity.FROM_FOCUS_SCEN == mType ){
            mLlytHepatitisBFive.setVisibility(View.GONE);
            mLlytResultsHbvDna.setVisibility(View.GONE);
            mLlytHepatitis.setVisibility(View.GONE);

            // Focus values use the same mark-colour rule as the liver values. Each date gets a
            // fixed label in front of it, so a null date shows as the word null.
            mTvFocusresultsHbvDna.setText(inforamtion.hbvDba);
            mTvFocusresultsHbvDna.setTextColor(getTextColor(inforamtion.isMarkHbvDba));
            mTvFocusresultsHbvDnaDate.setText("日期："+inforamtion.hbvDbaDate);

            mTvFocusresultsHepatitis.setText(inforamtion.hepatitisB);
            mTvFocusresultsHepatitis.setTextColor(getTextColor(inforamtion.isMarkhepatitisB));
            mTvFocusresultsHepatitisDate.setText("日期："+inforamtion.hepatitisBDate);

            mTvHepatitisBFive.setText(inforamtion.hepatitisBFive);
            mTvFocusresultsHepatitisBFive.setText(inforamtion.hepatitisBFive);
            mTvFocusresultsHepatitisBFiveDate.setText("日期："+inforamtion.hepatitisBFiveDate);

              mTvFocusresultsLiverFunctionDate.setText("日期："+inforamtion.liverFunctionDate);


        }else{

            // All four focus containers are hidden, so only the regular rows remain.
            mRlFocusHbvDna.setVisibility(View.GONE);
            mRlFocusHepatitis.setVisibility(View.GONE);
            mRlFocusHepatitisBFive.setVisibility(View.GONE);
            mRlFocusresultsLiverFunction.setVisibility(View.GONE);
            //乙肝免疫功能
            if(mFollowUp >= PatientDetailFragment.FOLLOW_UP_3){
                // The immune-function row is dropped for any stage whose value is at least
                // FOLLOW_UP_3. At smaller stages it is filled and coloured instead.
                mLlytHepatitis.setVisibility(View.GONE);
            }else{
                mTvHepatitis.setText(inforamtion.hepatitisB);
                mTvHepatitis.setTextColor(getTextColor(inforamtion.isMarkhepatitisB));
            }
            //乙肝五项
            if(mFollowUp ==PatientDetailFragment.FOLLOW_UP_3 || mFollowUp ==PatientDetailFragment.FOLLOW_UP_5){
                // The five-item panel is hidden only at FOLLOW_UP_3 and FOLLOW_UP_5. For example,
                // at FOLLOW_UP_3 both hepatitis rows go, which leaves HBV DNA as the only
                // hepatitis value shown.
                mLlytHepatitisBFive.setVisibility(View.GONE);
            }else{
                // The five-item text gets no mark colour, unlike the other values.
                mTvHepatitisBFive.setText(inforamtion.hepatitisBFive);
            }

            //乙肝病毒
                mTvHbvDna.setText(inforamtion.hbvDba);
                // HBV DNA is filled and coloured at every stage of the regular scene.
                mTvHbvDna.setTextColor(getTextColor(inforamtion.isMarkHbvDba));

        }
    }
    /**
     * Maps the stage to a heading that names the visit window, from weeks 12 to 24 of pregnancy
     * through to 7 to 12 months after birth. A stage outside the five constants gives an empty
     * heading.
     */
    private String getLaboratoryText(){
        switch (mFollowUp){
            case PatientDetailFragment.FOLLOW_UP_1:
                return "产妇化验结果 (孕12-24周访视)";
            case PatientDetailFragment.FOLLOW_UP_2:
                return "产妇化验结果 (孕24-32周访视)";
            case PatientDetailFragment.FOLLOW_UP_3:
                return "产妇化验结果 (分娩访视)";
            case PatientDetailFragment.FOLLOW_UP_4:
                return "产妇化验结果 (产后4~8周访视)";
            case PatientDetailFragment.FOLLOW_UP_5:
                return  "产妇化验结果 (产后7~12月访视)";
            default:
                return "";
        }
    }
    /**
     * Marked values use patient_remind_bag and all others use patient_detail_bottom_text. The
     * colour is resolved through the inherited mContext on every call.
     */
    private int getTextColor(boolean isMark){
        return ContextCompat.getColor(mContext, isMark ? R.color.patient_remind_bag : R.color.patient_detail_bottom_text);
    }
    /**
     * This layout has to contain every id the generated binder looks up, or binding fails.
     */
    @Override
    protected int resLayoutId() {
        return R.layout.layout_laboratory_results;
    }

}
