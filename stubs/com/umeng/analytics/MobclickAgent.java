// A plain stand-in for Umeng's analytics SDK (com.umeng.umsdk:common): the served AAR fails to load under Robolectric
// (VerifyError), so the app's calls land here and only log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String id) {
        Log.d("MobclickAgent", "signIn " + id);
    }

    public static void onProfileSignOff() {
        Log.d("MobclickAgent", "signOff");
    }
}
