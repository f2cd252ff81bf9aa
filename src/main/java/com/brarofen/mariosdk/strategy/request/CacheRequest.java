/*
 * Describes one query to a cache strategy: a cache key, plus an optional leaderboard id, list of
 * ids, paging values and three leaderboard type filters, all set through setters after
 * construction. getKey joins every field with underscores. Two requests therefore share a cached
 * copy and a fetch time only when all their fields print the same; unset fields print as "null".
 */
package com.brarofen.mariosdk.strategy.request;

import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardScoreType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy.CacheKey;

import java.util.List;

/**
 * What a strategy is asked for; the key names the cached copy of exactly this request.
 */
public class CacheRequest {
    /**
     * The only field fixed at construction; every other field may stay null.
     */
    private final CacheKey cacheKey;
    private Long id;
    private List<Long> leaderboardIds;
    private Long start;
    private Long pageSize;
    private LeaderboardScoreType scoreType;
    private LeaderboardSpanType spanType;
    private LeaderboardPlayerType playerType;

    public CacheRequest(CacheKey cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Example: a RANK_LIST request with only id 7 set gives
     * "RANK_LIST_7_null_null_null_null_null_null". The id list prints through its toString, so [1,
     * 2] and [2, 1] give different keys.
     */
    public String getKey() {
        return cacheKey + "_" + id + "_" + leaderboardIds + "_" + start + "_" + pageSize + "_"
                + scoreType + "_" + spanType + "_" + playerType;
    }

    public Long getId() {
        return id;
    }

    /**
     * Sets the id that getId returns and that getKey puts second.
     */
    public void setLeaderboardId(Long leaderboardId) {
        this.id = leaderboardId;
    }

    public List<Long> getLeaderboardIds() {
        return leaderboardIds;
    }

    public void setLeaderboardIds(List<Long> leaderboardIds) {
        this.leaderboardIds = leaderboardIds;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getPageSize() {
        return pageSize;
    }

    /**
     * Stored as pageSize, which getPageSize reads back.
     */
    public void setCount(Long count) {
        this.pageSize = count;
    }

    public LeaderboardScoreType getScoreType() {
        return scoreType;
    }

    public void setScoreType(LeaderboardScoreType scoreType) {
        this.scoreType = scoreType;
    }

    public LeaderboardSpanType getSpanType() {
        return spanType;
    }

    public void setSpanType(LeaderboardSpanType spanType) {
        this.spanType = spanType;
    }

    public LeaderboardPlayerType getPlayerType() {
        return playerType;
    }

    public void setPlayerType(LeaderboardPlayerType playerType) {
        this.playerType = playerType;
    }
}
