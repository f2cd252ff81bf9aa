package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.InvitationsModel;

/**
 * Like the other Invitations tokens, getType() returns the InvitationsModel type.
 */
class InvitationsUploadTypeToken extends TypeToken<InvitationsModel> {
    final InvitationsCacheStrategy owner;
    
    InvitationsUploadTypeToken ( InvitationsCacheStrategy owner ) {
        this.owner = owner;
    }
}
