/*
 * Shows a short toast through the context held by ContextHolder, so setContext must have run
 * first.
 */
package com.ixrobex.oceanus.util;

import android.widget.Toast;

public class AndroidUtils {

    public static void showToast(String message) {
        Toast.makeText(ContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
