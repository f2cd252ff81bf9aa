package com.brarofen.mariosdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the leaderboard SDK: how long a cached ranking stays fresh, per cache key, in
 * milliseconds. 0 means none was set.
 */
public class PreferenceStore {
    private static final Map<String, Long> rankListTimes = new HashMap<String, Long>();

    public static synchronized long getRankListTime(String key) {
        Long time = rankListTimes.get(key);
        return time == null ? 0 : time;
    }

    public static synchronized void setRankListTime(String key, long time) {
        rankListTimes.put(key, time);
    }
}
