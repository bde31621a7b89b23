// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// the error an ad load reports. Loads made here always end with the no-fill error of noFill().
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error of every load here: no ad network is reached, so no ad is served. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Delivers the no-fill error on the main thread, as the SDK calls its listeners. */
    static void postNoFill(final AdListener listener) {
        if (listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(noFill()));
        }
    }
}
