package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

/**
 * Resolves to RankingListModel. createGson registers the serializer under this type.
 */
class RankingListCacheTypeToken extends TypeToken<RankingListModel> {
    final RankingListCacheStrategy owner;
    
    RankingListCacheTypeToken ( RankingListCacheStrategy owner ) {
        this.owner = owner;
    }
}
