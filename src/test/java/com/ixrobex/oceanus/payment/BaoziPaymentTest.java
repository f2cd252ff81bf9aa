/*
 * openRecharge and awaitEngine are polling helpers that GameStart also uses. The first keeps
 * calling pay until a RechargeActivity is started and returns its content view. The second waits
 * for the engine.heard system property, which is how the engine calls are observed. The tests
 * answer the recharge screen through BXPay.setResult or its second child view.
 */
package com.ixrobex.oceanus.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bx.pay.BXPay;
import com.ixrobex.oceanus.GameActivity;
import com.normenix.base.Payments;
import com.normenix.base.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The default channel: the game starts, the payment SDK logs in as guest at the stand-in server,
// then GOLD_1 is bought on the SDK's recharge screen.
@RunWith(RobolectricTestRunner.class)
public class BaoziPaymentTest extends Payments {

    private GameActivity mGame;

    @Before
    public void setUp() {
        mGame = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    // pays until the guest login is done and the recharge screen opens (also used by GameStart)
    public static ViewGroup openRecharge(Activity game) throws InterruptedException {
        // The guest login finishes on another thread, so pay is retried up to 250 times, 20 ms
        // apart (about 5 s). Each pay before the login only toasts; once the login is done, pay
        // starts RechargeActivity, which is then built from the recorded Intent.
        for (int i = 0; i < 250; i++) {
            Payment.pay("GOLD_1");
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(game).getNextStartedActivity();
            if (started != null) {
                RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, started).setup().get();
                // The first child of the content frame is the screen layout. Its child 0 is the
                // WebView and its child 1 is the view clicked to give up.
                return (ViewGroup) ((ViewGroup) recharge.findViewById(android.R.id.content)).getChildAt(0);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no recharge screen");
    }

    public static String awaitEngine() throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps (about 2 s) and idles the looper on each pass.
        // Returns null if the engine was never called.
        for (int i = 0; i < 100 && System.getProperty("engine.heard") == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return System.getProperty("engine.heard");
    }

    @Test
    public void payEndsInTheEngineByTheRechargeAnswer() throws Exception {
        ViewGroup screen = openRecharge(mGame);
        RechargeActivity recharge = (RechargeActivity) screen.getContext();
        assertTrue(shadowOf((WebView) screen.getChildAt(0)).getLastLoadedUrl()
                .endsWith("?packageId=1&amount=2.0&partnerOrderId=ixrobex&attach=GOLD_1"));
        System.clearProperty("engine.heard");
        BXPay.setResult("success");
        recharge.gotoWiipay("tx-1", "0001");
        assertEquals("paySuccess(GOLD_1)", awaitEngine());

        System.clearProperty("engine.heard");
        // A failing result leaves the engine uninformed and only shows a toast. awaitEngine must
        // therefore time out with null.
        BXPay.setResult("fail");
        recharge = (RechargeActivity) openRecharge(mGame).getContext();
        recharge.gotoWiipay("tx-2", "0001");
        assertNull(awaitEngine());
        assertEquals("未知结果：97", ShadowToast.getTextOfLatestToast());

        // A fresh recharge screen is opened because the previous one was already answered.
        // Clicking its second child reports payFail to the engine.
        openRecharge(mGame).getChildAt(1).performClick();
        assertEquals("payFail(未知错误)", awaitEngine());
    }

    @Test
    public void payBeforeTheLoginOnlyToasts() {
        // A new BaoziPayment that has not logged in is called directly. It must start no activity
        // and only toast.
        new BaoziPayment().payInternal("GOLD_1");
        assertNull(shadowOf(mGame).getNextStartedActivity());
        assertEquals("正在初始化，请稍后再尝试支付", ShadowToast.getTextOfLatestToast());
    }
}
