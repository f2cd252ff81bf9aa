package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

/**
 * Gives serializeRankingDetail the RankingListModel type captured by this subclass.
 */
class RankingListDetailSerializerTypeToken extends TypeToken<RankingListModel> {
    final RankingListDetailSerializer owner;
    
    RankingListDetailSerializerTypeToken ( RankingListDetailSerializer owner ) {
        this.owner = owner;
    }
}
