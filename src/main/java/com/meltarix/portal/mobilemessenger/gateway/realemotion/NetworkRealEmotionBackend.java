/*
 * Fetches the real-emotion config JSON from the configured URL with a blocking OkHttp call and
 * parses the body with Gson. It applies the same rule as the asset source: an equal version gives
 * an empty response carrying that version.
 */
package com.meltarix.portal.mobilemessenger.gateway.realemotion;

import com.google.gson.Gson;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkRealEmotionBackend implements RealEmotionBackend {

    private final OkHttpClient okHttpClient;
    private final String backendConfigUrl;
    private final Gson gson;

    @Inject
    public NetworkRealEmotionBackend(OkHttpClient okHttpClient, String backendConfigUrl, Gson gson) {
        this.okHttpClient = okHttpClient;
        this.backendConfigUrl = backendConfigUrl;
        this.gson = gson;
    }

    @Nonnull
    @Override
    public RealEmotionsResponse getRealEmotions(int currentVersion) throws IOException {
        final Request request = new Request.Builder().url(backendConfigUrl).build();
        // execute blocks the calling thread until the response arrives, so this method is
        // synchronous.
        final Response response = okHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // Closing the response before throwing releases the connection; the status code can
            // still be read for the message.
            response.close();
            throw new IOException("Failed to get config from server: " + response.code());
        } else {
            final RealEmotionsResponse emotionsResponse;
            try {
                emotionsResponse = gson.fromJson(response.body().charStream(), RealEmotionsResponse.class);
            } finally {
                // The body is closed in finally, so it is closed whether parsing succeeds or
                // throws.
                response.body().close();
            }

            // For example, server version 7 with currentVersion 7 gives empty(7), which callers
            // skip.
            if (emotionsResponse.version == currentVersion) {
                return RealEmotionsResponse.empty(currentVersion);
            }

            return emotionsResponse;
        }
    }
}
