/*
 * Fetches pages of GIFs from the Giphy HTTP API and turns each JSON reply into a GiphyResult. Both
 * public methods build their URL with page, which adds the endpoint path and the api_key, limit
 * and offset query parameters to the base URL. They then pass it to get, which runs the call
 * synchronously on the caller's thread and parses the body with Gson.
 */
package com.meltarix.portal.giphy;

import com.google.gson.Gson;
import com.meltarix.portal.giphy.data.GiphyResult;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the Giphy search API: trending GIFs and GIFs matching a query, a page at a time.
 */
public class Giphy {

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final String apiKey;
    private final Gson gson = new Gson();

    public Giphy(OkHttpClient client, String baseUrl, String apiKey) {
        this.client = client;
        // HttpUrl.get parses the base URL once, here, and throws IllegalArgumentException if it is
        // malformed, so a bad URL fails at construction rather than on the first request.
        this.baseUrl = HttpUrl.get(baseUrl);
        this.apiKey = apiKey;
    }

    public GiphyResult getTrendingGifs(int limit, int offset) throws IOException {
        return get(page("trending", limit, offset));
    }

    public GiphyResult searchForGifs(String query, int limit, int offset) throws IOException {
        return get(page("search", limit, offset).addQueryParameter("q", query));
    }

    private HttpUrl.Builder page(String path, int limit, int offset) {
        return baseUrl.newBuilder().addPathSegment(path)
                .addQueryParameter("api_key", apiKey)
                .addQueryParameter("limit", String.valueOf(limit))
                .addQueryParameter("offset", String.valueOf(offset));
    }

    private GiphyResult get(HttpUrl.Builder url) throws IOException {
        // execute blocks the calling thread; try-with-resources closes the response on every path,
        // including the throw below for a status outside 200 to 299.
        try (Response response = client.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Giphy answered " + response.code());
            }
            return gson.fromJson(response.body().charStream(), GiphyResult.class);
        }
    }
}
