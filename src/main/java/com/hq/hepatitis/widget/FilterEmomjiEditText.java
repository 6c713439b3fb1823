/*
 * Text field that rejects any inserted text containing a character in the ranges isEmoji checks,
 * and caps the text at 200 characters. isNormalChar and isChinese are static regex checks that
 * this class does not call itself.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterEmomjiEditText extends EditText {

    public FilterEmomjiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context,attrs);
    }

    public FilterEmomjiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context,attrs);
    }


    private void init(Context context,AttributeSet attrs){
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the whole inserted chunk, so a paste with one matching
                // character is rejected entirely. Returning null keeps the source unchanged.
                if (isEmoji(source)) {
                    return "";
                }
                return null;
            }
        },new InputFilter.LengthFilter(200)});
    }

    public static boolean isEmoji(CharSequence str){

        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(str);
        if(matcher.find()){
            return true;
        }
        return false;

    }

    /**
     * True if the text contains at least one ASCII letter anywhere.
     */
    public static boolean isNormalChar(CharSequence str){

        Pattern pattern = Pattern.compile("[a-zA-Z]+");

        Matcher matcher = pattern.matcher(str);
        if(matcher.find()){
            return true;
        }
        return false;

    }

    /**
     * Uses matches(), so every character must fall in the range; an empty string gives false.
     */
    public static boolean isChinese(CharSequence str){
        Pattern pat= Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher matcher=pat.matcher(str.toString());
        if(matcher.matches()){
            return true;
        }
        return false;
    }

}
