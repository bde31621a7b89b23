/*
 * Wraps the static MobileAds and NativeAdLoader entry points in instance methods. Callers such as
 * GoogleInboxAdLoaderHelper then depend on an injected object instead of calling the SDK
 * statically. Each method passes its arguments straight through.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import android.content.Context
import android.webkit.WebView
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import javax.inject.Inject

class GoogleMobileAdsClient @Inject constructor() {

    fun initialize(context: Context, initializationConfig: InitializationConfig, onInitialized: (InitializationStatus) -> Unit) {
        // Hands the SDK's status to onInitialized unchanged. When that callback runs is decided by
        // the SDK, not by this call.
        MobileAds.initialize(context, initializationConfig) { initializationStatus ->
            onInitialized(initializationStatus)
        }
    }

    fun load(nativeAdRequest: NativeAdRequest, callback: NativeAdLoaderCallback) {
        NativeAdLoader.load(nativeAdRequest, callback)
    }

    fun registerWebView(webView: WebView) {
        MobileAds.registerWebView(webView)
    }
}
