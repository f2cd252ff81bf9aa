/*
 * Static wrappers over the Umeng analytics, feedback and update agents, so callers pass only event
 * ids, labels or attributes. The event methods take their context from ContextHolder, while
 * onResume and onPause take the caller's context and are called as a pair.
 */
package com.ixrobex.oceanus;

import android.content.Context;

import com.ixrobex.oceanus.util.ContextHolder;
import com.ixrobex.oceanus.util.MainThreadExecutor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;

public class Stats {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void log(String eventId) {
        MobclickAgent.onEvent(ContextHolder.getContext(), eventId);
    }

    public static void log(String eventId, String label) {
        MobclickAgent.onEvent(ContextHolder.getContext(), eventId, label);
    }

    /**
     * Wraps the single name and value in a new map, because this onEvent overload takes a map of
     * attributes.
     */
    public static void log(String eventId, String attrName, String attrValue) {
        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put(attrName, attrValue);
        MobclickAgent.onEvent(ContextHolder.getContext(), eventId, attributes);
    }

    public static void feedback() {
        FeedbackAgent agent = new FeedbackAgent(ContextHolder.getContextAsActivityIfPossible());
        agent.startFeedbackActivity();
    }

    /**
     * Runs through MainThreadExecutor, unlike feedback, which starts the agent directly on the
     * caller's thread.
     */
    public static void checkUpdate() {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                UmengUpdateAgent.update(ContextHolder.getContext());
            }
        });
    }
}
