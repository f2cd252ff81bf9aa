package com.brarofen.mariosdk.strategy.base;

import com.brarofen.mariosdk.strategy.request.CacheRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * A cache in front of the server. CACHE_FIRST returns the cached copy while it is younger than
 * the request's duration (the default one when none is set; none at all never expires), else
 * fetches, writes the answer back and returns it.
 */
public abstract class BaseCacheStrategy {

    public enum CacheKey {
        USER_INFO, NEIGHBOURS_LIST, RANK_LIST, INVITE_LIST
    }

    public enum CacheStrategy {
        CACHE_FIRST
    }

    /** The region of CacheManager this strategy keeps its copies in. */
    protected final String cacheType = getClass().getName();

    /** When each key was last fetched, to age its cached copy. */
    private final Map<String, Long> fetchTimes = new HashMap<String, Long>();

    public Object query(CacheRequest request) {
        String key = request.getKey();
        if (getCacheStrategy() == CacheStrategy.CACHE_FIRST && !isExpired(request, key)) {
            Object cached = loadCached(request);
            if (cached != null) {
                return cached;
            }
        }
        try {
            Object remote = fetchRemote(request);
            if (remote != null) {
                writeCached(request, remote);
                synchronized (fetchTimes) {
                    fetchTimes.put(key, System.currentTimeMillis());
                }
            }
            onPostFetch(request);
            return remote;
        } catch (ExecutionException e) {
            onFetchError(request, e);
            return null;
        }
    }

    private boolean isExpired(CacheRequest request, String key) {
        long duration = getCacheDuration(request);
        if (duration <= 0) {
            duration = getDefaultDuration();
        }
        if (duration <= 0) {
            return false;
        }
        Long fetched;
        synchronized (fetchTimes) {
            fetched = fetchTimes.get(key);
        }
        return fetched == null || System.currentTimeMillis() - fetched >= duration;
    }

    protected abstract <T> T fetchRemote(CacheRequest request) throws ExecutionException;

    protected abstract <T> T loadCached(CacheRequest request);

    protected abstract long getCacheDuration(CacheRequest request);

    public abstract void setCacheDuration(CacheRequest request, long duration);

    protected abstract long getDefaultDuration();

    protected abstract CacheStrategy getCacheStrategy();

    protected abstract void onFetchError(CacheRequest request, ExecutionException e);

    public abstract void removeCached(CacheRequest request);

    public abstract void writeCached(CacheRequest request, Object value);

    protected abstract void onPostFetch(CacheRequest request);
}
