/*
 * Caches ranking lists as JSON strings in CacheManager, keyed by the request key, in cache-first
 * mode, and loads them from SDKServerHelper.getRankingList when a remote fetch is needed. A single
 * shared instance comes from getInstance. Its Gson is built once, while the object is being
 * created, and both readCachedRanking and writeCached use it. Each write also registers the key
 * against the request id with CacheManager.addNeedClear. The lifetime of an entry is read from and
 * stored in PreferenceStore for each key.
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

public class RankingListCacheStrategy extends BaseCacheStrategy {
    private static RankingListCacheStrategy instance;
    /**
     * This field is set during instance initialization, before the constructor body runs.
     * createGson passes this to the tokens and adapters, which only store the reference.
     */
    private final Gson gson = createGson();

    @Override
    protected RankingListModel fetchRemote(CacheRequest request)
            throws ExecutionException {
        return fetchRanking(request);
    }

    @Override
    protected RankingListModel loadCached(CacheRequest request) {
        return readCachedRanking(request);
    }

    private RankingListCacheStrategy() {
    }

    public static synchronized RankingListCacheStrategy getInstance() {
        if (instance == null) {
            instance = new RankingListCacheStrategy();
        }
        return instance;
    }

    private Gson createGson() {
        Gson gson = new Gson();
        // adapters for RankingListModel delegate to a plain Gson instance
        GsonBuilder builder = new GsonBuilder();
        // Both tokens resolve to RankingListModel, so the builder gets a deserializer and a
        // serializer for the same type. Each of them hands the real work to the plain Gson created
        // above, which has no adapters of its own.
        builder.registerTypeAdapter(new RankingListTypeToken(this).getType(), new RankingListDeserializer(this, gson));
        builder.registerTypeAdapter(new RankingListCacheTypeToken(this).getType(), new RankingListSerializer(this, gson));
        return builder.create();
    }
    
    @Override
    protected long getCacheDuration(CacheRequest request) {
        // The duration is shared with RankingListDetailCacheStrategy, which reads the same
        // PreferenceStore entry for a given key.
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

    protected RankingListModel readCachedRanking(CacheRequest request) {
        // The cast expects the String that writeCached stores. Any other object under this key
        // throws ClassCastException, while a null string makes Gson return null.
        String persistedStr = (String) CacheManager.getInstance().getObject(cacheType, request.getKey());
        return gson.fromJson(persistedStr, new RankingListReadTypeToken(this).getType());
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
        String jsonRanking = gson.toJson(value, new RankingListWriteTypeToken(this).getType());
        CacheManager.getInstance().putObject(cacheType, request.getKey(), jsonRanking);
        // getId() must be non-null here, since it is unboxed.
        CacheManager.getInstance().addNeedClear ( request.getKey(), request.getId() );
    }

    @Override
    protected void onPostFetch(CacheRequest request) {
        
    }
    
    protected RankingListModel fetchRanking(CacheRequest request) throws ExecutionException {
        return SDKServerHelper.getRankingList(request.getId(),
                    request.getStart(), request.getPageSize(), request.getPlayerType());
    }

}
