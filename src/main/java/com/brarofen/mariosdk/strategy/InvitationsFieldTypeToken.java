package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.InvitationsModel;

/**
 * Captures InvitationsModel as a reflective Type through the superclass generic argument.
 */
class InvitationsFieldTypeToken extends TypeToken<InvitationsModel> {
    final InvitationsCacheStrategy owner;
    
    InvitationsFieldTypeToken ( InvitationsCacheStrategy owner ) {
        this.owner = owner;
    }
}
