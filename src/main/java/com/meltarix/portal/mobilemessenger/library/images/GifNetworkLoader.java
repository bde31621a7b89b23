/*
 * Fetches a GIF over HTTP with the given OkHttp client and returns the raw response body stream,
 * turning any non-2xx response into an IOException.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GifNetworkLoader {

    private static final String LOG_TAG = GifRequestHandler.class.getSimpleName();

    private OkHttpClient okHttpClient;

    public GifNetworkLoader(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public InputStream loadGifFromNetwork(Uri uri) throws IOException {
        // FORCE_NETWORK makes OkHttp skip its response cache, so every call goes to the server.
        Request request = new Request.Builder().cacheControl(CacheControl.FORCE_NETWORK).url(uri.toString()).build();
        Response response = okHttpClient.newCall(request).execute();
        LogUtils.d(LOG_TAG, "Loaded " + uri + " with following response: " + response);
        if (!response.isSuccessful()) {
            // The failed response is closed before throwing so its connection is released. On
            // success the caller owns the returned stream, and closing it releases the response.
            response.close();
            throw new IOException("Unexpected code: " + response);
        }
        return response.body().byteStream();
    }
}
