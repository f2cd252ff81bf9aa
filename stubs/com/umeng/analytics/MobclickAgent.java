package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for Umeng's analytics agent, which can't be had here: instead of sending them to the
 * analytics service it keeps the sessions and events it is handed, in order, in {@link #kept}.
 */
public class MobclickAgent {

    public static final List<String> kept = new ArrayList<String>();

    public static void onResume(Context context) {
        kept.add("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        kept.add("onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        kept.add("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        kept.add("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> attributes) {
        kept.add("onEvent " + eventId + " " + attributes);
    }
}
