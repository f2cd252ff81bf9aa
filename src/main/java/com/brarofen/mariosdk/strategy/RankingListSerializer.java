/*
 * Writes a RankingListModel as a JSON tree for RankingListCacheStrategy's Gson. serialize forwards
 * to serializeRanking, which converts the model with the plain Gson supplied at construction.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brarofen.mariosdk.model.RankingListModel;

import java.lang.reflect.Type;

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
        // The plain Gson holds no adapter for this type, so it serializes by reflection instead of
        // calling back into this serializer. typeOfSrc and context are ignored.
        return gson.toJsonTree ( src, new RankingListSerializerTypeToken ( this ).getType() );
    }
}
