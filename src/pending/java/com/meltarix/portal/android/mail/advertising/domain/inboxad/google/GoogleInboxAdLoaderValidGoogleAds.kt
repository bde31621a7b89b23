/*
 * Turns a flow of stored inbox ad rows into a flow of maps keyed by uuid. Each upstream list
 * becomes one map, with one Google ad entry per row. Each entry has no native ad yet, and its
 * expiry time is taken when that list is mapped.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Suppress("FunctionMaxLength")
internal fun GoogleInboxAdLoader.getValidGoogleAdsFromDB(googleAds: Flow<List<InboxAdData>>): Flow<Map<String, LoadedPibaProvider.GoogleAdData>> {
    return googleAds.map {
        // associate keeps the last row when two rows share a uuid.
        it.associate {
            // The stored content URL holds the ad unit id; the native ad itself is loaded later.
            val googleAdData = loadedPibaProvider.GoogleAdData(
                unifiedNativeAd = null,
                expiresAt = getGoogleAdExpiryTime(),
                adUnitId = it.contentUrl,
                targeting = it.targeting,
                ppid = it.ppid,
                folder = it.folderType,
                position = it.position,
            )
            it.uuid to googleAdData
        }
    }
}
