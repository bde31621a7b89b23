// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// the error an ad load reports. Loads made here always end with NO_FILL (see noFill()).
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError {
    public enum ErrorCode { INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL, APP_ID_MISSING, REQUEST_ID_MISMATCH, INVALID_AD_RESPONSE, TIMEOUT, CANCELLED, NOT_FOUND, MEDIATION_NO_FILL }

    private final ErrorCode code;
    private final String message;

    public LoadAdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error of every load here: no ad network is reached, so no ad is served. */
    public static LoadAdError noFill() {
        return new LoadAdError(ErrorCode.NO_FILL, "No fill.");
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ")";
    }
}
