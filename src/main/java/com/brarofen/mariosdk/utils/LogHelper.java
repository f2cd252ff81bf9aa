/*
 * Writes one debug line under the tag MarioSDK with the friends ranking state: the login flag, the
 * span type and the number of players.
 */
package com.brarofen.mariosdk.utils;

import android.util.Log;

import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;

/**
 * Log lines of the leaderboard screens.
 */
public class LogHelper {

  private static final String TAG = "MarioSDK";

  public static void logFriendsRanking(boolean loggedIn, LeaderboardSpanType spanType,
      long wholeListSize) {
    Log.d(TAG, "friends ranking: loggedIn=" + loggedIn + ", span=" + spanType
        + ", players=" + wholeListSize);
  }
}
