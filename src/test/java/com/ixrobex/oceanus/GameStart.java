/*
 * Drives one purchase from app launch to the engine callback and prints each stage rather than
 * asserting anything. It asks the package manager for the launcher activity, builds it, and tries
 * GOLD_1 before the guest login has finished. It then reuses BaoziPaymentTest.openRecharge and
 * awaitEngine to reach the recharge screen, answer it and wait for the engine. A missing result
 * shows up as printed text, never as a failure.
 */
package com.ixrobex.oceanus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixrobex.oceanus.payment.BaoziPaymentTest;
import com.ixrobex.oceanus.payment.Payment;
import com.ixrobex.oceanus.util.Channel;
import com.ixrobex.oceanus.util.ContextHolder;
import com.normenix.base.Payments;
import com.normenix.base.RechargeActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README "Start"): mvn -B test -Dtest=GameStart. Runs the launcher activity under
 * Robolectric with the stand-ins, buys GOLD_1 and prints what happened. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart extends Payments {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("payment server (stand-in): " + server.url());
        // The launcher is looked up from the manifest instead of naming GameActivity, so the run
        // starts whatever activity is declared as launcher. If the package has none, launch is
        // null and the next line throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.ixrobex.oceanus");
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        ActivityController<? extends Activity> game = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        System.out.println("engine library loaded: " + System.mapLibraryName("game") + " from "
                + System.getProperty("java.library.path"));
        System.out.println("context kept: " + ContextHolder.getContext());
        System.out.println("payment channel: " + Channel.current());

        // The property is cleared so that awaitEngine reports only what this purchase causes, not
        // a value left behind by an earlier run in the same JVM.
        System.clearProperty("engine.heard");
        // This first pay comes before the guest login has completed. Idling the main looper lets
        // any toast it posts appear before the latest toast is read.
        Payment.pay("GOLD_1");
        ShadowLooper.idleMainLooper();
        System.out.println("pay(\"GOLD_1\") before the guest login: " + ShadowToast.getTextOfLatestToast());
        ViewGroup screen = BaoziPaymentTest.openRecharge(game.get());
        System.out.println("guest login done; pay(\"GOLD_1\") opened the recharge screen: "
                + shadowOf((android.webkit.WebView) screen.getChildAt(0)).getLastLoadedUrl());
        ((RechargeActivity) screen.getContext()).gotoWiipay("tx-1", "0001");
        String heard = BaoziPaymentTest.awaitEngine();
        System.out.println("billing answered unpaid: " + ShadowToast.getTextOfLatestToast());
        // The activity is paused before MobclickAgent.kept is printed, so anything recorded on
        // pause is included.
        game.pause();
        System.out.println("analytics: " + MobclickAgent.kept);
        // awaitEngine returns null once its polling gives up, and that is printed as "nothing".
        System.out.println("engine heard: " + (heard == null ? "nothing" : heard));
    }
}
