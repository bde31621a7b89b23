// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// told of a banner's events.
package com.google.android.libraries.ads.mobile.sdk.banner;

public interface BannerAdEventCallback {
    default void onAdClicked() {
    }

    default void onAdImpression() {
    }
}
