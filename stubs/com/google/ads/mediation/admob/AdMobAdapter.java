// Stand-in for the AdMob mediation adapter of com.google.android.gms:play-services-ads (not served): requests
// name this class as the key of their network extras (e.g. the non-personalized-ads flag).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
