package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.facebook.ads.NativeAdBase
import kotlinx.coroutines.CoroutineScope

/**
 * Destroys the given native ad within the coroutine it is launched in.
 */
internal class MetaInboxAdLoaderDestroyOnMainClosure(private val nativeAd: NativeAdBase) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; destroy() runs on whatever dispatcher the caller launched
     * this in.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        nativeAd.destroy()
    }
}
