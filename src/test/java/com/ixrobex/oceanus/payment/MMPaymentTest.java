/*
 * Builds MMPayment directly, the way Payment.getInstance() does for the ChinaMobileMM channel, and
 * checks which engine call each billing answer leads to. payInternal reports back synchronously,
 * so the result is read from engine.heard right after the call, without idling the looper.
 */
package com.ixrobex.oceanus.payment;

import static org.junit.Assert.assertEquals;

import com.ixrobex.oceanus.util.ContextHolder;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The ChinaMobileMM channel, whose build sets the "channel" resource to it: the MM payment is made
// here as Payment.getInstance() makes it for that channel.
@RunWith(RobolectricTestRunner.class)
public class MMPaymentTest {

    static {
        // The native library is loaded once, when the class initialises, before any MMPayment is
        // created.
        System.loadLibrary("game");
    }

    private MMPayment mPayment;

    @Before
    public void setUp() {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        mPayment = new MMPayment();
        mPayment.initInternal();
    }

    private String pay(String productId) {
        // Clearing first means that a pay which reports nothing returns null instead of an earlier
        // result.
        System.clearProperty("engine.heard");
        mPayment.payInternal(productId);
        return System.getProperty("engine.heard");
    }

    @Test
    public void payEndsInTheEngineByTheBillingAnswer() {
        // Each answerNextOrder is used up by one order. After 401 gives payCancel, the fourth pay
        // has no queued answer and fails with "not paid (1)".
        Purchase.answerNextOrder(102);
        assertEquals("paySuccess(GOLD_1)", pay("GOLD_1"));
        Purchase.answerNextOrder(104);
        assertEquals("paySuccess(GOLD_5)", pay("GOLD_5"));
        Purchase.answerNextOrder(401);
        assertEquals("payCancel()", pay("GOLD_1"));
        assertEquals("payFail(not paid (1))", pay("GOLD_1"));
        assertEquals("购买失败：not paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownPaycodeIsRefused() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", "30000511009999");
        System.clearProperty("engine.heard");
        // onBillingFinish is called directly with 102, the code that succeeded above. Because the
        // paycode is unknown, it still ends in payFail.
        mPayment.onBillingFinish(102, result);
        assertEquals("payFail(Invalid paycode: 30000511009999, paid (102))", System.getProperty("engine.heard"));
        assertEquals("无效的商品编号：30000511009999，问题：paid", ShadowToast.getTextOfLatestToast());
    }
}
