/*
 * Tracking pixel that fires a plain request at a fixed URL, with no headers or body.
 */
package com.meltarix.portal.marktjagd.helper;

import okhttp3.Request;

public class MarktJagdSingleUrlTrackingPixel extends MarktJagdTrackingPixel {
    private final String url;

    public MarktJagdSingleUrlTrackingPixel(String url) {
        this.url = url;
    }

    @Override
    public String getTrackingUrl() {
        return url;
    }

    /**
     * Overrides the base JSON POST; a builder given no method defaults to GET in OkHttp.
     */
    @Override
    public Request getRequest() {
        return new Request.Builder()
                .url(getTrackingUrl())
                .build();
    }

    @Override
    public String getTrackingBody()
    {
        return null;
    }
}
