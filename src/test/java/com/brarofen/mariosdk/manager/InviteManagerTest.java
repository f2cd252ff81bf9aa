/*
 * Tests InviteManager paging against a LeaderboardServer with five invitees. Pages are requested
 * with a start offset and a count. After init, numbers in the set held by StringSetCacheStrategy
 * are left out of each page and counted in getInvitedCount, and saveSentNumbers writes the
 * manager's set back to that store. Setup and teardown move java.io.tmpdir to the app cache
 * folder, publish the server as mario.server and clear the stored set, so each test begins with no
 * numbers.
 */
package com.brarofen.mariosdk.manager;

import static org.junit.Assert.assertEquals;

import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.strategy.StringSetCacheStrategy;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy.CacheKey;
import com.brarofen.mariosdk.strategy.request.CacheRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class InviteManagerTest {
    private LeaderboardServer server;
    private final CacheRequest sentNumbers = new CacheRequest(CacheKey.INVITE_LIST);
    private final String tmpdir = System.getProperty("java.io.tmpdir");

    @Before
    public void startServer() throws Exception {
        // What Android sets for an app: its cache folder, where the disk objects go.
        System.setProperty("java.io.tmpdir", RuntimeEnvironment.getApplication().getCacheDir().getPath());
        server = new LeaderboardServer();
        System.setProperty("mario.server", server.start());
        for (int i = 0; i < 5; i++) {
            // Numbers run from 13900000000 to 13900000004, so friend1 and friend4 own the two
            // numbers stored below.
            server.addInvitee("friend" + i, "1390000000" + i);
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

    /**
     * start is the offset into the whole invitee list and count is the page size.
     */
    private static CacheRequest page(long start, long count) {
        CacheRequest request = new CacheRequest(CacheKey.INVITE_LIST);
        request.setStart(start);
        request.setCount(count);
        return request;
    }

    /**
     * Joins names with single spaces; trim drops the trailing one, and an empty page gives an
     * empty string.
     */
    private static String names(InvitationsModel invitations) {
        StringBuilder names = new StringBuilder();
        for (FriendModel friend : invitations.getFriends()) {
            names.append(friend.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void invitationsComeByPageAndSkipSentNumbers() {
        InviteManager manager = InviteManager.getInstance();
        manager.init();
        InvitationsModel first = manager.getInvitations(page(0, 3), true);
        assertEquals("friend0 friend1 friend2", names(first));
        // The whole-list size is 5 whatever the page size.
        assertEquals(5, first.getWholeListSize());
        assertEquals(0, manager.getInvitedCount());

        // Numbers saved on disk are left out of the page, and counted.
        StringSetCacheStrategy.getInstance().writeCached(sentNumbers,
                new HashSet<String>(Arrays.asList("13900000001", "13900000004")));
        manager.init();
        // Offset 0, count 3 covers friend0 to friend2; friend1's number is stored, so two names
        // come back and one is counted. Passing false adds no server request, and the total stays
        // at 1.
        assertEquals("friend0 friend2", names(manager.getInvitations(page(0, 3), false)));
        assertEquals(1, manager.getInvitedCount());
        assertEquals(1, server.getRequests());
        // Offset 3 covers friend3 and friend4; friend4's number is stored, so only friend3 comes
        // back.
        InvitationsModel second = manager.getInvitations(page(3, 3), false);
        assertEquals("friend3", names(second));
        assertEquals(1, manager.getInvitedCount());
        assertEquals(5, second.getWholeListSize());

        // Saved, then cleared with the disk set: nothing is left out any more.
        manager.saveSentNumbers();
        // Both stored numbers are written back, giving a set of size 2.
        assertEquals(2, ((HashSet<?>) StringSetCacheStrategy.getInstance().query(sentNumbers)).size());
        StringSetCacheStrategy.getInstance().removeCached(sentNumbers);
        // With the store emptied, init starts from no numbers, so all five invitees return and the
        // count is 0.
        manager.init();
        List<FriendModel> all = manager.getInvitations(page(0, 5), true).getFriends();
        assertEquals(5, all.size());
        assertEquals(0, manager.getInvitedCount());
    }
}
