/*
 * Counts native ads as they finish loading, using a counter shared through an IntRef. Once the
 * count passes the number of entries to load, it signals the loader.
 */
package com.meltarix.portal.ads.inboxad

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class GoogleAdPreloadCallback (
        private val adsPreloadedCount: Ref.IntRef,
        private val adsToLoad: List<MutableMap.MutableEntry<String, GoogleInboxAdLoader.GoogleAdData>>,
        private val loader: GoogleInboxAdLoader)
    : (NativeAd) -> Unit {

    override operator fun invoke(@Suppress("UNUSED_PARAMETER") nativeAd: NativeAd) {
        adsPreloadedCount.element++
        Timber.v("UnifiedNativeAd loaded")
        // The check is strictly greater, so with two entries to load the first signal comes on the
        // third loaded ad and repeats on every later one.
        if (adsPreloadedCount.element > adsToLoad.size) {
            Timber.v("Enough ads loaded -> Call onAdLoadedProcessor.onNext")
            loader.onAdLoadedProcessor.accept(GoogleAdLoadFinished())
        }
    }
}
