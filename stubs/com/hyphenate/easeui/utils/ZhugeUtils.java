// A plain stand-in for the analytics service: events, timers and users are written to the log.
package com.hyphenate.easeui.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeUtils {
    private static final String TAG = "ZhugeUtils";
    private static final ZhugeUtils instance = new ZhugeUtils();

    public static ZhugeUtils getInstance() {
        return instance;
    }

    public void setTrack(String event) {
        setTrack(event, null);
    }

    public void setTrack(String event, JSONObject properties) {
        Log.d(TAG, "track " + event + (properties == null ? "" : " " + properties));
    }

    public void startTrack(String event) {
        Log.d(TAG, "start " + event);
    }

    public void endTrack(String event) {
        Log.d(TAG, "end " + event);
    }

    public void setUser(String id, JSONObject properties) {
        Log.d(TAG, "user " + id + (properties == null ? "" : " " + properties));
    }

    public void logOut() {
        Log.d(TAG, "logout");
    }

    public static class JSONObjectBuilder {
        private final JSONObject object = new JSONObject();

        public JSONObjectBuilder setKeyVaule(String key, String value) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public JSONObject getJsonObject() {
            return object;
        }
    }
}
