/*
 * Builds Retrofit instances that use Gson for bodies and RxJava call adapters, each on a freshly
 * built OkHttp client. The shorter overloads pass no header interceptor and the BODY logging
 * level. When both interceptors are present, the header interceptor is added first.
 */
package com.meltarix.portal.mobilemessenger.util;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitUtils {

    private RetrofitUtils() {

    }

    public static Retrofit buildRetrofit(@Nonnull final String serverUri, final boolean logging) {
        return buildRetrofit(serverUri, logging, null);
    }

    public static Retrofit buildRetrofit(@Nonnull final String serverUri, final boolean logging, @Nullable final XUIAppHeaderInterceptor xuiHeaderInterceptor) {
        return buildRetrofit(serverUri, logging, xuiHeaderInterceptor, HttpLoggingInterceptor.Level.BODY);
    }

    public static Retrofit buildRetrofit(@Nonnull final String serverUri, final boolean logging, @Nullable final XUIAppHeaderInterceptor xuiHeaderInterceptor, @Nonnull final HttpLoggingInterceptor.Level loggingLevel) {
        // Retrofit rejects a base URL with path segments unless it ends in '/', throwing
        // IllegalArgumentException.
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(serverUri)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        if (xuiHeaderInterceptor != null) {
            // OkHttp runs application interceptors in the order they were added, so the logging
            // interceptor below sees the request with the X-UI-APP header already added.
            okHttpClientBuilder.addInterceptor(xuiHeaderInterceptor);
        }
        if (logging) {
            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(loggingLevel);
            okHttpClientBuilder.addInterceptor(interceptor);
        }
        // Each call builds a new OkHttpClient, so Retrofit instances from separate calls share no
        // connection pool.
        retrofitBuilder.client(okHttpClientBuilder.build());

        return retrofitBuilder.build();
    }
}
