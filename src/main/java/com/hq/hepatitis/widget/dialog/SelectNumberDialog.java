/*
 * Builds a themed dialog with a number field, a unit label and a row of extra buttons. An input
 * filter rebuilds the text an edit would produce and rejects the edit unless the result is empty
 * or fully matches mRegex. Confirm writes the value with the unit appended. Both paths go through
 * select, which sets the target TextView, reports the chosen index and dismisses.
 */
package com.hq.hepatitis.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;

import java.util.List;

/**
 * Number entry written into a TextView. The input must match the whole regex. The first right
 * text is the unit; the others are ready answers (e.g. 未知) written as they are.
 */
public class SelectNumberDialog extends Dialog {
    private final TextView mTextView;
    private final OnSelectListener mListener;
    private final EditText mInput;
    private final TextView mUnit;
    private final LinearLayout mButtons;
    private String mRegex = ".*";

    public SelectNumberDialog(Context context, TextView textView, OnSelectListener listener) {
        this(context, textView, listener, false);
    }

    /**
     * @param integer true for whole numbers only
     */
    public SelectNumberDialog(Context context, TextView textView, OnSelectListener listener, boolean integer) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_select_number);
        mTextView = textView;
        mListener = listener;
        mInput = (EditText) findViewById(R.id.et_number);
        mUnit = (TextView) findViewById(R.id.tv_number_unit);
        mButtons = (LinearLayout) findViewById(R.id.ll_number_buttons);
        // Without the decimal flag the keyboard offers digits only; the regex still decides what
        // text is kept.
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | (integer ? 0 : InputType.TYPE_NUMBER_FLAG_DECIMAL));
        mInput.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // result is the field's text as it would be after the edit: the kept start of dest,
            // the new source slice, then the kept tail.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // null accepts the edit as typed and "" drops it. For example, with
            // ^\d{0,10}(\.\d{0,2})?$, typing 3 after 1.25 gives 1.253, which fails, so nothing
            // changes. Empty text always passes, so the field can be cleared.
            return result.isEmpty() || result.matches(mRegex) ? null : "";
        }});
        findViewById(R.id.btn_number_sure).setOnClickListener(v -> {
            String value = mInput.getText().toString();
            // An empty field does nothing and leaves the dialog open.
            if (value.isEmpty()) return;
            // Index 0 stands for a typed number; the extra buttons report 1 and up.
            select(value + mUnit.getText(), 0);
        });
    }

    private void select(String text, int which) {
        if (mTextView != null) mTextView.setText(text);
        if (mListener != null) mListener.onSelect(new ViewHolder(which));
        dismiss();
    }

    /**
     * The regex is read on each edit, so a new one applies from the next keystroke; text already
     * in the field is not checked again.
     */
    public void setmRegex(String regex) {
        mRegex = regex;
    }

    public void setHintS(String hint) {
        mInput.setHint(hint);
    }

    public void setRightButtonTexts(List<String> texts) {
        // For example, ["IU/mL", "未检出", "未知"] gives the unit label IU/mL and two buttons that
        // report 1 and 2 and write their own text with no unit.
        mUnit.setText(texts.isEmpty() ? "" : texts.get(0));
        mButtons.removeAllViews();
        for (int i = 1; i < texts.size(); i++) {
            final int which = i;
            Button button = new Button(getContext());
            button.setText(texts.get(i));
            button.setOnClickListener(v -> select(texts.get(which), which));
            mButtons.addView(button);
        }
    }
}
