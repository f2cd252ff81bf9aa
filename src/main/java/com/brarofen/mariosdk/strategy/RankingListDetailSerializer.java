/*
 * Writes a RankingListModel as a JSON tree for RankingListDetailCacheStrategy's Gson. serialize
 * forwards to serializeRankingDetail, which converts the model with the plain Gson supplied at
 * construction.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brarofen.mariosdk.model.RankingListModel;

import java.lang.reflect.Type;

class RankingListDetailSerializer implements JsonSerializer<RankingListModel> {
    final RankingListDetailCacheStrategy owner;
    final Gson gson;

    RankingListDetailSerializer ( RankingListDetailCacheStrategy owner, Gson gson ) {
        this.owner = owner;
        this.gson = gson;
    }

    public JsonElement serialize(RankingListModel src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeRankingDetail ( src, typeOfSrc, context );
    }

    public JsonElement serializeRankingDetail ( RankingListModel src, Type typeOfSrc, JsonSerializationContext context) {
        // The plain Gson has no adapter for this type, so it serializes the model by reflection
        // instead of calling this serializer again. typeOfSrc and context are ignored.
        return gson.toJsonTree ( src, new RankingListDetailSerializerTypeToken(this).getType() );
    }
}
