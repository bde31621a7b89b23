// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// the error with which the ad inspector closes.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;

    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
