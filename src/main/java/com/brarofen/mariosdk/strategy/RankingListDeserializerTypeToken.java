/*
 * Subclasses Gson's TypeToken so that getType() yields RankingListModel at run time; owner keeps
 * the RankingListDeserializer that builds it.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class RankingListDeserializerTypeToken extends TypeToken<RankingListModel> {
    final RankingListDeserializer owner;
    
    RankingListDeserializerTypeToken ( RankingListDeserializer owner ) {
        this.owner = owner;
    }
}
