/*
 * Keeps a HashSet of strings on disk through CacheManager under the request key, in cache-first
 * mode, with one shared instance from getInstance. Removing the cached set also clears
 * InviteManager's sent numbers, so the two are reset together.
 */
package com.brarofen.mariosdk.strategy;

import com.brarofen.mariosdk.manager.CacheManager;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.strategy.request.CacheRequest;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy;

import java.util.HashSet;
import java.util.concurrent.ExecutionException;

public class StringSetCacheStrategy extends BaseCacheStrategy {
    private static StringSetCacheStrategy instance;

    @SuppressWarnings("unchecked")
    @Override
    protected HashSet<String> fetchRemote(CacheRequest request)
            throws ExecutionException {
        return fetchRemoteSet(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected HashSet<String> loadCached(CacheRequest request) {
        return readCachedSet(request);
    }

    private StringSetCacheStrategy() {
    }

    public static synchronized StringSetCacheStrategy getInstance() {
        if (instance == null) {
            instance = new StringSetCacheStrategy();
        }
        return instance;
    }

    @Override
    protected long getCacheDuration(CacheRequest request) {
        // Returns 0 for every request, and getDefaultDuration also returns 0. Because
        // setCacheDuration stores nothing, this cache has no duration for any key.
        return 0;
    }

    @Override
    public void setCacheDuration(CacheRequest request, long duration) {
    }

    @Override
    protected long getDefaultDuration() {
        return 0;
    }

    @Override
    protected CacheStrategy getCacheStrategy() {
        return CacheStrategy.CACHE_FIRST;
    }

    protected HashSet<String> readCachedSet(CacheRequest request) {
        // At run time the cast checks only for HashSet, because the element type is erased. A set
        // holding other objects therefore passes here and fails later, where a String is expected.
        // A null result casts to null.
        return (HashSet<String>) CacheManager
                .getInstance().getDiskObject(cacheType, request.getKey());
    }

    @Override
    protected void onFetchError(CacheRequest request, ExecutionException e) {

    }

    @Override
    public void removeCached(CacheRequest request) {
        CacheManager.getInstance().removeDiskObject(cacheType, request.getKey());
        InviteManager.getInstance().clearSentNumbers();
    }

    @Override
    public void writeCached(CacheRequest request, Object value) {
        // The value is stored exactly as given, with no type check, so readCachedSet relies on
        // callers passing a HashSet<String>.
        CacheManager.getInstance().putDiskObject(cacheType, request.getKey(), value);
    }

    @Override
    protected void onPostFetch(CacheRequest request) {
        
    }
    
    protected HashSet<String> fetchRemoteSet(CacheRequest request) throws ExecutionException {
        return null;
    }

}
