// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// told when the ad inspector closes (with an error, or null).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
