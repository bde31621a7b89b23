// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// the view a native ad is shown in: a plain FrameLayout that keeps the asset views it is given.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View advertiserView;
    private View iconView;
    private View callToActionView;
    private View adChoicesView;
    private NativeAd nativeAd;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getAdChoicesView() {
        return adChoicesView;
    }

    public void setAdChoicesView(View view) {
        adChoicesView = view;
    }

    /** Binds the ad to this view (and its media to the MediaView, when one is given). */
    public void registerNativeAd(NativeAd nativeAd, MediaView mediaView) {
        // This stub only keeps the ad and the MediaView and passes on the media content; it never
        // calls the ad's NativeAdEventCallback, whereas the SDK reports impressions and clicks for
        // a registered view.
        this.nativeAd = nativeAd;
        this.mediaView = mediaView;
        if (mediaView != null && nativeAd != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
    }

    public void destroy() {
        nativeAd = null;
        mediaView = null;
    }
}
