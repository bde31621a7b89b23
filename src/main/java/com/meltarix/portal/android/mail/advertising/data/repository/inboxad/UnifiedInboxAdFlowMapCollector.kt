package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for flow emissions that attaches the images of each ad, loaded through a suspend call,
 * before passing the result downstream.
 *
 * @property collector Downstream flow collector.
 * @property repository Provides access to ad related operations.
 *
 */
class UnifiedInboxAdFlowMapCollector<T>(
    private val collector: FlowCollector<List<InboxAdWithImages>>,
    private val repository: InboxAdsRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Casting to List<InboxAdData> is unchecked; a non-List emission throws ClassCastException
        // here.
        value as List<InboxAdData>

        val adIds = value.map { it.adId }
        // A single batched call per emission; with an empty list the lookup still runs with no
        // ids.
        val ads: List<InboxAdImageEntity> = repository.getImagesByAdIds(adIds)

        // Images are matched by adId, so duplicate ads both receive the same images; source order
        // is kept.
        val result: List<InboxAdWithImages> = value.map { inboxAd ->
            InboxAdWithImages(
                inboxAd,
                ads.filter { image ->
                    image.adId == inboxAd.adId
                }
            )
        }
        collector.emit(result)
    }
}
