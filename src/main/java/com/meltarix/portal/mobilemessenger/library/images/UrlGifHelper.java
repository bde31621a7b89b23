/*
 * Loads a GIF identified by a URL string. load() sends the URL through Picasso with this helper as
 * the target, so .gif URLs pass through the GIF request handler and its cache. getGifInputStream()
 * then reads the cached bytes back, and the URL doubles as both request id and source.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.InputStream;

public class UrlGifHelper extends GifHelper<String> {
    final String url;

    public static UrlGifHelper create(String url, PicassoEncrypted picassoEncrypted, GifHelper.GifTarget<String> target) {
        return new UrlGifHelper(url, picassoEncrypted, target);
    }

    UrlGifHelper(String url, PicassoEncrypted picassoEncrypted, GifHelper.GifTarget<String> target) {
        super(picassoEncrypted, target);
        this.url = url;
    }

    @Override
    public UrlGifHelper load() {
        LogUtils.d(LOG_TAG, "Loading gif from url: " + url);
        // An empty URL reports an error at once without touching Picasso. url must be non-null,
        // since isEmpty is called on it.
        if (url.isEmpty()) {
            gifTarget.onGifLoadingError();
        } else {
            picassoEncrypted.getPicasso().load(url).into(this);
        }
        return this;
    }

    @Override
    protected InputStream getGifInputStream() {
        InputStream inputStream = picassoEncrypted.loadGif(url);
        // Expects the GIF to be in the cache already, as the Picasso load through the GIF handler
        // stores it. A miss or a read failure becomes an IllegalStateException.
        if (inputStream == null) {
            throw new IllegalStateException("Can't load gif from cache");
        }
        return inputStream;
    }

    @Override
    protected String getLoadRequestId() {
        return url;
    }

    @Override
    protected String getSource() {
        return url;
    }
}
