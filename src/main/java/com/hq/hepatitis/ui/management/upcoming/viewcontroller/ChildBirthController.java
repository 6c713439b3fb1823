/*
 * Fills a childbirth summary card from a ChildBirthViewModel: a fixed heading, then a labelled
 * date, birth count and delivery method. The views come from layout_patient_detail_follow_up and
 * are bound in onCreatedView before onBindView writes to them.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.viewmodel.ChildBirthViewModel;
import com.hq.library.utils.ViewController;

public class ChildBirthController extends ViewController<ChildBirthViewModel> {

    @Bind(R.id.tv_pregnacy)
    TextView mTvPregnacy;

    @Bind(R.id.tv_tv_pregnacy_bleeding)
    TextView mTvBirthDate;

    @Bind(R.id.tv_the_way)
    TextView mTvTheWay;

    @Bind(R.id.tv_pregnacy_brith_number)
    TextView mTvBirthNumber;

    public ChildBirthController(Context context) {
        super(context);
    }

    @Override
    protected void onCreatedView(View view) {
        // 传递view ，拿到控制对象
        ButterKnife.bind(this, view);

    }

    @Override
    protected void onBindView(ChildBirthViewModel information) {
       // A null model returns before any setText, so the card keeps whatever text it already had.
       if (null == information){
           return;
       }

        mTvPregnacy.setText("分娩情况");
        // Each value is appended to its label, so a null field shows as the word null.
        mTvBirthDate.setText("分娩时间："+information.childBirthDate);
        mTvBirthNumber.setText("分娩胎数："+information.birthNumber);
        mTvTheWay.setText("分娩方式："+information.theWay);

    }

    @Override
    protected int resLayoutId() {
        return R.layout.layout_patient_detail_follow_up;
    }

}
