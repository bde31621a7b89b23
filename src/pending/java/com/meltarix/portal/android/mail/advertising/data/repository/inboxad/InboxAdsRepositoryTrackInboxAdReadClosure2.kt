package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.AdData
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Marks the ad as read, updates the database, notifies the ad dependency provider and
 * tracks all click tracking URLs.
 *
 * @property inboxAd The ad that was read.
 * @property repository Used for saving the ad and access to ad dependency/tracking.
 *
 */
internal class InboxAdsRepositoryTrackInboxAdReadClosure2(
    private val inboxAd: AdData,
    private val repository: InboxAdsRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        Timber.d("AdTrackingAndLoading: clickTrackingUrls")

        // The flag is set before saving so the stored row records the ad as read.
        inboxAd.apply { isRead = true }

        // Saving comes before notifying and tracking; if it throws, no read mark or tracking call
        // follows.
        repository.updateSuspend(inboxAd)
        repository.adDependencyProvider.markInboxAdAsRead(inboxAd.uuid)
        // One tracking call per URL in list order; an empty list tracks nothing.
        inboxAd.clickTrackingUrls.forEach { url ->
            repository.tracker.get().trackCustomUrl(url)
        }
    }
}
