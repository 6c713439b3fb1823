/*
 * The activity forwards key-down events to onKeyDown. A flag armed by the first back press decides
 * whether a second press finishes every activity, and a runnable delayed on the main looper clears
 * the flag.
 */
package com.hq.hepatitis.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hq.library.utils.AppManager;

/**
 * Back once shows a hint, back again within 2 s leaves the app.
 */
public class DoubleClickExitHelper {
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True during the 2000 ms window after a first back press.
     */
    private boolean isOnKeyBacking;
    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Other keys return false so the activity handles them itself.
            return false;
        }
        if (isOnKeyBacking) {
            // Drops the pending reset, since the app is closing.
            mHandler.removeCallbacks(onBackTimeRunnable);
            AppManager.getAppManager().finishAllActivity();
        } else {
            isOnKeyBacking = true;
            Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(onBackTimeRunnable, 2000);
        }
        // Back is always consumed, so the default back action never runs.
        return true;
    }
}
