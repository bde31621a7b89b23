package com.meltarix.portal.mail.maillist.ads

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the stored [InboxAdData] into a uuid to [LoadedPibaProvider.GoogleAdData] map and
 * forwards it to the collector. The native ad is not loaded yet, so it is left empty.
 */
class GoogleInboxAdLoaderGetValidGoogleAdsFromDBInlinedMapClosure(
    private val adsFlow: Flow<List<InboxAdData>>,
    private val loader: GoogleInboxAdLoader
) : Flow<Map<String, LoadedPibaProvider.GoogleAdData>> {

    /**
     * One map is emitted for every list the source flow emits, and the flow stays cold until
     * collected.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, LoadedPibaProvider.GoogleAdData>>) {
        // associate keeps the last entry for a duplicate uuid. The expiry time is taken at mapping
        // time, not when the ad was stored.
        adsFlow.collect { ads ->
            collector.emit(
                ads.associate { adData ->
                    adData.uuid to loader.loadedPibaProvider.GoogleAdData(
                        nativeAd = null,
                        expirationTime = loader.getGoogleAdExpiryTime(),
                        contentUrl = adData.contentUrl,
                        targeting = adData.targeting,
                        ppid = adData.ppid,
                        folderType = adData.folderType,
                        position = adData.position
                    )
                }
            )
        }
    }
}
