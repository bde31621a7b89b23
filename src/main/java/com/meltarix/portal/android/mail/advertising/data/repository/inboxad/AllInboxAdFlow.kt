/*
 * Pairs each ad list emitted upstream with its images, fetching images for all of that list's ad
 * ids in one repository call per emission.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AllInboxAdFlow(
    private val upstream: Flow<List<InboxAdData>>,
    private val repository: InboxAdsRepository
) : Flow<List<InboxAdWithImages>> by upstream.map({ ads ->
    val images = repository.getImagesByAdIds(ads.map { it.adId })
    /**
     * Ads keep their upstream order, and an ad with no matching image gets an empty list.
     */
    ads.map { data ->
        InboxAdWithImages(
            adData = data,
            images = images.filter { data.adId == it.adId }
        )
    }
})
