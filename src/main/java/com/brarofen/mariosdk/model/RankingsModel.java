package com.brarofen.mariosdk.model;

/**
 * The player's own rank and score on one leaderboard.
 */
public class RankingsModel {
    private long leaderboardId;
    private long rank;
    private long score;

    public long getLeaderboardId() {
        return leaderboardId;
    }

    public long getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }
}
