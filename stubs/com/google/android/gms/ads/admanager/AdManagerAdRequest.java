// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// an Ad Manager request: custom targeting, publisher-provided id, content URL and network extras.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    private final String publisherProvidedId;
    private final String contentUrl;

    private AdManagerAdRequest(Map<String, String> customTargeting, Map<Class<?>, Bundle> networkExtras,
            String publisherProvidedId, String contentUrl) {
        super(customTargeting, networkExtras);
        this.publisherProvidedId = publisherProvidedId;
        this.contentUrl = contentUrl;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public static final class Builder extends AdRequest.Builder {
        private String publisherProvidedId;
        private String contentUrl;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            super.addNetworkExtrasBundle(adapterClass, networkExtras);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        /**
         * Any value is kept here; the Google Mobile Ads SDK instead throws on a null or empty
         * content URL and on one longer than 512 characters.
         */
        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting, networkExtras, publisherProvidedId, contentUrl);
        }
    }
}
