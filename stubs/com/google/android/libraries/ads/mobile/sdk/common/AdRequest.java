// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// an ad request: ad unit, custom targeting, publisher-provided id and Google extras.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final String adUnitId;
    private final Map<String, String> customTargeting;
    private final String publisherProvidedId;
    private final Bundle googleExtrasBundle;

    protected AdRequest(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.customTargeting = new LinkedHashMap<>(builder.customTargeting);
        this.publisherProvidedId = builder.publisherProvidedId;
        this.googleExtrasBundle = builder.googleExtrasBundle;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public Bundle getGoogleExtrasBundle() {
        return googleExtrasBundle;
    }

    public static class Builder {
        private final String adUnitId;
        private final Map<String, String> customTargeting = new LinkedHashMap<>();
        private String publisherProvidedId;
        private Bundle googleExtrasBundle = new Bundle();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder putCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public Builder setGoogleExtrasBundle(Bundle extras) {
            this.googleExtrasBundle = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
