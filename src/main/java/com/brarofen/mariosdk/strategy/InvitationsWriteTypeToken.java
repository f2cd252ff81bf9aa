/*
 * Subclasses Gson's TypeToken so that getType() yields InvitationsModel at run time; owner keeps
 * the InvitationsCacheStrategy passed in.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.InvitationsModel;

class InvitationsWriteTypeToken extends TypeToken<InvitationsModel> {
    final InvitationsCacheStrategy owner;
    
    InvitationsWriteTypeToken ( InvitationsCacheStrategy owner ) {
        this.owner = owner;
    }
}
