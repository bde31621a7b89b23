// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// told of the app events an Ad Manager creative sends.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
