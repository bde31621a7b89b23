/*
 * Adds an X-UI-APP header carrying the given client identification to each request that passes
 * through this OkHttp interceptor, then forwards the request along the chain.
 */
package com.meltarix.portal.mobilemessenger.util;

import java.io.IOException;

import javax.annotation.Nonnull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XUIAppHeaderInterceptor implements Interceptor {
    private final String clientIdentification;

    public XUIAppHeaderInterceptor(@Nonnull final String clientIdentification) {
        this.clientIdentification = clientIdentification;
    }

    @Override
    public Response intercept(@Nonnull final Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request that already has X-UI-APP ends up
        // carrying both values.
        Request newRequest = chain.request().newBuilder()
                .addHeader("X-UI-APP", clientIdentification)
                .build();

        return chain.proceed(newRequest);
    }
}
