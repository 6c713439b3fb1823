/*
 * Builds styled text for TextViews and restricts EditText input. parseStr runs Html.fromHtml with
 * a tag handler that recolors the text between a chosen custom tag's opening and closing marks.
 * setEditTextInhibitInputSpace installs an input filter that strips spaces from whatever is typed
 * or pasted.
 */
package com.hq.hepatitis.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import org.xml.sax.XMLReader;

public class TextUtils {

    public static Spanned parseRedStr(String str) {
        // Colors the text found inside <red>...</red> tags.
        return parseStr(str, "red", "#fc3a07");
    }

    public static Spanned parseStr(String text, @NonNull final String label, @NonNull final String colorValue) {
        // Null or empty input returns an empty span without parsing.
        if (android.text.TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        Html.TagHandler mTagHandler = new Html.TagHandler() {

            // contentIndex holds where the open tag's content begins; there is only one field, so
            // a nested tag of the same name overwrites the outer start.
            int contentIndex, color;

            @Override
            public void handleTag(
                    boolean opening,
                    String tag,
                    Editable output,
                    XMLReader xmlReader) {

                if (label.equals(tag)) {
                    // Color.parseColor throws IllegalArgumentException if colorValue is not a
                    // valid color string.
                    color = Color.parseColor(colorValue);
                    changeColor(opening, output);
                }
            }

            private void changeColor(boolean opening, Editable output) {

                if (opening) {
                    contentIndex = output.length();
                } else {
                    int len = output.length();
                    SpannableString spannableString = new SpannableString(output.subSequence(contentIndex, len).toString());
                    spannableString.setSpan(new ForegroundColorSpan(color),
                            0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // For "a<red>bc</red>" the opening tag records index 1 and the closing tag
                    // sees length 3, so "bc" at 1..3 is replaced by a colored copy.
                    output.replace(contentIndex, len, spannableString);
                }
            }

        };
        return Html.fromHtml("<a>" + StringUtils.getS(text) + "</a>", null, mTagHandler);
    }

    /**
     * 禁止EditText输入空格
     *
     * @param editText
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The new text loses its spaces, whether typed one by one or pasted. Returning null
                // keeps the input unchanged.
                String text = source.subSequence(start, end).toString();
                if (text.contains(" "))
                    return text.replace(" ", "");
                return null;
            }
        };
        // setFilters replaces every filter already on the field, including any length limit.
        editText.setFilters(new InputFilter[]{filter});
    }
}
