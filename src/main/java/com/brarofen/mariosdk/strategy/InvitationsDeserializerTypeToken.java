/*
 * Subclasses Gson's TypeToken so that getType() yields InvitationsModel at run time; owner keeps
 * the InvitationsDeserializer passed to the constructor.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.InvitationsModel;

class InvitationsDeserializerTypeToken extends TypeToken<InvitationsModel> {
    final InvitationsDeserializer owner;
    
    InvitationsDeserializerTypeToken ( InvitationsDeserializer owner ) {
        this.owner = owner;
    }
}
