package com.brarofen.mariosdk.model;

/**
 * One row of a ranking list: a player, the rank and the score.
 */
public class PlayerModel {
    private String name;
    private long rank;
    private long score;

    public String getName() {
        return name;
    }

    public long getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }
}
