package com.meltarix.portal.android.onlinestorage.module.cloudcore.glide;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.meltarix.portal.android.lib.rest.HeaderProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A GlideUrl with a versioned cache key built from the url fragment and some additional request headers.
 */
public class CachingGlideUrl extends GlideUrl {
    private static final String CLOUD_CACHE_PREFIX = "cloud_";

    private final Map<String, String> headersMap = new HashMap<>();
    private final String cacheKey;
    private final String url;

    /**
     * @param headerProvider needed to add some up-to-date headers
     * @param basePath url of the content, its fragment is part of the cache key
     */
    public CachingGlideUrl(HeaderProvider headerProvider, String basePath, int cacheVersion) {
        super(basePath);
        // The cache key uses only the version and the URL fragment. URLs that differ only in host,
        // path or query therefore share a cache entry, and a null fragment yields "null".
        this.cacheKey = CLOUD_CACHE_PREFIX + cacheVersion + "_" + Uri.parse(basePath).getFragment();

        // some headers which could be added for requests
        headersMap.put("User-Agent", headerProvider.getUserAgent());
        headersMap.put("X-UI-APP", headerProvider.getXuiAppHeader());
        this.url = basePath;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public String toString() {
        // Returning the cache key keeps the full URL out of logs.
        return cacheKey;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headersMap;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CachingGlideUrl that = (CachingGlideUrl) o;
        return Objects.equals(cacheKey, that.cacheKey) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Built from the same values that equals compares, so the two stay consistent.
        return Objects.hash(super.hashCode(), getCacheKey(), url);
    }
}
