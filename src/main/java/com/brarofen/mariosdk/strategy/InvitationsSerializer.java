/*
 * Writes an InvitationsModel as a JSON tree for Gson. serialize forwards to serializeInvitations,
 * which converts the model with the Gson given at construction.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brarofen.mariosdk.model.InvitationsModel;

import java.lang.reflect.Type;

class InvitationsSerializer implements JsonSerializer<InvitationsModel> {
    final InvitationsCacheStrategy owner;
    final Gson gson;

    InvitationsSerializer ( InvitationsCacheStrategy owner, Gson gson ) {
        this.owner = owner;
        this.gson = gson;
    }

    public JsonElement serialize(InvitationsModel src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeInvitations(src, typeOfSrc, context);
    }

    public JsonElement serializeInvitations ( InvitationsModel src, Type typeOfSrc, JsonSerializationContext context) {
        // The type comes from InvitationsSerializerTypeToken rather than typeOfSrc, and the
        // context is not used, so the stored Gson alone shapes the output tree.
        return gson.toJsonTree ( src, new InvitationsSerializerTypeToken(this).getType() );
    }
}
