/*
 * Caches pages of friends to invite through the hooks BaseCacheStrategy calls: fetchRemote asks
 * the server for one page at the request's start and page size, writeCached stores the page as a
 * JSON string in CacheManager's memory under cacheType and the request key, and loadCached parses
 * it back. Freshness is read from PreferenceStore per key with one minute as the default, the
 * strategy reports CACHE_FIRST, and one instance is shared through getInstance.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brarofen.mariosdk.PreferenceStore;
import com.brarofen.mariosdk.manager.CacheManager;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.strategy.request.CacheRequest;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy;

import java.util.concurrent.ExecutionException;

/**
 * Cache-first cache of the pages of friends to invite, stored as JSON strings with a per-key
 * duration in PreferenceStore.
 */
public class InvitationsCacheStrategy extends BaseCacheStrategy {
    private static InvitationsCacheStrategy instance;
    /**
     * Built in the field initializer; the adapters only keep the reference.
     */
    private final Gson gson = createGson();

    @Override
    protected InvitationsModel fetchRemote(CacheRequest request)
            throws ExecutionException {
        return SDKServerHelper.getInvitations(request.getStart(), request.getPageSize());
    }

    @Override
    protected InvitationsModel loadCached(CacheRequest request) {
        // A key never written gives null here, and fromJson of null gives null, so a miss returns
        // null.
        String persistedStr = (String) CacheManager.getInstance().getObject(cacheType, request.getKey());
        return gson.fromJson(persistedStr, new InvitationsReadTypeToken(this).getType());
    }

    private InvitationsCacheStrategy() {
    }

    public static synchronized InvitationsCacheStrategy getInstance() {
        if (instance == null) {
            instance = new InvitationsCacheStrategy();
        }
        return instance;
    }

    /**
     * Runs from the field initializer, before the constructor body, so the adapters get this
     * during construction.
     */
    private Gson createGson() {
        Gson gson = new Gson();
        GsonBuilder builder = new GsonBuilder();
        // Both adapters delegate to the plain gson above so neither calls itself.
        builder.registerTypeAdapter(new InvitationsCacheTypeToken(this).getType(), new InvitationsDeserializer(this, gson));
        builder.registerTypeAdapter(new InvitationsCacheTypeToken(this).getType(), new InvitationsSerializer(this, gson));
        return builder.create();
    }

    @Override
    protected long getCacheDuration(CacheRequest request) {
        // Shares PreferenceStore's map with the rankings cache, so equal request keys share one
        // duration; an unset key gives 0.
        return PreferenceStore.getRankListTime(request.getKey());
    }

    @Override
    public void setCacheDuration(CacheRequest request, long duration) {
        PreferenceStore.setRankListTime(request.getKey(), duration);
    }

    @Override
    protected long getDefaultDuration() {
        // 60 * 1000 ms is one minute.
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
        // InviteManager calls this on reset, before querying again.
        CacheManager.getInstance().removeObject(cacheType, request.getKey());
    }

    @Override
    public void writeCached(CacheRequest request, Object value) {
        // Serializing with the token's type makes Gson pick the serializer registered for
        // InvitationsModel.
        String jsonInvitations = gson.toJson(value, new InvitationsWriteTypeToken(this).getType());
        CacheManager.getInstance().putObject(cacheType, request.getKey(), jsonInvitations);
    }

    @Override
    protected void onPostFetch(CacheRequest request) {

    }
}
