/*
 * Base for the channel-specific payment backends, exposing static init and pay entry points that
 * run on the main thread and dispatch to one lazily chosen subclass instance. Channel.current()
 * picks MMPayment for ChinaMobileMM and BaoziPayment for every other channel. Subclasses report
 * outcomes through the native paySuccess, payFail and payCancel methods, which are implemented in
 * native code through JNI.
 */
package com.ixrobex.oceanus.payment;

import com.ixrobex.oceanus.util.Channel;
import com.ixrobex.oceanus.util.MainThreadExecutor;

public abstract class Payment {

    private static Payment mInstance;

    public static void init() {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                Payment payment = getInstance();
                payment.initInternal();
            }
        });
    }

    public static void pay(final String productId) {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                Payment payment = getInstance();
                payment.payInternal(productId);
            }
        });
    }

    /**
     * The backend is chosen once; a later change in Channel.current() does not swap it. init and
     * pay reach this only from main-thread callbacks.
     */
    protected static Payment getInstance() {
        if (mInstance == null) {
            switch (Channel.current()) {
            case ChinaMobileMM:
                mInstance = new MMPayment();
                break;
            default:
                mInstance = new BaoziPayment();
            }
        }

        return mInstance;
    }

    protected abstract void initInternal();

    protected abstract void payInternal(String productId);

    protected static native void paySuccess(String productId);

    protected static native void payFail(String message);

    protected static native void payCancel();
}
