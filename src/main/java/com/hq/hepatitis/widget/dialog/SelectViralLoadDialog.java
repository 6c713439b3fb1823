package com.hq.hepatitis.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;

/**
 * HBV-DNA load entry: a number in IU/mL, or 未检出 / 未知.
 */
public class SelectViralLoadDialog extends SelectNumberDialog {

    public SelectViralLoadDialog(Context context, TextView textView, OnSelectListener listener) {
        super(context, textView, listener);
        setmRegex("^\\d{0,10}(\\.\\d{0,2})?$");
        setHintS("0.00");
        setRightButtonTexts(Arrays.asList("IU/mL", "未检出", "未知"));
    }
}
