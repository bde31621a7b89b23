// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// a banner request: an ad request with the sizes the slot takes.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import java.util.ArrayList;
import java.util.List;

public final class BannerAdRequest extends AdRequest {
    private final List<AdSize> adSizes;

    private BannerAdRequest(Builder builder) {
        super(builder);
        this.adSizes = builder.adSizes;
    }

    public List<AdSize> getAdSizes() {
        return adSizes;
    }

    public static final class Builder extends AdRequest.Builder {
        private final List<AdSize> adSizes;

        public Builder(String adUnitId, List<AdSize> adSizes) {
            super(adUnitId);
            this.adSizes = new ArrayList<>(adSizes);
        }

        @Override
        public BannerAdRequest build() {
            return new BannerAdRequest(this);
        }
    }
}
