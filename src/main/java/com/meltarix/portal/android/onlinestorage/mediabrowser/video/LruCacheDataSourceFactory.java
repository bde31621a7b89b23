/*
 * Wraps another data source factory so that every source it makes reads through the shared video
 * cache.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public class LruCacheDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory upstreamDataSourceFactory;
    private final VideoCacheProvider cacheProvider;

    public LruCacheDataSourceFactory(VideoCacheProvider cacheProvider, DataSource.Factory upstreamDataSourceFactory) {
        this.cacheProvider = cacheProvider;
        this.upstreamDataSourceFactory = upstreamDataSourceFactory;
    }

    /**
     * Each call builds a new CacheDataSource over cacheProvider.getCache() and a fresh upstream
     * source; cache misses are read from upstream.
     */
    @NonNull
    @Override
    public DataSource createDataSource() {
        return new CacheDataSource(cacheProvider.getCache(), upstreamDataSourceFactory.createDataSource());
    }
}
