/*
 * Runs a callback on the main thread by posting it to a handler on the main looper. execute
 * returns at once, even when called from the main thread.
 */
package com.ixrobex.oceanus.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {

    public interface Callback {
        void doCallback();
    }

    public static void execute(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.doCallback();
            }
        });
    }
}
