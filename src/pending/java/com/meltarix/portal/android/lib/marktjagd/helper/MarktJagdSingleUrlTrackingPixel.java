/*
 * A pixel with no body or headers: getRequest sends an OkHttp request with the builder's default
 * GET method to the given URL and never reads clientInfo.
 */
package com.meltarix.portal.android.lib.marktjagd.helper;

import com.squareup.okhttp.Request;

public class MarktJagdSingleUrlTrackingPixel extends MarktJagdTrackingPixel {

    private final String url;

    public MarktJagdSingleUrlTrackingPixel(String url) {
        this.url = url;
    }

    @Override
    public String getTrackingBody() {
        return null;
    }

    @Override
    public String getTrackingUrl() {
        return url;
    }

    @Override
    public Request getRequest() {
        return new Request.Builder().url(getTrackingUrl()).build();
    }

}
