// A plain stand-in for the JPush push service: the alias and tags the app sets are written to the log.
package com.hq.hepatitis.utils;

import android.util.Log;

import java.util.Set;

public class JpushUtil {

    public static void setAliasAndTags(String alias, Set<String> tags) {
        Log.d("JpushUtil", "alias " + alias + " tags " + tags);
    }
}
