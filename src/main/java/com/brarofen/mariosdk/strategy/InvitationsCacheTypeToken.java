/*
 * Subclasses Gson's TypeToken so that getType() yields InvitationsModel at run time; owner keeps
 * the InvitationsCacheStrategy passed in.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.InvitationsModel;

class InvitationsCacheTypeToken extends TypeToken<InvitationsModel> {
    final InvitationsCacheStrategy owner;
    
    InvitationsCacheTypeToken ( InvitationsCacheStrategy owner ) {
        this.owner = owner;
    }
}
