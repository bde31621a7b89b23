/*
 * Exception for a custom native ad that cannot be shown; its two factories return the fixed
 * messages for a missing banner or missing assets.
 */
package com.velrolia.android.sdk.exception;

/** A custom native ad that can't be shown. */
public class CustomNativeAdError extends Exception {
    public CustomNativeAdError(String message) {
        super(message);
    }

    public static CustomNativeAdError forInvalidBanner() {
        return new CustomNativeAdError("Custom native ad has no banner");
    }

    public static CustomNativeAdError forInvalidAssets() {
        return new CustomNativeAdError("Custom native ad has no assets");
    }
}
