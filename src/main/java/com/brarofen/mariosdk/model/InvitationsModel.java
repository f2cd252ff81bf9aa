package com.brarofen.mariosdk.model;

import java.util.List;

/**
 * One page of friends to invite and the size of the whole list on the server.
 */
public class InvitationsModel {
    private List<FriendModel> friends;
    private long wholeListSize;

    public InvitationsModel(List<FriendModel> friends, long wholeListSize) {
        this.friends = friends;
        this.wholeListSize = wholeListSize;
    }

    public List<FriendModel> getFriends() {
        return friends;
    }

    public long getWholeListSize() {
        return wholeListSize;
    }
}
