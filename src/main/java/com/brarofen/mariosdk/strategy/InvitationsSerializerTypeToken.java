/*
 * Subclasses Gson's TypeToken so that getType() yields InvitationsModel at run time; owner keeps
 * the InvitationsSerializer passed in.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.InvitationsModel;

class InvitationsSerializerTypeToken extends TypeToken<InvitationsModel> {
    final InvitationsSerializer owner;
    
    InvitationsSerializerTypeToken ( InvitationsSerializer owner ) {
        this.owner = owner;
    }
}
