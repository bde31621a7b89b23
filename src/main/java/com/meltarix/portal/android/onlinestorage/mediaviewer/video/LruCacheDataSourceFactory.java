/*
 * Wraps an upstream data source factory so that each created source reads through the shared cache
 * from CacheProvider and goes to the upstream source when data is not cached.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

/**
 * Caching wrapper around DataSourceFactory
 */
public class LruCacheDataSourceFactory  implements DataSource.Factory {

    private CacheProvider cacheProvider;
    private final DataSource.Factory upstreamDataSourceFactory;

    LruCacheDataSourceFactory(final CacheProvider cacheProvider,
                              final DataSource.Factory upstreamDataSourceFactory) {
        this.cacheProvider = cacheProvider;
        this.upstreamDataSourceFactory = upstreamDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {

        // Each call asks both factories afresh, but the provider returns the same cache instance
        // every time, so all created sources share one cache.
        return new CacheDataSource(cacheProvider.get(), upstreamDataSourceFactory.createDataSource());
    }
}
