/*
 * Formats the message with String.format and writes it at debug level under the tag Oceanus.
 */
package com.ixrobex.oceanus.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "Oceanus";

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
