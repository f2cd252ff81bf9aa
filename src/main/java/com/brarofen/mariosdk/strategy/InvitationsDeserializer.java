/*
 * Turns JSON into an InvitationsModel for Gson. deserialize forwards to deserializeInvitations,
 * which needs a JSON object and then parses it with the Gson given at construction, using the type
 * from InvitationsDeserializerTypeToken.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brarofen.mariosdk.model.InvitationsModel;

import java.lang.reflect.Type;

class InvitationsDeserializer implements JsonDeserializer<InvitationsModel> {
    final InvitationsCacheStrategy owner;
    final Gson gson;

    InvitationsDeserializer ( InvitationsCacheStrategy owner, Gson gson ) {
        this.owner = owner;
        this.gson = gson;
    }

    public InvitationsModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeInvitations(json, typeOfT, context);
    }
    
    public InvitationsModel deserializeInvitations ( JsonElement json, Type typeOfT, JsonDeserializationContext context ) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, so
        // arrays, primitives and JSON null fail here.
        JsonObject object = json.getAsJsonObject();
        if ( object == null ) {
            return null;
        }
        // Parsing goes through the stored Gson instead of the context, and typeOfT is not
        // consulted, so that Gson's own handling of InvitationsModel decides the result.
        return gson.fromJson ( json, new InvitationsDeserializerTypeToken(this).getType() );
    }
}
