// A replacement of the maker's base library com.hq.library: SharedPreferences read and written by value type.
package com.hq.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /** A Boolean for a Boolean default, else a String. */
    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) return sp(context).getBoolean(key, (Boolean) defaultObject);
        return sp(context).getString(key, (String) defaultObject);
    }

    public static void putAndApply(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) editor.putBoolean(key, (Boolean) object);
        else editor.putString(key, (String) object);
        editor.apply();
    }
}
