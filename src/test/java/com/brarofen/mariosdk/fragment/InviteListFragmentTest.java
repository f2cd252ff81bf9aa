/*
 * Robolectric tests that host InviteListFragment in a FragmentActivity and drive it against a
 * local LeaderboardServer holding 23 invitees. Pages of ten arrive through the footer until the
 * whole list is shown, and the header button reloads from the first page. Numbers already in the
 * cached sent set are left out of pages and are expected back in the store after teardown.
 * startServer points java.io.tmpdir at the app cache folder, publishes the server as mario.server
 * and clears the sent set, and stopServer undoes all three. host() must run before any fragment
 * field is read, and Wait.until lets work posted to the main looper run until the expected row
 * count appears.
 */
package com.brarofen.mariosdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.mariosdk.lib.project.R;
import com.brarofen.mariosdk.manager.CacheManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.strategy.StringSetCacheStrategy;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy.CacheKey;
import com.brarofen.mariosdk.strategy.request.CacheRequest;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import servers.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class InviteListFragmentTest {
  private LeaderboardServer server;
  /**
   * Addresses the stored set of numbers already invited; clearing it before and after each test
   * keeps one test's writes from filtering another test's rows.
   */
  private final CacheRequest sentNumbers = new CacheRequest(CacheKey.INVITE_LIST);
  /**
   * Read when JUnit creates the instance for each test, before startServer changes the property,
   * so stopServer can put the original value back.
   */
  private final String tmpdir = System.getProperty("java.io.tmpdir");
  private ActivityController<FragmentActivity> controller;
  private InviteListFragment fragment;

  @Before
  public void startServer() throws Exception {
    System.setProperty("java.io.tmpdir",
        RuntimeEnvironment.getApplication().getCacheDir().getPath());
    server = new LeaderboardServer();
    // Whatever start() returns is published as mario.server and cleared again in stopServer.
    System.setProperty("mario.server", server.start());
    // 23 invitees make two full pages of ten and a last page of three; friend i gets 1390000
    // followed by 1000 + i, so friend3 has 13900001003.
    for (int i = 0; i < 23; i++) {
      server.addInvitee("friend" + i, "1390000" + (1000 + i));
    }
    StringSetCacheStrategy.getInstance().removeCached(sentNumbers);
  }

  @After
  public void stopServer() {
    server.stop();
    System.clearProperty("mario.server");
    StringSetCacheStrategy.getInstance().removeCached(sentNumbers);
    System.setProperty("java.io.tmpdir", tmpdir);
  }

  private void host() {
    controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    fragment = new InviteListFragment(controller.get());
    controller.get().getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commit();
    // Runs the committed add at once, so the fragment's view, adapter and footer exist when host()
    // returns.
    controller.get().getSupportFragmentManager().executePendingTransactions();
  }

  private String row(int position) {
    // Reads the name of the FriendModel the adapter holds at that position.
    return ((FriendModel) fragment.adapter.getItem(position)).getName();
  }

  private View footer(int id) {
    return fragment.footerView.findViewById(id);
  }

  @Test
  public void showsPagesUntilTheWholeListThenRefreshes() throws Exception {
    host();
    // The first page is friend0 to friend9; once it is in, the loading view is hidden and the
    // show-more button is visible.
    Wait.until(() -> fragment.adapter.getCount() == 10);
    assertEquals("friend0", row(0));
    assertEquals("friend9", row(9));
    assertEquals(View.INVISIBLE, fragment.loadingView.getVisibility());
    assertEquals(View.VISIBLE, footer(R.id.mariosdk_invite_show_more).getVisibility());

    // The footer is the load-more button; it is detached while a page loads.
    fragment.footerView.performClick();
    // Checked before the looper is idled, so the page requested by the click has not been
    // delivered yet.
    assertFalse(fragment.footerView.hasOnClickListeners());
    Wait.until(() -> fragment.adapter.getCount() == 20);
    assertEquals("friend10", row(10));
    assertTrue(fragment.footerView.hasOnClickListeners());
    fragment.footerView.performClick();
    // The third page holds only the 23 - 20 = 3 remaining invitees.
    Wait.until(() -> fragment.adapter.getCount() == 23);
    assertEquals("friend22", row(22));

    // With all 23 rows shown, a further click loads nothing: a toast appears, the count stays at
    // 23 and the show-more button gives way to the divider.
    fragment.footerView.performClick();
    assertEquals("This is the last page", ShadowToast.getTextOfLatestToast());
    assertEquals(23, fragment.adapter.getCount());
    assertEquals(View.GONE, footer(R.id.mariosdk_invite_show_more).getVisibility());
    assertEquals(View.VISIBLE, footer(R.id.gone_divider).getVisibility());

    // Refresh from the header reloads the first page, asked of the server again.
    server.addInvitee("late", "13900009999");
    // Taking the request count first lets the later check show that the refresh cost exactly one
    // server call.
    int asked = server.getRequests();
    fragment.headerView.findViewById(R.id.mariosdk_invite_contacts_friends_button).performClick();
    // The button is visible again at once, before the reloaded page arrives.
    assertEquals(View.VISIBLE, footer(R.id.mariosdk_invite_show_more).getVisibility());
    // The count falls back to 10, so the refresh replaces the rows instead of appending to them;
    // with late added the server now holds 24 invitees.
    Wait.until(() -> fragment.adapter.getCount() == 10);
    assertEquals(asked + 1, server.getRequests());
    fragment.footerView.performClick();
    // A second page loads after the refresh, so paging restarted from the first page.
    Wait.until(() -> fragment.adapter.getCount() == 20);
  }

  @Test
  public void skipsSentNumbersCountsInvitesAndSavesThemWithTheView() throws Exception {
    // Seeds the set with friend3's number before the fragment exists.
    StringSetCacheStrategy.getInstance().writeCached(sentNumbers,
        new HashSet<String>(Arrays.asList("13900001003")));
    host();
    // Ten invitees are fetched, but friend3 is left out, which leaves 9 rows.
    Wait.until(() -> fragment.adapter.getCount() == 9);
    // The next page starts past the friend left out of the first one.
    fragment.footerView.performClick();
    // Rows 0 to 8 are friend0 to friend9 without friend3, so row 9 being friend10 shows that the
    // second request started at offset 10, not at the 9 rows shown.
    Wait.until(() -> fragment.adapter.getCount() == 19);
    assertEquals("friend10", row(9));
    // A null convertView and parent make the adapter build a fresh row view for position 0.
    View item = fragment.adapter.getView(0, null, null);
    assertEquals("friend0", ((TextView) item.findViewById(R.id.name)).getText().toString());
    item.findViewById(R.id.invite).performClick();
    assertEquals(1, fragment.getInvitedCount());

    // The numbers the manager holds go back to disk when the view is torn down.
    CacheManager.getInstance().removeDiskObject(StringSetCacheStrategy.class.getName(),
        sentNumbers.getKey());
    // With the disk copy removed just before, the expected set holds only the seeded number and
    // not friend0's number from the tap above.
    controller.pause().stop().destroy();
    assertEquals(new HashSet<String>(Arrays.asList("13900001003")),
        StringSetCacheStrategy.getInstance().query(sentNumbers));
  }
}
