// A replacement of the maker's base library com.hq.library: the stack of open activities.
package com.hq.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activities.remove(activity) && !activity.isFinishing()) activity.finish();
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
    }
}
