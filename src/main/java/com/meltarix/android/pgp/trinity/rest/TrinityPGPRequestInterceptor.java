package com.meltarix.android.pgp.trinity.rest;

import retrofit.RequestInterceptor;

/**
 * Request interceptor to add necessary header fields for Retrofit.
 */
public class TrinityPGPRequestInterceptor implements RequestInterceptor {

    private final String xuiappHeader;

    /**
     * Holds the user agent of the device running this SDK.
     */
    private final String userAgent = System.getProperty("http.agent", "Android");

    public TrinityPGPRequestInterceptor(String xuiappHeader) {
        this.xuiappHeader = xuiappHeader;
    }

    @Override
    public void intercept(RequestFacade request) {
        // Sent on every request, together with the app header below.
        request.addHeader("X-UI-API-KEY", "API_KEY_PLACEHOLDER");

        request.addHeader("X-UI-APP", xuiappHeader);

        // Example: header "MyApp" with agent "Dalvik/2.1.0" gives "MyApp Dalvik/2.1.0"; falls back
        // to "Android" when http.agent is unset.
        request.addHeader("User-Agent", xuiappHeader + " " + userAgent);

    }
}
