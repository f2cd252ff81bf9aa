package com.brarofen.mariosdk.model;

/**
 * Kinds a leaderboard query is made of: whose scores, which score, over which span.
 */
public class LeaderboardTypes {

    public enum LeaderboardPlayerType {
        FRIENDS_PLAYER
    }

    public enum LeaderboardScoreType {
        HIGH_SCORE
    }

    public enum LeaderboardSpanType {
        DAILY, WEEKLY
    }
}
