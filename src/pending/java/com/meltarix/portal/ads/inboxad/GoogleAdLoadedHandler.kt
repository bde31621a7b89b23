/*
 * Each time a native ad arrives, this pushes a GoogleAdLoadFinished event to the loader's
 * processor; the ad itself is ignored.
 */
package com.meltarix.portal.ads.inboxad

import com.google.android.gms.ads.nativead.NativeAd

internal class GoogleAdLoadedHandler(private val loader: GoogleInboxAdLoader) : (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        loader.onAdLoadedProcessor.accept(GoogleAdLoadFinished())
    }
}
