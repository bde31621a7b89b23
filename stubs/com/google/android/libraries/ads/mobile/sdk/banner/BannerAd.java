// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// a loaded banner. Loads here report no fill, so no instance is ever made.
package com.google.android.libraries.ads.mobile.sdk.banner;

public interface BannerAd {
    BannerAdEventCallback getAdEventCallback();

    void setAdEventCallback(BannerAdEventCallback callback);

    void destroy();
}
