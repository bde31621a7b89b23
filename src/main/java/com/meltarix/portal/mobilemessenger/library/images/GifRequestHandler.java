/*
 * Picasso request handler for http or https URLs whose last path segment ends in .gif. A load
 * first looks the URL up in the GIF disk cache. On a miss it downloads through the network loader,
 * stores the bytes in the cache, and reads them back from there. The stream is decoded with
 * GifDrawable, and only the first frame is returned as the bitmap, tagged DISK or NETWORK
 * according to where the bytes came from.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

class GifRequestHandler extends RequestHandler {
    private static final String LOG_TAG = GifRequestHandler.class.getSimpleName();

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";
    private static final String GIF_EXTENSION = ".gif";

    private final GifCache gifCache;
    private final GifNetworkLoader gifNetworkLoader;

    GifRequestHandler(GifNetworkLoader gifNetworkLoader, GifCache gifCache) {
        this.gifCache = gifCache;
        this.gifNetworkLoader = gifNetworkLoader;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        String lastPath = data.uri.getLastPathSegment();
        // && binds tighter than ||, so this rejects any scheme other than http or https, and also
        // any URI without a last path segment.
        if (!SCHEME_HTTP.equals(scheme) && !SCHEME_HTTPS.equals(scheme) || lastPath == null) {
            return false;
        }

        int length = lastPath.length();
        // Guards the four-character substring below. For example, "anim.GIF" has length 8, and
        // substring(4, 8) is ".GIF", which matches because the comparison ignores case.
        if (length < 4) {
            return false;
        }
        boolean canHandle = lastPath.substring(length - 4, length).equalsIgnoreCase(GIF_EXTENSION);
        LogUtils.d(LOG_TAG, "Checking if can handle intent for: " + data.uri + ". Can handle: " + canHandle);
        return canHandle;
    }

    @Override
    public Result load(Request data, int networkPolicy) throws IOException {
        Uri uri = data.uri;
        LogUtils.d(LOG_TAG, "Loading uri: " + uri);
        InputStream is = gifCache.loadGif(uri.toString());
        Picasso.LoadedFrom source = Picasso.LoadedFrom.DISK;
        if (is == null) {
            LogUtils.d(LOG_TAG, "GifCache doesn't contain gif " + uri);
            source = Picasso.LoadedFrom.NETWORK;
            is = cacheGifFromNetwork(uri);
        } else {
            LogUtils.d(LOG_TAG, "Loaded uri " + uri + " from DISK");
        }

        Result result;
        try {
            GifDrawable gifDrawable = new GifDrawableBuilder().from(is).build();
            // Pick first frame to display
            result = new Result(gifDrawable.seekToFrameAndGet(0), source);
            // The drawable is recycled once the first frame has been taken. The finally block
            // closes the stream even if decoding throws.
            gifDrawable.recycle();
        } finally {
            if (is != null) {
                is.close();
            }
        }

        return result;
    }

    private InputStream cacheGifFromNetwork(Uri uri) throws IOException {
        // The downloaded stream is handed to the cache, and the stream returned is read back from
        // the cache rather than from the network.
        gifCache.saveGif(uri.toString(), gifNetworkLoader.loadGifFromNetwork(uri));

        return gifCache.loadGif(uri.toString());
    }
}
