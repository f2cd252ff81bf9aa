/*
 * Launches GameActivity under Robolectric and checks four things: it is the package's launch
 * activity, getContextAsActivityIfPossible returns it, setup leaves BunGamesLib with package id 1,
 * and MobclickAgent.kept records its resume and pause. app comes from the Payments base class.
 */
package com.ixrobex.oceanus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ixrobex.oceanus.util.ContextHolder;
import com.normenix.base.BunGamesLib;
import com.normenix.base.Payments;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends Payments {

    @Test
    public void startStartsTheGame() {
        assertEquals(GameActivity.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage("com.ixrobex.oceanus").getComponent().getClassName());
        // kept is emptied first, so only this activity's lifecycle calls are compared.
        MobclickAgent.kept.clear();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(controller.get(), ContextHolder.getContextAsActivityIfPossible());
        // Payment.init() on the default channel starts the payment SDK with the "baozi_channel_id" resource
        assertEquals(1, BunGamesLib.getInstance().getPackageId());
        // setup already resumed the activity, so pausing it yields exactly one resume entry
        // followed by one pause entry.
        controller.pause();
        assertEquals(Arrays.asList("onResume " + GameActivity.class.getName(), "onPause " + GameActivity.class.getName()),
                MobclickAgent.kept);
    }
}
