/*
 * An in-memory URL-to-CachedFile map behind one shared instance, with synchronized lookups that
 * any thread may call. get returns null for an unknown url.
 */
package com.velrolia.android.sdk.cache;

import java.util.HashMap;
import java.util.Map;

/** Creative files kept in memory, by url. */
public class RamCache {
    private static final RamCache INSTANCE = new RamCache();

    private final Map<String, CachedFile> files = new HashMap<>();

    public static RamCache getInstance() {
        return INSTANCE;
    }

    public synchronized boolean containsFile(String url) {
        return files.containsKey(url);
    }

    public synchronized CachedFile get(String url) {
        return files.get(url);
    }
}
