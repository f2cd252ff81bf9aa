/*
 * Holds one shared static context for the util classes; it is null until setContext runs, and the
 * last call wins. The activity getter returns null when the held context is unset or not an
 * activity.
 */
package com.ixrobex.oceanus.util;

import android.app.Activity;
import android.content.Context;

public class ContextHolder {

    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    public static Activity getContextAsActivityIfPossible() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return null;
    }
}
