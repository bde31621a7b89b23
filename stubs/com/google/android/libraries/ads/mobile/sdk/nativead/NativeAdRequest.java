// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// a native-ad request: an ad request with the ad types asked for and the AdChoices placement.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import java.util.ArrayList;
import java.util.List;

public final class NativeAdRequest extends AdRequest {
    private final List<NativeAd.NativeAdType> nativeAdTypes;
    private final AdChoicesPlacement adChoicesPlacement;

    private NativeAdRequest(Builder builder) {
        super(builder);
        this.nativeAdTypes = builder.nativeAdTypes;
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public List<NativeAd.NativeAdType> getNativeAdTypes() {
        return nativeAdTypes;
    }

    public AdChoicesPlacement getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public static final class Builder extends AdRequest.Builder {
        private final List<NativeAd.NativeAdType> nativeAdTypes;
        private AdChoicesPlacement adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;

        public Builder(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
            super(adUnitId);
            this.nativeAdTypes = new ArrayList<>(nativeAdTypes);
        }

        public Builder setAdChoicesPlacement(AdChoicesPlacement adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        @Override
        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
