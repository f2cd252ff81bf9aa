/*
 * Subclasses Gson's TypeToken so that getType() yields RankingListModel at run time; owner keeps
 * the RankingListSerializer that builds it.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class RankingListSerializerTypeToken extends TypeToken<RankingListModel> {
    final RankingListSerializer owner;
    
    RankingListSerializerTypeToken ( RankingListSerializer owner ) {
        this.owner = owner;
    }
}
