package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for flow emissions that attaches the images of each ad, loaded through a suspend call,
 * before passing the result downstream.
 *
 * @property collector Downstream [FlowCollector] that handles final emission.
 * @property repository Provides access to ad related operations.
 *
 */
class AllInboxAdFlowMapCollector<T>(
    private val collector: FlowCollector<List<InboxAdWithImages>>,
    private val repository: InboxAdsRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast is the only type check, so an emission that is not a List fails here
        // with ClassCastException; element types are not checked until each item is read.
        value as List<InboxAdData>

        val adIds = value.map { it.adId }
        // One batched lookup per emission, not one per ad, so the repository is called once even
        // for many ads.
        val ads: List<InboxAdImageEntity> = repository.getImagesByAdIds(adIds)

        // Output keeps the source order and size; an ad with no matching image gets an empty list,
        // and an image whose adId matches no ad is dropped.
        val result: List<InboxAdWithImages> = value.map { inboxAd: InboxAdData ->
            InboxAdWithImages(
                inboxAd,
                ads.filter { image: InboxAdImageEntity -> image.adId == inboxAd.adId }
            )
        }
        collector.emit(result)
    }
}
