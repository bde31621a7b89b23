/*
 * Checked exception for an image native ad that fails validation; its factories put the passed
 * numbers into the message, so forInvalidAssetCount(1, 3) gives "Expected 1 asset(s), got 3".
 */
package com.velrolia.android.sdk.exception;

/** An image native ad that can't be shown. */
public class NativeAdError extends Exception {
    public NativeAdError(String message) {
        super(message);
    }

    public static NativeAdError forInvalidAssetCount(int expected, int actual) {
        return new NativeAdError("Expected " + expected + " asset(s), got " + actual);
    }

    public static NativeAdError forExpectedImageAsset(int assetId) {
        return new NativeAdError("Asset " + assetId + " is not an image");
    }

    public static NativeAdError forExpectedLinkInAsset(int assetId) {
        return new NativeAdError("Asset " + assetId + " has no link url");
    }
}
