/*
 * Shows a patient's flagged laboratory findings for the mother and each baby, plus an editable
 * advice text and a check box, and publishes the advice over EventBus. newIntance stores the
 * patient detail and phone as arguments. initViewAndEvents reads them, builds one result row per
 * view model, attaches the text and check-box listeners, and then asks MedicalAdvicePresenter for
 * stored advice. That advice comes back through showResult into the text field. Each change to the
 * text or the check state that passes the listener guards posts the same AdviceEvent instance.
 */
package com.hq.hepatitis.ui.management.upcoming.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.BaseFragment;
import com.hq.hepatitis.eventbus.AdviceEvent;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.MedicalAdviceViewModel;
import com.hq.hepatitis.viewmodel.PatientDetailViewModel;
import com.hq.library.utils.Logger;
import com.hq.library.widget.ProgressLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MedicalAdviceFragment extends BaseFragment<MedicalAdvicePresenter> implements MedicalAdviceContract.View {
    /**
     * Argument keys shared by newIntance and initViewAndEvents; both sides must use the same
     * constant.
     */
    private static final String LABORATORYRESULT = "LABORATORYRESULT";
    private static final String FOLLOW_UP = "FOLLOW_UP";
    @Bind(R.id.et_medical_advicel)
    EditText mEtMedicalAdvicel;
    @Bind(R.id.ck_medical)
    CheckBox mCkMedical;
    @Bind(R.id.rl_medical_no_result)
    RelativeLayout mRlNoResult;
    @Bind(R.id.ll_result)
    LinearLayout llResult;

    private LayoutInflater mInflater;

    /**
     * A single event object is reused and its fields overwritten for every post.
     */
    AdviceEvent mEvent;

    public static MedicalAdviceFragment newIntance(String phone, PatientDetailViewModel patientDetail) {
        MedicalAdviceFragment fragment = new MedicalAdviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LABORATORYRESULT, patientDetail);
        bundle.putString(FOLLOW_UP, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragement_medical_advice;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MedicalAdvicePresenter(mContext, this);
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initViewAndEvents() {
        mEvent = new AdviceEvent();
        // Relies on the arguments set by newIntance; a fragment created any other way has no
        // arguments to read here.
        PatientDetailViewModel patientDetail = (PatientDetailViewModel) getArguments().getSerializable(LABORATORYRESULT);
        String phone = getArguments().getString(FOLLOW_UP);
        List<MedicalAdviceViewModel> viewModels = MedicalAdviceViewModel.translate(patientDetail.laboratoryResult, patientDetail.babyInformation);
        setResultView(viewModels);
        mEtMedicalAdvicel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.d("afterTextChanged", s.toString());
                // Typing publishes only while the box is checked; if the text becomes blank, the
                // post carries hadSuggest false. The setText in showResult also reaches this
                // watcher.
                if (mCkMedical.isChecked()) {
                    handleEvent(mCkMedical.isChecked(), s.toString());
                }
            }
        });
        mCkMedical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling with blank text posts nothing. With text present, checking posts
                // hadSuggest true and unchecking posts false.
                if (mEtMedicalAdvicel.getText().toString().trim().length() > 0) {
                    handleEvent(isChecked, mEtMedicalAdvicel.getText().toString());
                }
            }
        });
        // Requested after the listeners are attached, so the returned advice passes through
        // afterTextChanged and is posted if the box is already checked.
        mPresenter.getData(phone);


    }


    private void setResultView(List<MedicalAdviceViewModel> viewModels) {
        // Null or empty input shows the no-result panel and returns early, leaving any earlier
        // rows in llResult untouched.
        if (viewModels == null || viewModels.size() == 0) {
            mRlNoResult.setVisibility(View.VISIBLE);
            return;
        }
        if (this.mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        llResult.removeAllViews();
        for (MedicalAdviceViewModel viewModel : viewModels) {
            View view = this.mInflater.inflate(R.layout.item_medical_advice, null);
            TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
            TextView tvResult0 = (TextView) view.findViewById(R.id.tv_result);
            TextView tvResult1 = (TextView) view.findViewById(R.id.tv_result_1);
            TextView tvResult2 = (TextView) view.findViewById(R.id.tv_result_2);
            String label = "";
            // Type 0 labels the mother; any other type labels a baby numbered by that type, e.g.
            // type 2 gives "宝宝2：".
            if (viewModel.type == 0) {
                label = "母亲";
            } else {
                label = "宝宝" + viewModel.type;
            }
            label = label + "：";
            tvLabel.setText(label);
            String hbvDnaResult = null;
            String ultrasoundResult = null;
            String hepatitisBFiveResult = null;
            
            //HBV - DNA 异常
            if (viewModel.isMarkHbvDna) {
                hbvDnaResult = "HBV-DNA 异常";
            }

            //乙超 异常 只有母亲 才有这个 其他 数据。
            if (viewModel.type == 0 && viewModel.isMarkhepatitisB) {
                ultrasoundResult = "肝胆B超 异常";
            }

            //乙肝五项
            if (viewModel.isMarkHepatitisBFive) {
                hepatitisBFiveResult = "乙肝五项 ".concat(viewModel.hepatitisBFiver);
            }


            // Only non-empty texts are kept, in the fixed order HBV-DNA, ultrasound, then
            // hepatitis B five items.
            List<String> results = new ArrayList<>();
            if (StringUtils.noEmpty(hbvDnaResult)) {
                results.add(hbvDnaResult);
            }
            if (StringUtils.noEmpty(ultrasoundResult)) {
                results.add(ultrasoundResult);
            }
            if (StringUtils.noEmpty(hepatitisBFiveResult)) {
                results.add(hepatitisBFiveResult);
            }
            // The cases fall through on purpose. With two results, tv_result_1 gets results[1] and
            // tv_result gets results[0]. With none, the row keeps only its label.
            switch (results.size()) {
                case 3:
                    setView(tvResult2, results.get(2));
                case 2:
                    setView(tvResult1, results.get(1));
                case 1:
                    setView(tvResult0, results.get(0));
                    break;
            }
            



            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            llResult.addView(view, params);
        }
        // Every loop pass adds a row, so after a non-empty list this always hides the panel.
        mRlNoResult.setVisibility(llResult.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setView(TextView view, String s) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.setText(s);
    }

    private void handleEvent(boolean isChecked, String text) {
        // Blank text or an unchecked box both post hadSuggest false, still carrying the current
        // text.
        if (isChecked && text.trim().length() > 0) {
            mEvent.content = text;
            mEvent.hadSuggest = true;
            EventBus.getDefault().post(mEvent);
        } else {
            mEvent.content = text;
            mEvent.hadSuggest = false;
            EventBus.getDefault().post(mEvent);
        }
    }

    @OnClick(R.id.tv_medical)
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_medical) {
            // Tapping the tv_medical label toggles the box, which in turn runs the check listener.
            mCkMedical.setChecked(!mCkMedical.isChecked());
        }
    }

    @Override
    public void showResult(String result) {
        // The server value goes through StringUtils.getS before display, and the resulting setText
        // fires the text watcher.
        mEtMedicalAdvicel.setText(StringUtils.getS(result));
    }
}
