/*
 * Keeps a static handle to the application and sets up shared state when the process starts.
 */
package com.hq.hepatitis.ui;

import android.app.Application;

import com.hq.library.Constants;
import com.hyphenate.easeui.utils.PreferenceManager;

/**
 * The application: the context that local storage and the services use.
 */
public class HApplication extends Application {
    private static HApplication instance;

    public static HApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs; getInstance before then returns null.
        instance = this;
        // Width in pixels, read once at start-up; later rotation does not update it here.
        Constants.screenWidth = getResources().getDisplayMetrics().widthPixels;
        PreferenceManager.init(this);
    }
}
