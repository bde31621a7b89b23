// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// the callback of an Ad Manager interstitial load.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
