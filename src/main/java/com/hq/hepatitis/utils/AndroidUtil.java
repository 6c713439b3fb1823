/*
 * Two small device helpers: opening the dialer with a number, and reading ANDROID_ID through the
 * application's content resolver.
 */
package com.hq.hepatitis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hq.hepatitis.ui.HApplication;

public class AndroidUtil {

    /** Opens the dialer with the number. */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number, and the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(HApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
