/*
 * Reads a RankingListModel from JSON for the Gson built in RankingListDetailCacheStrategy.
 * deserialize forwards to deserializeRankingDetail, which requires a JSON object and then parses
 * it with the plain Gson supplied at construction.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brarofen.mariosdk.model.RankingListModel;

import java.lang.reflect.Type;

class RankingListDetailDeserializer implements JsonDeserializer<RankingListModel> {
    final RankingListDetailCacheStrategy owner;
    final Gson gson;

    RankingListDetailDeserializer ( RankingListDetailCacheStrategy owner, Gson gson ) {
        this.owner = owner;
        this.gson = gson;
    }

    public RankingListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeRankingDetail(json, typeOfT, context);
    }
    
    public RankingListModel deserializeRankingDetail ( JsonElement json, Type typeOfT, JsonDeserializationContext context ) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        if ( object == null ) {
            return null;
        }
        // Delegating to the plain Gson rather than the context keeps this adapter from being
        // called again for the same type. typeOfT is ignored in favour of the token's type.
        return gson.fromJson ( json, new RankingListDetailDeserializerTypeToken(this).getType() );
    }
}
