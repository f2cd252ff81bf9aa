/*
 * Tests the ranking cache strategies against a LeaderboardServer in which ann is the player, bob,
 * cy and dee are her friends and eve is not; scores are weekly on leaderboards 0 and 1, plus one
 * daily score. One test checks that RankingListDetailCacheStrategy answers from its cached copy
 * until the duration set for the request has passed, and that removeCached forces a fetch, with
 * fetches counted by server.getRequests(). The other tests check ranks, scores and list sizes for
 * a friends page, the spanless friends list and MyRankingsCacheStrategy. Each test first removes
 * the entry it queries, so a copy cached by another test cannot answer.
 */
package com.brarofen.mariosdk.strategy;

import static org.junit.Assert.assertEquals;

import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardScoreType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy.CacheKey;
import com.brarofen.mariosdk.strategy.request.CacheRequest;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class RankingCacheStrategyTest {
    private LeaderboardServer server;

    @Before
    public void startServer() throws Exception {
        server = new LeaderboardServer();
        System.setProperty("mario.server", server.start());
        server.setMe("ann");
        server.addFriend("bob");
        server.addFriend("cy");
        server.addFriend("dee");
        // On leaderboard 0 weekly the friends order is bob 500, dee 400, ann 300, cy 100; eve's
        // 900 stays outside the friends list.
        server.putScore("ann", 0, "WEEKLY", 300);
        server.putScore("bob", 0, "WEEKLY", 500);
        server.putScore("cy", 0, "WEEKLY", 100);
        server.putScore("dee", 0, "WEEKLY", 400);
        server.putScore("eve", 0, "WEEKLY", 900);
        // On leaderboard 1 ann's 70 beats bob's 50.
        server.putScore("ann", 1, "WEEKLY", 70);
        server.putScore("bob", 1, "WEEKLY", 50);
        // ann's daily 999 counts only where no span narrows the scores.
        server.putScore("ann", 0, "DAILY", 999);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("mario.server");
    }

    /**
     * Builds a weekly high-score friends request on leaderboard 0 for the given key and page.
     */
    private static CacheRequest friendsPage(CacheKey key, long start, long count) {
        CacheRequest request = new CacheRequest(key);
        request.setLeaderboardId(0L);
        request.setStart(start);
        request.setCount(count);
        request.setScoreType(LeaderboardScoreType.HIGH_SCORE);
        request.setPlayerType(LeaderboardPlayerType.FRIENDS_PLAYER);
        request.setSpanType(LeaderboardSpanType.WEEKLY);
        return request;
    }

    @Test
    public void cachedCopyServesWithinItsDurationAndIsFetchedAfter() throws Exception {
        RankingListDetailCacheStrategy strategy = RankingListDetailCacheStrategy.getInstance();
        CacheRequest request = friendsPage(CacheKey.RANK_LIST, 0, 10);
        strategy.removeCached(request);
        // The sleep of 600 below outlasts this duration of 500.
        strategy.setCacheDuration(request, 500);

        RankingListModel first = (RankingListModel) strategy.query(request);
        // ann and her three friends make 4 players; eve is left out.
        assertEquals(1, server.getRequests());
        assertEquals(4, first.getPlayers().size());

        server.putScore("cy", 0, "WEEKLY", 800);
        // cy's new score exists only on the server; the cached copy still lists cy last with 100,
        // and no request is made.
        RankingListModel cached = (RankingListModel) strategy.query(request);
        assertEquals(1, server.getRequests());
        assertEquals("cy", cached.getPlayers().get(3).getName());
        assertEquals(100, cached.getPlayers().get(3).getScore());

        Thread.sleep(600);
        RankingListModel fresh = (RankingListModel) strategy.query(request);
        // Past the duration the next query fetches again, and cy's 800 now leads.
        assertEquals(2, server.getRequests());
        assertEquals("cy", fresh.getPlayers().get(0).getName());

        // Removing the entry makes the next query fetch at once, even within the duration.
        strategy.removeCached(request);
        strategy.query(request);
        assertEquals(3, server.getRequests());
    }

    @Test
    public void friendsPageAndListComeWithTheServersValues() {
        CacheRequest request = friendsPage(CacheKey.NEIGHBOURS_LIST, 1, 2);
        RankingListDetailCacheStrategy.getInstance().removeCached(request);
        // Offset 1, count 2 of bob, dee, ann, cy gives dee at rank 2 and ann at rank 3; ranks are
        // positions in the whole list of 4, not in the page.
        RankingListModel page = (RankingListModel) RankingListDetailCacheStrategy.getInstance().query(request);
        assertEquals(4, page.getWholeListSize());
        List<PlayerModel> players = page.getPlayers();
        assertEquals(2, players.size());
        assertEquals("dee", players.get(0).getName());
        assertEquals(2, players.get(0).getRank());
        assertEquals(400, players.get(0).getScore());
        assertEquals("ann", players.get(1).getName());
        assertEquals(3, players.get(1).getRank());

        // The plain list has no span: each friend's best score over all of them.
        CacheRequest list = new CacheRequest(CacheKey.RANK_LIST);
        list.setLeaderboardId(0L);
        list.setStart(0L);
        list.setCount(1L);
        list.setPlayerType(LeaderboardPlayerType.FRIENDS_PLAYER);
        RankingListCacheStrategy.getInstance().removeCached(list);
        // ann's daily 999 beats bob's weekly 500, so ann leads a page of one while the whole list
        // stays at 4.
        RankingListModel top = (RankingListModel) RankingListCacheStrategy.getInstance().query(list);
        assertEquals(4, top.getWholeListSize());
        assertEquals("ann", top.getPlayers().get(0).getName());
        assertEquals(999, top.getPlayers().get(0).getScore());
    }

    @Test
    public void myRankingsComeWithTheServersValues() {
        CacheRequest request = new CacheRequest(CacheKey.USER_INFO);
        request.setLeaderboardIds(Arrays.asList(0L, 1L));
        request.setSpanType(LeaderboardSpanType.WEEKLY);
        request.setPlayerType(LeaderboardPlayerType.FRIENDS_PLAYER);
        MyRankingsCacheStrategy.getInstance().removeCached(request);
        // Rankings come in the order of the requested ids: on 0 ann is third with 300, and on 1
        // she is first with 70.
        List<RankingsModel> rankings = ((MyRankingsModel) MyRankingsCacheStrategy.getInstance().query(request)).getRankings();
        assertEquals(2, rankings.size());
        assertEquals(0, rankings.get(0).getLeaderboardId());
        assertEquals(3, rankings.get(0).getRank());
        assertEquals(300, rankings.get(0).getScore());
        assertEquals(1, rankings.get(1).getLeaderboardId());
        assertEquals(1, rankings.get(1).getRank());
        assertEquals(70, rankings.get(1).getScore());
    }
}
