/*
 * Keeps one shared instance that reads ranking detail pages from CacheManager as JSON strings and
 * writes them back. It has its own Gson, whose RankingListModel adapters delegate to a plain Gson.
 * Reads go through readCachedRankingDetail. Writes go through writeCached, which also records the
 * key against the request id with addNeedClear. Remote loads call
 * SDKServerHelper.getRankingListDetail.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brarofen.mariosdk.PreferenceStore;
import com.brarofen.mariosdk.manager.CacheManager;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.strategy.request.CacheRequest;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy;

import java.util.concurrent.ExecutionException;

/**
 * Cache-first cache for ranking detail pages. It uses the same storage scheme as
 * RankingListCacheStrategy but also fetches by score type and span type.
 */
public class RankingListDetailCacheStrategy extends BaseCacheStrategy {
    private static RankingListDetailCacheStrategy instance;
    /**
     * This field is initialized before the constructor body runs. createGson hands this to the
     * tokens and adapters, which only keep the reference.
     */
    private final Gson gson = createGson();
    
    @Override
    protected RankingListModel fetchRemote(CacheRequest request)
            throws ExecutionException {
        return fetchRankingDetail(request);
    }

    @Override
    protected RankingListModel loadCached(CacheRequest request) {
        return readCachedRankingDetail(request);
    }

    private RankingListDetailCacheStrategy() {
    }

    public static synchronized RankingListDetailCacheStrategy getInstance() {
        if (instance == null) {
            instance = new RankingListDetailCacheStrategy();
        }
        return instance;
    }

    private Gson createGson() {
        Gson gson = new Gson();
        // adapters for RankingListModel delegate to a plain Gson instance
        GsonBuilder builder = new GsonBuilder();
        // The detail token and the detail cache token both stand for RankingListModel, so the
        // deserializer and the serializer are registered side by side for one type.
        builder.registerTypeAdapter(new RankingListDetailTypeToken(this).getType(), new RankingListDetailDeserializer(this, gson));
        builder.registerTypeAdapter(new RankingListDetailCacheTypeToken(this).getType(), new RankingListDetailSerializer(this, gson));
        return builder.create();
    }
    
    @Override
    protected long getCacheDuration(CacheRequest request) {
        // Reads the same PreferenceStore entry as RankingListCacheStrategy. A key used by both
        // caches therefore gives them one shared duration, and setCacheDuration here changes it
        // for both.
        return PreferenceStore.getRankListTime(request.getKey());
    }

    @Override
    public void setCacheDuration(CacheRequest request, long duration) {
        PreferenceStore.setRankListTime(request.getKey(), duration);
    }

    @Override
    protected long getDefaultDuration() {
        // 60 * 1000 gives 60000, the same default as RankingListCacheStrategy.
        return 60 * 1000;
    }

    @Override
    protected CacheStrategy getCacheStrategy() {
        return CacheStrategy.CACHE_FIRST;
    }

    protected RankingListModel readCachedRankingDetail(CacheRequest request) {
        // A non-String value under the key throws ClassCastException at this cast, and a null
        // string makes fromJson return null.
        String persistedStr = (String) CacheManager.getInstance().getObject(
                cacheType, request.getKey());
        return gson
                .fromJson(
                        persistedStr,
                        new RankingListDetailReadTypeToken(this).getType());
    }

    @Override
    protected void onFetchError(CacheRequest request, ExecutionException e) {

    }

    @Override
    public void removeCached(CacheRequest request) {
        CacheManager.getInstance().removeObject(cacheType, request.getKey());
    }

    @Override
    public void writeCached(CacheRequest request, Object value) {
        String jsonRankingDetail = gson.toJson(value,new RankingListDetailWriteTypeToken(this).getType());
        CacheManager.getInstance().putObject(cacheType, request.getKey(),  jsonRankingDetail);
        CacheManager.getInstance().addNeedClear ( request.getKey(), request.getId() );
    }

    @Override
    protected void onPostFetch(CacheRequest request) {
        
    }
    
    protected RankingListModel fetchRankingDetail(CacheRequest request)
            throws ExecutionException {
        // Passes id, score type, span type, start, page size and player type in that order. An
        // ExecutionException from the helper propagates out through fetchRemote.
        return SDKServerHelper.getRankingListDetail(request.getId(), request.getScoreType(),
                    request.getSpanType(), request.getStart(),
                    request.getPageSize(), request.getPlayerType());
    }

}
