/*
 * Subclasses Gson's TypeToken so that getType() yields RankingListModel at run time; owner keeps
 * the RankingListCacheStrategy that creates it.
 */
package com.brarofen.mariosdk.strategy;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.RankingListModel;

class RankingListTypeToken extends TypeToken<RankingListModel> {
    final RankingListCacheStrategy owner;
    
    RankingListTypeToken ( RankingListCacheStrategy owner ) {
        this.owner = owner;
    }
}
