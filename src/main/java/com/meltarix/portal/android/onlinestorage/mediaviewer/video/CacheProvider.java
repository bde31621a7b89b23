/*
 * Lazily builds one process-wide ExoPlayer cache with least-recently-used eviction and hands that
 * same cache to every data source that asks for it.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * Provide singleton cache for all media sources
 */
public class CacheProvider {
    private File cacheDir;
    private Long maxCacheSize;
    /**
     * Because this field is static, the first get() call's directory and size fix the cache for
     * every later provider, and their own arguments are then ignored.
     */
    private static Cache instance;

    CacheProvider(File cacheDir, Long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
    }

    public Cache get(){
        if(instance == null) {
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
            instance = new SimpleCache(cacheDir, evictor);
        }
        return instance;
    }
}
