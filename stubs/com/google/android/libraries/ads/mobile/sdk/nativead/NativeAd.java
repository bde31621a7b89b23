// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// a loaded native ad, the type that the loaded-ad caches hold. Loads here report no fill (NativeAdLoader), so no
// instance is ever made.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public interface NativeAd {
    enum NativeAdType { NATIVE, CUSTOM_NATIVE }

    String getHeadline();

    String getBody();

    String getAdvertiser();

    String getCallToAction();

    Image getIcon();

    MediaContent getMediaContent();

    ResponseInfo getResponseInfo();

    NativeAdEventCallback getAdEventCallback();

    void setAdEventCallback(NativeAdEventCallback callback);

    void destroy();
}
