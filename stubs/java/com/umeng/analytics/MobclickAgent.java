/*
 * Stand-in for the Umeng analytics agent. No analytics server can be had: events are kept in
 * memory (the static list "events", which tests may read) and written to the log. Online config
 * values are read from the app's own storage (SharedPreferences "umeng_online_config").
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /** Every event in the order it arrived: the event id, then its attributes if any. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        String entry = eventId + " " + attributes;
        events.add(entry);
        Log.i(TAG, "event " + entry);
    }

    /**
     * onResume and onPause only log here; the real agent uses them to time sessions.
     */
    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    /** There is no config server; the values already stored stay as they are. */
    public static void updateOnlineConfig(Context context) {
        Log.i(TAG, "online config: local values only");
    }

    /** The stored value of the key, or "" when none is stored. */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
