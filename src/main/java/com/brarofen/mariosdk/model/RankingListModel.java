package com.brarofen.mariosdk.model;

import java.util.List;

/**
 * One page of a ranking list and the size of the whole list on the server.
 */
public class RankingListModel {
    private List<PlayerModel> players;
    private long wholeListSize;

    public List<PlayerModel> getPlayers() {
        return players;
    }

    public long getWholeListSize() {
        return wholeListSize;
    }
}
