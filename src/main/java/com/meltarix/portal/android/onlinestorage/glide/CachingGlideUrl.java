/*
 * Wraps an image URL for Glide so that its cache key comes only from the URL's fragment with
 * "cloud_" in front, which lets two URLs with the same fragment share one cached image while
 * toString still reports Glide's key for the full URL.
 */
package com.meltarix.portal.android.onlinestorage.glide;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

public class CachingGlideUrl extends GlideUrl {
    private static final String CLOUD_CACHE_PREFIX = "cloud_";
    private String cacheKey;

    CachingGlideUrl(String url) {
        super(url);
        // A URL ending in #abc gives the key cloud_abc; with no fragment, getFragment returns null
        // and the key becomes cloud_null.
        cacheKey = CLOUD_CACHE_PREFIX + Uri.parse(url).getFragment();
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public String toString() {
        return super.getCacheKey();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CachingGlideUrl)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        CachingGlideUrl that = (CachingGlideUrl) o;

        return cacheKey != null ? cacheKey.equals(that.cacheKey) : that.cacheKey == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (cacheKey != null ? cacheKey.hashCode() : 0);
        return result;
    }
}
