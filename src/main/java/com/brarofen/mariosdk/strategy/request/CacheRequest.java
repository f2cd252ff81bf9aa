package com.brarofen.mariosdk.strategy.request;

import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardScoreType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy.CacheKey;

import java.util.List;

/**
 * What a strategy is asked for. The screens set the values under their leaderboard names, the
 * strategies read them under their own; the key names the cached copy of exactly this request.
 */
public class CacheRequest {
    private final CacheKey cacheKey;
    private Long id;
    private List<Long> leaderboardIds;
    private Long page;
    private Long pageSize;
    private LeaderboardScoreType category;
    private LeaderboardSpanType subCategory;
    private LeaderboardPlayerType locale;

    public CacheRequest(CacheKey cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getKey() {
        return cacheKey + "_" + id + "_" + leaderboardIds + "_" + page + "_" + pageSize + "_"
                + category + "_" + subCategory + "_" + locale;
    }

    public Long getId() {
        return id;
    }

    public void setLeaderboardId(Long leaderboardId) {
        this.id = leaderboardId;
    }

    public List<Long> getLeaderboardIds() {
        return leaderboardIds;
    }

    public void setLeaderboardIds(List<Long> leaderboardIds) {
        this.leaderboardIds = leaderboardIds;
    }

    public Long getPage() {
        return page;
    }

    public void setStart(Long start) {
        this.page = start;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public void setCount(Long count) {
        this.pageSize = count;
    }

    public LeaderboardScoreType getCategory() {
        return category;
    }

    public void setScoreType(LeaderboardScoreType scoreType) {
        this.category = scoreType;
    }

    public LeaderboardSpanType getSubCategory() {
        return subCategory;
    }

    public void setSpanType(LeaderboardSpanType spanType) {
        this.subCategory = spanType;
    }

    public LeaderboardPlayerType getLocale() {
        return locale;
    }

    public void setPlayerType(LeaderboardPlayerType playerType) {
        this.locale = playerType;
    }
}
