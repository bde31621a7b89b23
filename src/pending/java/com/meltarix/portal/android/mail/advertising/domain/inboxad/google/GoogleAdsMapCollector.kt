/*
 * Turns each list of inbox ad rows from upstream into one map keyed by uuid and forwards that map
 * to the wrapped downstream collector.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider

import kotlinx.coroutines.flow.FlowCollector

internal class GoogleAdsMapCollector<T>(
    private val unsafeFlow: FlowCollector<Map<String, LoadedPibaProvider.GoogleAdData>>,
    private val loader: GoogleInboxAdLoader,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Because of erasure, any List passes this cast. A non-InboxAdData element fails with
        // ClassCastException only when associate reads it.
        value as List<InboxAdData>
        // With duplicate uuids the later row wins. Each value starts with no loaded ad and an
        // expiry read from the loader at emit time, and the row's contentUrl becomes adUnitId.
        unsafeFlow.emit(
            value.associate { folder ->
                folder.uuid to loader.loadedPibaProvider.GoogleAdData(
                    unifiedNativeAd = null,
                    expiresAt = loader.getGoogleAdExpiryTime(),
                    adUnitId = folder.contentUrl,
                    targeting = folder.targeting,
                    ppid = folder.ppid,
                    folder = folder.folderType,
                    position = folder.position
                )
            },
        )
    }
}
