/*
 * Builds a themed dialog from its layout. Cancel only dismisses. Confirm dismisses first and then
 * passes the field's text, with leading and trailing whitespace trimmed, to the callback; that
 * text may be an empty string.
 */
package com.hq.hepatitis.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.hq.hepatitis.R;
import com.hyphenate.easeui.bean.CallBack;

/**
 * Asks for a line of text and hands it to the callback on 确定.
 */
public class InputDialog extends Dialog {

    public InputDialog(Context context, final CallBack callBack) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.dialog_input);
        final EditText input = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.btn_input_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_input_sure).setOnClickListener(v -> {
            dismiss();
            callBack.callback(input.getText().toString().trim());
        });
    }
}
