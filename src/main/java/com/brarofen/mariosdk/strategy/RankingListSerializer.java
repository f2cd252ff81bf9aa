package com.brarofen.mariosdk.strategy;

import com.brarofen.gson.Gson;
import com.brarofen.gson.JsonElement;
import com.brarofen.gson.JsonSerializationContext;
import com.brarofen.gson.JsonSerializer;
import com.brarofen.mariosdk.model.RankingListModel;

import java.lang.reflect.Type;

/**
 * Writes a RankingListModel as a tree through the plain Gson from createGson.
 */
class RankingListSerializer implements JsonSerializer<RankingListModel> {
    final RankingListCacheStrategy owner;
    final Gson gson;

    RankingListSerializer ( RankingListCacheStrategy owner, Gson gson ) {
        this.owner = owner;
        this.gson = gson;
    }

    public JsonElement serialize(RankingListModel src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeRanking ( src, typeOfSrc, context );
    }

    public JsonElement serializeRanking ( RankingListModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Delegating to the plain gson, not the built one, keeps this from calling itself.
        return gson.toJsonTree ( src, new RankingListSerializerTypeToken ( this ).getType() );
    }
}
