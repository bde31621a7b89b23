// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// told of an interstitial's events.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface InterstitialAdEventCallback {
    default void onAdClicked() {
    }

    default void onAdImpression() {
    }

    default void onAdPaid(AdValue value) {
    }

    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
    }

    default void onAppEvent(String name, String data) {
    }
}
