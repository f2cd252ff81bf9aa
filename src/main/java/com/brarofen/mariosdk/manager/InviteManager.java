package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.strategy.InvitationsCacheStrategy;
import com.brarofen.mariosdk.strategy.StringSetCacheStrategy;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy.CacheKey;
import com.brarofen.mariosdk.strategy.request.CacheRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Friends to invite, page by page, leaving out the numbers an invitation was already sent to.
 * The sent numbers are kept on disk through StringSetCacheStrategy.
 */
public class InviteManager {
    private static InviteManager instance;
    private final CacheRequest sentNumbersCache = new CacheRequest(CacheKey.INVITE_LIST);
    private final HashSet<String> sentNumbers = new HashSet<String>();
    /** Friends left out of the last page because they were already invited. */
    private int invitedCount;

    private InviteManager() {
    }

    public static synchronized InviteManager getInstance() {
        if (instance == null) {
            instance = new InviteManager();
        }
        return instance;
    }

    /**
     * Adds the numbers saved on disk to the ones known here.
     */
    @SuppressWarnings("unchecked")
    public synchronized void init() {
        HashSet<String> saved = (HashSet<String>) StringSetCacheStrategy.getInstance().query(sentNumbersCache);
        if (saved != null) {
            sentNumbers.addAll(saved);
        }
    }

    /**
     * One page of friends to invite; reset drops the cached page so it comes from the server.
     */
    public synchronized InvitationsModel getInvitations(CacheRequest request, boolean reset) {
        if (reset) {
            InvitationsCacheStrategy.getInstance().removeCached(request);
        }
        InvitationsModel invitations = (InvitationsModel) InvitationsCacheStrategy.getInstance().query(request);
        invitedCount = 0;
        if (invitations == null || invitations.getFriends() == null) {
            return invitations;
        }
        List<FriendModel> friends = new ArrayList<FriendModel>();
        for (FriendModel friend : invitations.getFriends()) {
            if (sentNumbers.contains(friend.getNumber())) {
                invitedCount++;
            } else {
                friends.add(friend);
            }
        }
        return new InvitationsModel(friends, invitations.getWholeListSize());
    }

    public synchronized int getInvitedCount() {
        return invitedCount;
    }

    public synchronized void saveSentNumbers() {
        StringSetCacheStrategy.getInstance().writeCached(sentNumbersCache, new HashSet<String>(sentNumbers));
    }

    public synchronized void clearSentNumbers() {
        sentNumbers.clear();
    }
}
