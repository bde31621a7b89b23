// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// told of a native ad's events.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public interface NativeAdEventCallback {
    default void onAdClicked() {
    }

    default void onAdImpression() {
    }
}
