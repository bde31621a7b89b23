/*
 * Collects upstream ad lists and emits, for each list, the same ads paired with their images,
 * fetched in one repository call per list.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnifiedInboxAdFlow(
    private val upstream: Flow<List<InboxAdData>>,
    private val repository: InboxAdsRepository
) : Flow<List<InboxAdWithImages>> {

    override suspend fun collect(collector: FlowCollector<List<InboxAdWithImages>>) {
        // Every call to collect starts a fresh upstream collection, and nothing is cached between
        // collectors or emissions.
        upstream.collect { adData ->
            val images = repository.getImagesByAdIds(adData.map(InboxAdData::adId))
            val ads = adData.map { item ->
                InboxAdWithImages(
                    adData = item,
                    images = images.filter { item.adId == it.adId }
                )
            }

            // Because emit runs inside upstream's collect, the next list waits until the
            // downstream collector finishes handling this one.
            collector.emit(ads)
        }
    }
}
