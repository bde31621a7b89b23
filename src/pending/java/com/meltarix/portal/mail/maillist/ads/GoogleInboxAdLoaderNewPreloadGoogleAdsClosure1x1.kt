/*
 * Reloads a batch of cached ad entries, reusing each entry's uuid, ad unit and targeting. It
 * counts finished loads in a shared counter and emits GoogleAdLoadFinished when that count reaches
 * the batch size.
 */
package com.meltarix.portal.mail.maillist.ads

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class GoogleInboxAdLoaderNewPreloadGoogleAdsClosure1x1(
    private val adsToLoad: List<Map.Entry<String, GoogleInboxAdLoaderNew.GoogleAdData>>,
    private val loader: GoogleInboxAdLoaderNew,
    private val adsPreloadedCount: AtomicReference<Int?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adsToLoad.forEach { ad ->
            loader.loadAd(ad.key, ad.value.adUnitId, ad.value.targetingParameter) { _ ->
                adsPreloadedCount.set((adsPreloadedCount.get() ?: 0) + 1)
                Timber.v("UnifiedNativeAd loaded")
                // With 3 entries, emission happens on the third callback; later callbacks push the
                // count past 3 and emit again because of >=. An empty list starts no loads and
                // emits nothing.
                if ((adsPreloadedCount.get() ?: 0) >= adsToLoad.size) {
                    Timber.v("Enough ads loaded -> Call onAdLoadedProcessor.onNext")
                    loader.onAdLoadedProcessor.tryEmit(GoogleAdLoadFinished())
                }
            }
        }
    }
}
