/*
 * Shows one feeding-method string in a single-row layout. The view is inflated from resLayoutId,
 * onCreatedView binds mTvBreastfeeding through the generated binder, and onBindView puts a fixed
 * label in front of the string.
 */
package com.hq.hepatitis.ui.management.upcoming.viewcontroller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.library.utils.ViewController;

public class BreastfeedingViewController extends ViewController<String>{

    @Bind(R.id.tv_breastfeeding)
    TextView mTvBreastfeeding;

    public BreastfeedingViewController(Context context) {
        super(context);
    }

    @Override
    protected void onCreatedView(View view) {
        // 拿到控制对象
        ButterKnife.bind(this, view);

    }

    @Override
    protected void onBindView(String info) {
        // Needs onCreatedView to have bound the field first. String concatenation turns a null
        // info into the word null after the label.
        mTvBreastfeeding.setText("喂养方式: " +info);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.layout_patient_breastfeeding;
    }


}
