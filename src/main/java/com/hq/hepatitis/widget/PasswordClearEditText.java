package com.hq.hepatitis.widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * Password field with the clear icon; the text starts hidden.
 */
public class PasswordClearEditText extends ClearEditText {

    public PasswordClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
