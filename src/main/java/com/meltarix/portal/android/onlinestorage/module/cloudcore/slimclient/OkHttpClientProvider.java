/*
 * Builds one OkHttpClient per provider instance on the first request and returns that same client
 * afterwards. The client speaks only HTTP/1.1, runs every call through RequestsInterceptor, and
 * uses one timeout for writing, reading and connecting.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.meltarix.portal.android.lib.rest.RequestsInterceptor;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientProvider {

    public static final String PREF_DEBUG_ACTIVATE_CHUCKER = "debug_activate_chucker";
    /**
     * In seconds; the same value is applied to the write, read and connect timeouts.
     */
    private static final int OKHTTP_DEFAULT_TIMEOUT = 32;

    private OkHttpClient okHttpClient;

    /**
     * Synchronized so that concurrent first calls build the client only once. The context is used
     * only on that first call; later calls return the cached client whatever context they pass.
     */
    public synchronized OkHttpClient createOkHttpClient(Context context) {
        if (okHttpClient == null) {
            // Passing the application context keeps the cached client from holding an Activity or
            // another short-lived context.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(new RequestsInterceptor(context.getApplicationContext()));


            okHttpClient = builder
                    .writeTimeout(OKHTTP_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(OKHTTP_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(OKHTTP_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message ->
                Log.v("HttpLogger", message));

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    private boolean checkChuckerFeatureFlag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_DEBUG_ACTIVATE_CHUCKER, false);
    }

}
