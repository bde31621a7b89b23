/*
 * Records the deletion of an inbox ad by looking it up by UUID, firing each of its delete tracking
 * URLs, then saving it as read and deleted. An unknown UUID does nothing.
 */
package com.meltarix.portal.android.mail.advertising.domain.deletion

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.tracking.Tracker

class InboxAdDeleteTracker(
    private val inboxAdsRepository: InboxAdsRepository,
    private val tracker: Tracker,
) {

    suspend fun trackDeletedInboxAd(adUuid: String) {
        inboxAdsRepository.getInboxAdByUuid(adUuid)?.let {
            it.deleteTrackingUrls.forEach { url -> tracker.trackCustomUrl(url) }
            it.isRead = true
            it.isDeleted = true
            inboxAdsRepository.updateSuspend(it)
        }
    }
}
