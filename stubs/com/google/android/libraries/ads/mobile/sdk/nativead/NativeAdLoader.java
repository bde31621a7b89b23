// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// the native-ad loader. No ad network is reached: every load reports no fill to its callback.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest adRequest, NativeAdLoaderCallback callback) {
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }
}
