/*
 * Caches the player's own rankings through the hooks BaseCacheStrategy calls: fetchRemote sends
 * the request's leaderboard ids, span and player type to the server, writeCached stores the model
 * as plain Gson JSON in CacheManager's memory under cacheType and the request key, and loadCached
 * parses it back into MyRankingsModel. It reports CACHE_FIRST, with per-key durations in
 * PreferenceStore and one minute by default.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.brarofen.mariosdk.PreferenceStore;
import com.brarofen.mariosdk.manager.CacheManager;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.strategy.request.CacheRequest;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy;

import java.util.concurrent.ExecutionException;

/**
 * Cache-first cache of the player's own rankings on the leaderboards asked, stored as JSON
 * strings like the ranking lists.
 */
public class MyRankingsCacheStrategy extends BaseCacheStrategy {
    private static MyRankingsCacheStrategy instance;
    private final Gson gson = new Gson();

    @Override
    protected MyRankingsModel fetchRemote(CacheRequest request)
            throws ExecutionException {
        return SDKServerHelper.getMyRankings(request.getLeaderboardIds(),
                request.getSpanType(), request.getPlayerType());
    }

    @Override
    protected MyRankingsModel loadCached(CacheRequest request) {
        String persistedStr = (String) CacheManager.getInstance().getObject(cacheType, request.getKey());
        // A missing entry gives null from CacheManager and then null from fromJson.
        return gson.fromJson(persistedStr, MyRankingsModel.class);
    }

    private MyRankingsCacheStrategy() {
    }

    public static synchronized MyRankingsCacheStrategy getInstance() {
        if (instance == null) {
            instance = new MyRankingsCacheStrategy();
        }
        return instance;
    }

    @Override
    protected long getCacheDuration(CacheRequest request) {
        // Shares PreferenceStore's map with the invitation cache, so equal request keys share one
        // duration; an unset key gives 0.
        return PreferenceStore.getRankListTime(request.getKey());
    }

    @Override
    public void setCacheDuration(CacheRequest request, long duration) {
        PreferenceStore.setRankListTime(request.getKey(), duration);
    }

    @Override
    protected long getDefaultDuration() {
        return 60 * 1000;
    }

    @Override
    protected CacheStrategy getCacheStrategy() {
        return CacheStrategy.CACHE_FIRST;
    }

    @Override
    protected void onFetchError(CacheRequest request, ExecutionException e) {

    }

    @Override
    public void removeCached(CacheRequest request) {
        // Also drops any leaderboard mark CacheManager kept for this key.
        CacheManager.getInstance().removeObject(cacheType, request.getKey());
    }

    @Override
    public void writeCached(CacheRequest request, Object value) {
        // toJson(Object) serializes by runtime class, so any value is stored; loadCached reads it
        // back only as a MyRankingsModel.
        CacheManager.getInstance().putObject(cacheType, request.getKey(), gson.toJson(value));
    }

    @Override
    protected void onPostFetch(CacheRequest request) {

    }
}
