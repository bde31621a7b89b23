// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// told when initialization has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
