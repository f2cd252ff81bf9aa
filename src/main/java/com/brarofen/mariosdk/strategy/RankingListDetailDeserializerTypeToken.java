/*
 * Subclasses Gson's TypeToken so that getType() yields RankingListModel at run time; owner keeps
 * the RankingListDetailDeserializer that builds it.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class RankingListDetailDeserializerTypeToken extends TypeToken<RankingListModel> {
    final RankingListDetailDeserializer owner;
    
    RankingListDetailDeserializerTypeToken ( RankingListDetailDeserializer owner ) {
        this.owner = owner;
    }
}
