package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

/**
 * Type passed to fromJson in readCachedRankingDetail. It resolves to RankingListModel.
 */
class RankingListDetailReadTypeToken extends TypeToken<RankingListModel> {
    final RankingListDetailCacheStrategy owner;
    
    RankingListDetailReadTypeToken ( RankingListDetailCacheStrategy owner ) {
        this.owner = owner;
    }
}
