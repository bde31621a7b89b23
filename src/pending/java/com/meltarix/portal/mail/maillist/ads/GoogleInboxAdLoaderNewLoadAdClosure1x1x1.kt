/*
 * Starts loading one ad for a uuid and ad unit, then emits GoogleAdLoadFinished on the loader's
 * onAdLoadedProcessor once the load callback fires.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class GoogleInboxAdLoaderNewLoadAdClosure1x1x1(
    private val uuid: String,
    private val adUnitId: String,
    private val loader: GoogleInboxAdLoaderNew,
    private val targetingParameter: Map<String, String>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("Start loading ad for uuid: $uuid with adUnitId $adUnitId")
        // Null targeting is passed as an empty map; the loaded ad handed to the callback is
        // ignored, since only completion is signaled.
        loader.loadAd(uuid, adUnitId, targetingParameter.orEmpty()) { _ ->
            loader.onAdLoadedProcessor.tryEmit(GoogleAdLoadFinished())
        }
        Timber.i("Google ads loading finished")
    }
}
