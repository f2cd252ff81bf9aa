/*
 * Subclasses Gson's TypeToken so that getType() yields RankingListModel at run time; owner keeps
 * the RankingListDetailCacheStrategy that creates it.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class RankingListDetailCacheTypeToken extends TypeToken<RankingListModel> {
    final RankingListDetailCacheStrategy owner;
    
    RankingListDetailCacheTypeToken ( RankingListDetailCacheStrategy owner ) {
        this.owner = owner;
    }
}
