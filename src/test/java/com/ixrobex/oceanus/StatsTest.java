/*
 * Checks that Stats forwards events, feedback and update checks to MobclickAgent, FeedbackAgent
 * and UmengUpdateAgent, whose static lists record each call. setUp builds a GameActivity and
 * clears all three lists so that each test sees only its own entries.
 */
package com.ixrobex.oceanus;

import static org.junit.Assert.assertEquals;

import com.normenix.base.Payments;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StatsTest extends Payments {

    private GameActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
        MobclickAgent.kept.clear();
        FeedbackAgent.opened.clear();
        UmengUpdateAgent.checked.clear();
    }

    @Test
    public void logReachesAnalyticsWithItsValues() {
        Stats.log("level_end");
        Stats.log("level_end", "3");
        Stats.log("buy", "item", "GOLD_1");
        // The three call shapes are recorded differently: a name alone, a name followed by one
        // value, and a key and value that become the map {item=GOLD_1}.
        assertEquals(Arrays.asList("onEvent level_end", "onEvent level_end 3", "onEvent buy {item=GOLD_1}"),
                MobclickAgent.kept);
    }

    @Test
    public void feedbackOpensFromTheGame() {
        Stats.feedback();
        // Feedback is opened with the GameActivity instance built in setUp itself.
        assertEquals(Collections.singletonList(mActivity), FeedbackAgent.opened);
    }

    @Test
    public void checkUpdateAsksForTheGame() {
        Stats.checkUpdate();
        // The update check only appears after the main looper runs. It is made for the app's own
        // package name.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("com.ixrobex.oceanus"), UmengUpdateAgent.checked);
    }
}
