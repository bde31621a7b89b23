/*
 * Implements AdViewListener by writing one debug log line per callback, tagged with the
 * AditionView's id. It holds no other state and never calls back into the view.
 */
package com.velrolia.android.sdk;

import com.velrolia.android.sdk.util.Log;

/** The listener an AditionView starts with: logs every callback. */
class LoggingAdViewListener implements AdViewListener {
    private final AditionView aditionView;

    LoggingAdViewListener(AditionView aditionView) {
        this.aditionView = aditionView;
    }

    /**
     * With view id 7, onAdClicked logs "[adview:7] onAdClicked".
     */
    private void log(String what) {
        Log.d(String.format("[adview:%d] %s", aditionView.getAditionViewID(), what));
    }

    public void onAdLoaded() { log("onAdLoaded"); }

    public void onAdStartedLoading() { log("onAdStartedLoading"); }

    public void onAdClicked() { log("onAdClicked"); }

    /**
     * Logs the code and message, e.g. "onAdSDKError REQUEST_ERROR: no ad".
     */
    public void onAdSDKError(AditionErrorCode errorCode, String message) { log("onAdSDKError " + errorCode + ": " + message); }

    public void beforeAdSDKEvent(String event) { log("beforeAdSDKEvent " + event); }

    public void onAdSDKEvent(String event, String payload) { log("onAdSDKEvent " + event + " " + payload); }

    public void onAdFiredEvent(String event, String payload) { log("onAdFiredEvent " + event + " " + payload); }

    public void rendered() { log("rendered"); }

    public void on1PercentVisible() { log("on1PercentVisible"); }

    public void on50PercentVisible() { log("on50PercentVisible"); }

    /**
     * The asset id is logged before the tracking url, the reverse of the parameter order.
     */
    public void trackAssetVisibility(String trackingUrl, String assetId) { log("trackAssetVisibility " + assetId + " " + trackingUrl); }
}
