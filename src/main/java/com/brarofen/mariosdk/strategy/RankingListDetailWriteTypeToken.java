package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

/**
 * Type passed to toJson in writeCached, so the registered serializer applies. It resolves to
 * RankingListModel.
 */
class RankingListDetailWriteTypeToken extends TypeToken<RankingListModel> {
    final RankingListDetailCacheStrategy owner;
    
    RankingListDetailWriteTypeToken ( RankingListDetailCacheStrategy owner ) {
        this.owner = owner;
    }
}
