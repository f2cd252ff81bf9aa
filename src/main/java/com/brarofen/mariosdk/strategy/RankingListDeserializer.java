/*
 * Reads a RankingListModel from JSON for the Gson built in RankingListCacheStrategy. deserialize
 * forwards to deserializeRanking, which requires a JSON object and then parses it with the plain
 * Gson passed in at construction.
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

class RankingListDeserializer implements JsonDeserializer<RankingListModel> {
    final RankingListCacheStrategy owner;
    final Gson gson;

    RankingListDeserializer ( RankingListCacheStrategy owner, Gson gson ) {
        this.owner = owner;
        this.gson = gson;
    }

    public RankingListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeRanking(json, typeOfT, context);
    }
    
    public RankingListModel deserializeRanking ( JsonElement json, Type typeOfT, JsonDeserializationContext context ) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        if ( object == null ) {
            return null;
        }
        // Using the plain Gson instead of the context keeps this adapter from being invoked again
        // for the same type. typeOfT and context are not consulted.
        return gson.fromJson ( json, new RankingListDeserializerTypeToken(this).getType() );
    }
}
