/*
 * Robolectric tests for the friends leaderboard fragment against a local LeaderboardServer. Setup
 * seeds me, 13 friends with weekly scores, a stranger and 5 invitees, and drops any cached first
 * page of invitations. One test signs in and checks the header rank, paging by 10, the last-page
 * toast, and the error view with its retry. The other stays logged out and checks that exactly one
 * login card shows and no server request is made, that the card's button calls the reload
 * listener, and that logging in and out hides and shows the card.
 */
package com.brarofen.mariosdk.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.account.AccountParams;
import com.brarofen.account.launch.AccountLauncher;
import com.brarofen.account.manager.AccountManager;
import com.brarofen.mariosdk.lib.project.R;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.strategy.InvitationsCacheStrategy;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy.CacheKey;
import com.brarofen.mariosdk.strategy.request.CacheRequest;
import com.brarofen.mariosdk.view.RequestLoginCard;
import com.brarofen.mariosdk.view.SearchFriendsCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import servers.AccountServer;
import servers.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsListFragmentTest {
  private LeaderboardServer server;
  private FriendsListFragment fragment;

  @Before
  public void startServer() throws Exception {
    // Nobody is logged in: the account SDK reads this run's empty storage.
    AccountLauncher.init(RuntimeEnvironment.getApplication(), AccountParams.Type.APP);
    server = new LeaderboardServer();
    System.setProperty("mario.server", server.start());
    server.setMe("me");
    server.putScore("me", 0, "WEEKLY", 555);
    // Friends score 0, 100, … 1200, so friend12 leads with 1200 and friend0 is last with 0.
    for (int i = 0; i < 13; i++) {
      server.addFriend("friend" + i);
      server.putScore("friend" + i, 0, "WEEKLY", 100 * i);
    }
    // The stranger's higher score must not count, because only me and my friends are ranked.
    server.putScore("stranger", 0, "WEEKLY", 5000);
    for (int i = 0; i < 5; i++) {
      server.addInvitee("invitee" + i, "1380000000" + i);
    }
    // The first page of invitations may be cached by an earlier test.
    CacheRequest invitations = new CacheRequest(CacheKey.INVITE_LIST);
    // Start 0 and count 10 describe the first invitation page that the existing comment says may
    // be cached.
    invitations.setStart(0L);
    invitations.setCount(10L);
    InvitationsCacheStrategy.getInstance().removeCached(invitations);
  }

  @After
  public void stopServer() {
    server.stop();
    System.clearProperty("mario.server");
  }

  private void host(LeaderboardSpanType span) {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // The fragment takes the activity and the span in its constructor. executePendingTransactions
    // attaches it right away, so its views exist when the test reads them.
    fragment = new FriendsListFragment(activity, span);
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commit();
    activity.getSupportFragmentManager().executePendingTransactions();
  }

  private String header(int id) {
    return ((TextView) fragment.headerView.findViewById(id)).getText().toString();
  }

  private String row(int position) {
    // Turns a row into "rank name score" for compact comparisons.
    PlayerModel player = (PlayerModel) fragment.adapter.getItem(position);
    return player.getRank() + " " + player.getName() + " " + player.getScore();
  }

  private LinearLayout invitations() {
    return (LinearLayout) fragment.footerView.findViewById(R.id.invitations_layout);
  }

  /** A player logs in through the account SDK. */
  private AccountManager signIn() throws Exception {
    // A separate account server serves only this signIn. Stopping it afterwards leaves the
    // signed-in state in the SDK's storage for the fragment to read.
    AccountServer accounts = new AccountServer();
    accounts.start(0);
    System.setProperty("account.server", accounts.getUrl());
    AccountManager account = new AccountManager("mario", "test",
        AccountLauncher.createDeviceBean("udid", "1.0", "test"), null);
    account.signIn("pc", "me@mario.example", "pw", "");
    accounts.stop();
    return account;
  }

  @Test
  public void showsFriendsLoadsMoreAndReloadsAfterAnError() throws Exception {
    signIn();
    host(LeaderboardSpanType.WEEKLY);
    // Waits until all five invitees are shown before checking the header and the list.
    Wait.until(() -> invitations().getChildCount() == 5);
    // My rank among me and 13 friends: 1200 1100 1000 900 800 700 600 555.
    assertEquals("8", header(R.id.rank));
    assertEquals("555", header(R.id.score));
    assertEquals("points", header(R.id.score_suffix));
    // 14 is me plus 13 friends.
    assertEquals("14", header(R.id.players_count));
    assertEquals(10, fragment.adapter.getCount());
    assertEquals("1 friend12 1200", row(0));
    assertEquals("8 me 555", row(7));
    assertEquals(LinearLayout.HORIZONTAL, invitations().getOrientation());

    View loadMore = fragment.footerView.findViewById(R.id.loadmore);
    loadMore.performClick();
    // The second page adds the remaining 4 rows, giving 14, with friend0 last at rank 14.
    Wait.until(() -> fragment.adapter.getCount() == 14);
    assertEquals("14 friend0 0", row(13));
    // The load-more view stays visible. A click when everything is already loaded only shows the
    // last-page toast.
    assertEquals(View.VISIBLE, loadMore.getVisibility());
    loadMore.performClick();
    assertEquals("This is the last page", ShadowToast.getTextOfLatestToast());

    // With the server gone the error view shows; its retry reloads the span.
    server.stop();
    // Loading DAILY with the server stopped ends in the empty view with the loading view hidden.
    fragment.loadData(LeaderboardSpanType.DAILY);
    Wait.until(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
    assertEquals(View.INVISIBLE, fragment.loadingView.getVisibility());
    server = new LeaderboardServer();
    // The new server is not seeded, and the retry reaches it through the updated property.
    System.setProperty("mario.server", server.start());
    fragment.emptyView.findViewById(R.id.retry_btn).performClick();
    // The retry click switches to the loading view at once, before any reply arrives.
    assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
    assertEquals(View.INVISIBLE, fragment.emptyView.getVisibility());
    // No friends with a daily score: a search card instead of the count, invites one under another.
    Wait.until(() -> invitations().getOrientation() == LinearLayout.VERTICAL);
    assertEquals(0, fragment.adapter.getCount());
    ViewGroup header = (ViewGroup) fragment.headerView;
    assertEquals(View.GONE, header.findViewById(R.id.info_card).getVisibility());
    assertEquals(SearchFriendsCard.class, header.getChildAt(1).getClass());
    assertEquals(5, invitations().getChildCount());
  }

  @Test
  public void loggedOutShowsTheLoginCardOnceAndRetriesThroughTheListener() throws Exception {
    host(LeaderboardSpanType.WEEKLY);
    // Loads again while logged out. The count below expects exactly one login card afterwards and
    // no request to the server.
    fragment.loadData(LeaderboardSpanType.WEEKLY);
    int cards = 0;
    RequestLoginCard card = null;
    for (int i = 0; i < fragment.listContainer.getChildCount(); i++) {
      if (fragment.listContainer.getChildAt(i) instanceof RequestLoginCard) {
        cards++;
        card = (RequestLoginCard) fragment.listContainer.getChildAt(i);
      }
    }
    assertEquals(1, cards);
    assertEquals(View.INVISIBLE, fragment.loadingView.getVisibility());
    assertEquals(0, server.getRequests());

    final int[] reloads = {0};
    // The card's login button reports through the reload listener; the wait lets that happen
    // asynchronously.
    fragment.setOnReloadListener(() -> reloads[0]++);
    card.findViewById(R.id.login).performClick();
    Wait.until(() -> reloads[0] == 1);

    // A login hides the card; after a logout the next load shows it again.
    AccountManager account = signIn();
    fragment.loadData(LeaderboardSpanType.WEEKLY);
    // Signed in, loading hides the same card rather than removing it. After the logout, the next
    // load shows it again.
    assertEquals(View.GONE, card.getVisibility());
    Wait.until(() -> invitations().getChildCount() == 5);
    account.logout("pc");
    fragment.loadData(LeaderboardSpanType.WEEKLY);
    assertEquals(View.VISIBLE, card.getVisibility());
  }
}
