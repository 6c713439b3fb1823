// A replacement of the chat kit's settings store, kept in SharedPreferences. The application calls init(Context)
// once at start.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static final PreferenceManager instance = new PreferenceManager();
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("easeui_settings", Context.MODE_PRIVATE);
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public void setCurrentUserName(String username) {
        preferences.edit().putString("username", username).apply();
    }

    public String getCurrentUserName() {
        return preferences.getString("username", null);
    }

    public void setCurrentUserNick(String nick) {
        preferences.edit().putString("nick", nick).apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        preferences.edit().putString("avatar", avatar).apply();
    }

    public String getCurrentBkkfName() {
        return preferences.getString("bkkf_name", null);
    }

    public void setCurrentBkkfName(String name) {
        preferences.edit().putString("bkkf_name", name).apply();
    }

    /** True from a fresh install until the guide has been seen. */
    public boolean getGuideShow() {
        return preferences.getBoolean("guide_show", true);
    }

    public void setGuideShow(boolean show) {
        preferences.edit().putBoolean("guide_show", show).apply();
    }
}
