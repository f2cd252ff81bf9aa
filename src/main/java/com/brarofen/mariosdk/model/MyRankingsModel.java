package com.brarofen.mariosdk.model;

import java.util.List;

/**
 * The player's own rankings, one per leaderboard asked.
 */
public class MyRankingsModel {
    private List<RankingsModel> rankings;

    public List<RankingsModel> getRankings() {
        return rankings;
    }
}
