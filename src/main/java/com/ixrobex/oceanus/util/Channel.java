/*
 * Names the build's channels; current throws unless the channel string resource matches a constant
 * exactly.
 */
package com.ixrobex.oceanus.util;

import com.ixrobex.oceanus.R;

public enum Channel {
    Baozi,
    ChinaMobileMM;

    public static Channel current() {
        return valueOf(ContextHolder.getContext().getString(R.string.channel));
    }
}
