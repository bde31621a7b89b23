/*
 * Destroys a native ad on the main dispatcher, so callers on any coroutine thread can release it;
 * a null ad does nothing.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun destroyAdOnMainThread(nativeAd: NativeAd?) {
    withContext(Dispatchers.Main) {
        if (nativeAd != null) {
            nativeAd.destroy()
        }
    }
}
