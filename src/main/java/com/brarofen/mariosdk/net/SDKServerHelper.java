/*
 * Fetches leaderboard data by HTTP GET: each public method builds a relative query and hands it to
 * get, which appends it to the mario.server system property (a default when unset), parses the
 * UTF-8 body with Gson into the requested model class and disconnects. Any IOException, including
 * an error status, which HttpURLConnection raises on getInputStream, reaches callers as
 * ExecutionException.
 */
package com.brarofen.mariosdk.net;

import com.google.gson.Gson;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardScoreType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.RankingListModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Asks the leaderboard server. Its address is the setting mario.server.
 */
public class SDKServerHelper {
    private static final Gson gson = new Gson();

    public static RankingListModel getRankingList(Long id, Long start, Long count,
            LeaderboardPlayerType playerType) throws ExecutionException {
        // Values are joined by string concatenation: enums appear as constant names, e.g.
        // player=FRIENDS_PLAYER, and a null Long as the text null.
        return get("ranking/list?id=" + id + "&start=" + start + "&count=" + count
                + "&player=" + playerType, RankingListModel.class);
    }

    public static RankingListModel getRankingListDetail(Long id, LeaderboardScoreType scoreType,
            LeaderboardSpanType spanType, Long start, Long count, LeaderboardPlayerType playerType)
            throws ExecutionException {
        return get("ranking/detail?id=" + id + "&score=" + scoreType + "&span=" + spanType
                + "&start=" + start + "&count=" + count + "&player=" + playerType,
                RankingListModel.class);
    }

    public static MyRankingsModel getMyRankings(List<Long> leaderboardIds,
            LeaderboardSpanType spanType, LeaderboardPlayerType playerType)
            throws ExecutionException {
        StringBuilder ids = new StringBuilder();
        for (Long id : leaderboardIds) {
            // Joins ids with commas: [3, 7, 9] gives "3,7,9", and an empty list leaves ids= with
            // nothing after it.
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        return get("rankings?ids=" + ids + "&span=" + spanType + "&player=" + playerType,
                MyRankingsModel.class);
    }

    public static InvitationsModel getInvitations(Long start, Long count)
            throws ExecutionException {
        return get("invitations?start=" + start + "&count=" + count, InvitationsModel.class);
    }

    private static <T> T get(String query, Class<T> type) throws ExecutionException {
        try {
            URL url = new URL(System.getProperty("mario.server", "http://mario.example/") + query);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                // An empty body makes fromJson return null, so callers must handle a null model.
                return gson.fromJson(reader, type);
            } finally {
                // Runs whether parsing succeeded or threw.
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new ExecutionException(e);
        }
    }
}
