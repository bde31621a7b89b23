// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// what the ad server answered for a loaded ad.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface ResponseInfo {
    String getAdapterClassName();

    String getResponseId();
}
