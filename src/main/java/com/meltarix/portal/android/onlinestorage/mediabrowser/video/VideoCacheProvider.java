/*
 * Creates an ExoPlayer SimpleCache in a "cloud_video_cache" folder under the app's cache
 * directory, capped by a least-recently-used evictor. getCache() hands out that single cache, and
 * clearCache() empties it entry by entry.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class VideoCacheProvider {

    private final Cache cacheInstance;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, which still fits in int arithmetic before it widens to
     * long.
     */
    private static final long DEFAULT_MAX_CACHE_SIZE = 50 * 1024 * 1024; // = 50 MB

    public VideoCacheProvider(Context context) {
        File videoCacheDir = new File(context.getCacheDir(), "cloud_video_cache");
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(DEFAULT_MAX_CACHE_SIZE);
        // SimpleCache allows only one instance per folder at a time, so this provider should be
        // the only owner of this directory.
        cacheInstance = new SimpleCache(videoCacheDir, evictor);
    }

    public Cache getCache() {
        return cacheInstance;
    }

    public void clearCache() {
        // Removes every cached resource through cacheInstance so its index stays in step with the
        // folder.
        for (String key : cacheInstance.getKeys()) {
            cacheInstance.removeResource(key);
        }
    }
}
