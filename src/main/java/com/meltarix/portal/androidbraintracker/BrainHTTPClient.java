package com.meltarix.portal.androidbraintracker;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one tracking URL (the events are in its query) with a GET.
 */
class BrainHTTPClient {

    private final OkHttpClient okHttpClient;

    BrainHTTPClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /** Throws IOException when the request fails or the server does not answer 2xx, so the events stay queued. */
    void sendURL(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response " + response.code() + " for " + url);
            }
        }
    }
}
