package com.velrolia.android.sdk;

/** Kinds of errors reported to {@link AdViewListener#onAdSDKError}. */
public enum AditionErrorCode {
    REQUEST_ERROR,
    CUSTOM_NATIVE
}
