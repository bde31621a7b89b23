/*
 * Lists what an AditionView reports to the host app: load progress, clicks, SDK errors with an
 * AditionErrorCode, creative events and the 1 and 50 percent visibility thresholds.
 */
package com.velrolia.android.sdk;

/** Callbacks of an AditionView to the host app. */
public interface AdViewListener {
    void onAdLoaded();

    void onAdStartedLoading();

    void onAdClicked();

    void onAdSDKError(AditionErrorCode errorCode, String message);

    void beforeAdSDKEvent(String event);

    void onAdSDKEvent(String event, String payload);

    void onAdFiredEvent(String event, String payload);

    void rendered();

    void on1PercentVisible();

    void on50PercentVisible();

    void trackAssetVisibility(String trackingUrl, String assetId);
}
