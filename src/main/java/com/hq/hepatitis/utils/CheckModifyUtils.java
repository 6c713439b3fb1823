/*
 * Checks up to four required strings in order and shows one toast, for the first empty one only.
 */
package com.hq.hepatitis.utils;

import android.app.Activity;

import com.hq.library.utils.ToastUtils;

/**
 * Required-field checks of the profile pages: true (with a toast naming the field) when one is empty.
 */
public class CheckModifyUtils {

    public static boolean checkEmpty(Activity activity, String v1, int name1, String v2, int name2,
                             String v3, int name3, String v4, int name4) {
        // The || chain short-circuits. With v1 and v3 both empty, only v1's name is toasted and
        // the later values are not checked. The result is false only when all four are filled.
        return checkEmpty(activity, v1, activity.getString(name1)) || checkEmpty(activity, v2, activity.getString(name2))
                || checkEmpty(activity, v3, activity.getString(name3)) || checkEmpty(activity, v4, activity.getString(name4));
    }

    public static boolean checkEmpty(Activity activity, String value, String name) {
        return checkEmpty(activity, StringUtils.isEmpty(value), name);
    }

    /**
     * Callers can pass any emptiness test of their own here and still get the same toast.
     */
    public static boolean checkEmpty(Activity activity, boolean isEmpty, String name) {
        if (isEmpty) {
            ToastUtils.showShort(activity, name + "不能为空");
        }
        return isEmpty;
    }
}
