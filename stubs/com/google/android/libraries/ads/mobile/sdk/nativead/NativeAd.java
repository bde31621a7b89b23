// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served): the native ad type that the
// loaded-ad caches hold; no ad SDK runs here, so no ad is ever loaded into them.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public interface NativeAd {
}
