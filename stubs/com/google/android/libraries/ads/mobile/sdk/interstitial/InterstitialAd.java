// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// an interstitial. No ad network is reached: load() reports no fill, so no instance is ever made.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public abstract class InterstitialAd {
    public static void load(AdRequest adRequest, AdLoadCallback<InterstitialAd> adLoadCallback) {
        adLoadCallback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public abstract InterstitialAdEventCallback getAdEventCallback();

    public abstract void setAdEventCallback(InterstitialAdEventCallback callback);

    public abstract void show(Activity activity);
}
