/*
 * Receives the result of one native ad request and passes it on. A loaded ad gets a click listener
 * and then goes to the builder callback, along with this request's uuid, ad unit id, ppid, folder
 * and position. A failed load goes only to the loader, which receives the uuid and the job key.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import timber.log.Timber

class GoogleNativeAdLoaderCallback(
    private val uuid: String,
    private val callback: GoogleInboxAdLoaderHelper.AdBuilderCallBack,
    private val adUnitId: String,
    private val ppid: String,
    private val folder: String,
    private val position: Int,
    private val loader: GoogleInboxAdLoader,
    private val jobKey: String,
) : NativeAdLoaderCallback {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Timber.d(
            "GoogleInboxAdLoader: native ad loaded, uuid=%s, adapter=%s, responseId=%s",
            uuid,
            nativeAd.responseInfo.adapterClassName,
            nativeAd.responseInfo.responseId,
        )
        // The listener captures uuid, so every click on this ad is reported for this request's ad
        // slot.
        nativeAd.setAdEventCallback(
            object : NativeAdEventCallback {
                override fun onAdClicked() {
                    callback.onAdClicked(uuid)
                }
            },
        )
        callback.onUnifiedAdLoaded(
            uuid = uuid,
            adUnitId = adUnitId,
            nativeAd = nativeAd,
            ppid = ppid,
            folder = folder,
            position = position,
        )
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Failures skip the builder callback, and jobKey tells the loader which load job failed.
        loader.onAdFailedToLoad(uuid, adError, jobKey)
    }
}
