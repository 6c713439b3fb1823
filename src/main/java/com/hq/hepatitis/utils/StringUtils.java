/*
 * Null-tolerant string helpers built on TextUtils.
 */
package com.hq.hepatitis.utils;

import android.text.TextUtils;

public class StringUtils {

    /** null becomes "". */
    public static String getS(String s) {
        return s == null ? "" : s;
    }

    /** def when s is empty. */
    public static String getS(String s, String def) {
        // Both null and "" give def.
        return TextUtils.isEmpty(s) ? def : s;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean noEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean equals(String a, String b) {
        // Two nulls count as equal.
        return TextUtils.equals(a, b);
    }

    /** Display length: a Chinese character counts 2, others 1. */
    public static int getStringLength(String s) {
        int length = 0;
        for (char c : getS(s).toCharArray()) {
            // The range covers the common CJK unified ideographs only, and punctuation outside it
            // counts 1. Example: "ab" plus two such characters gives 2 + 4 = 6.
            length += c >= 0x4e00 && c <= 0x9fa5 ? 2 : 1;
        }
        return length;
    }
}
