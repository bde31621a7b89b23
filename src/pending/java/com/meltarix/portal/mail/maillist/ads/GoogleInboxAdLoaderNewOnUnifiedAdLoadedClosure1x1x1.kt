/*
 * Runs when a native ad arrives: it caches the ad under its uuid with the loader's expiry time,
 * then hands it to any callback waiting for that uuid.
 */
package com.meltarix.portal.mail.maillist.ads

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class GoogleInboxAdLoaderNewOnUnifiedAdLoadedClosure1x1x1(
    private val loader: GoogleInboxAdLoaderNew,
    private val uuid: String,
    private val unifiedNativeAd: NativeAd,
    private val adUnitId: String,
    private val targetingParameter: Map<String, String>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The ad is cached even when no callback is waiting, and null targeting is stored as
            // an empty map.
            loader.ads[uuid] = loader.GoogleAdData(unifiedNativeAd, loader.getGoogleAdExpiryTime(), adUnitId, targetingParameter.orEmpty())
            loader.loadingAds[uuid]?.invoke(unifiedNativeAd)
            // Removal comes after the invoke, so if the callback throws, the catch skips this line
            // and the entry stays in loadingAds.
            loader.loadingAds.remove(uuid)
            Timber.i("ADS ON UNIFIED LOADED")
        } catch (e: Exception) {
            Timber.e(e, "Unable to do stuff in UnifiedAdLoaded")
        }
    }
}
