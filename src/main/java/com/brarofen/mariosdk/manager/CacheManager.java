/*
 * Holds the SDK's caches in one process-wide singleton: a memory map keyed by type and key joined
 * with a slash, and Java-serialized files named by that joined key, URL-encoded, under a mario_sdk
 * folder in java.io.tmpdir. It also marks which keys hold a copy of a leaderboard. Every public
 * method is synchronized, so memory and disk calls run one at a time.
 */
package com.brarofen.mariosdk.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's caches: objects in memory and objects on disk, each kept by cache type and key, and
 * the keys to clear with their leaderboard.
 */
public class CacheManager {
    private static CacheManager instance;
    private final Map<String, Object> objects = new HashMap<String, Object>();
    /**
     * Maps a key without its type to the leaderboard id it copies.
     */
    private final Map<String, Long> needClear = new HashMap<String, Long>();

    private CacheManager() {
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized Object getObject(String type, String key) {
        // Type "rank" and key "42" read entry "rank/42"; a missing entry gives null.
        return objects.get(type + "/" + key);
    }

    public synchronized void putObject(String type, String key, Object object) {
        objects.put(type + "/" + key, object);
    }

    public synchronized void removeObject(String type, String key) {
        objects.remove(type + "/" + key);
        // The mark is keyed by key alone, so removing any type under that key clears it.
        needClear.remove(key);
    }

    /**
     * Marks key as holding a copy of the given leaderboard.
     */
    public synchronized void addNeedClear(String key, long leaderboardId) {
        needClear.put(key, leaderboardId);
    }

    public synchronized Object getDiskObject(String type, String key) {
        File file = diskFile(type, key);
        // A missing file and a read or class failure both give null, so callers can't tell them
        // apart.
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized void putDiskObject(String type, String key, Object object) {
        File file = diskFile(type, key);
        file.getParentFile().mkdirs();
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(object);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write deletes the partial file, so a later read doesn't meet a broken
            // object.
            file.delete();
        }
    }

    public synchronized void removeDiskObject(String type, String key) {
        diskFile(type, key).delete();
    }

    /**
     * Disk objects live in the app's cache folder, which Android gives as java.io.tmpdir.
     */
    private File diskFile(String type, String key) {
        try {
            // Encoding turns the slash into %2F, so every object is a flat file in one folder.
            return new File(new File(System.getProperty("java.io.tmpdir"), "mario_sdk"),
                    URLEncoder.encode(type + "/" + key, "UTF-8"));
        } catch (IOException e) {
            // UTF-8 is always supported, so this only wraps an exception that can't occur.
            throw new IllegalStateException(e);
        }
    }
}
