/*
 * Downloads a GIF from a URL string and copies the response stream into the local share cache,
 * returning the Uri of the cached copy.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class GifInternalSaver {

    private final GifNetworkLoader gifNetworkLoader;
    private final LocalCacheManager localCacheManager;

    @Inject
    public GifInternalSaver(GifNetworkLoader gifNetworkLoader, LocalCacheManager localCacheManager) {
        this.gifNetworkLoader = gifNetworkLoader;
        this.localCacheManager = localCacheManager;
    }

    public Uri saveGifFromNetwork(String uri) throws IOException {
        InputStream inputStream = gifNetworkLoader.loadGifFromNetwork(Uri.parse(uri));
        // The cache name is the decimal hash code of the URI string, so the same URI always maps
        // to the same name, and distinct URIs with equal hashes share one.
        return localCacheManager.copyStreamToLocalShareCache(inputStream, String.valueOf(uri.hashCode()));
    }
}
