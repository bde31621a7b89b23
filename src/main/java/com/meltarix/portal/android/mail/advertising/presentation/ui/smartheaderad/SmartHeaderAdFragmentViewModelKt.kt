/*
 * Maps a stored smart header ad entity to the SmartHeaderAd the UI shows, turning sender, subject
 * and promo text into title, description and button text. Its callbacks send tracking URLs through
 * the tracker. Only onDisplay passes the current time to the repository to learn which URLs are
 * due.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.tracking.Tracker

internal fun SmartHeaderAdEntity.toSmartHeaderAd(
    inboxAdsRepository: InboxAdsRepository,
    timeRetriever: TimeRetriever,
    tracker: Tracker,
) = SmartHeaderAd(
    adId = adId,
    mailSenderId = mailSenderId,
    title = sender,
    description = subject,
    textOnButton = promotext,
    imageUrl = avatarIconUri,
    clickUrl = contentUrl,
    onDisplay = {
        // Only the URLs that are due to be tracked are returned by the repository
        val urls = inboxAdsRepository.markSmartHeaderAdDisplayedIfDue(
            adId,
            timeRetriever.currentTimeMillis
        )
        urls.forEach {
            tracker.trackCustomUrl(it)
        }
    },
    onDelete = {
        deleteTrackingUrls.forEach {
            // Unlike onDisplay, there is no repository check here, so each invocation tracks every
            // delete URL again.
            tracker.trackCustomUrl(it)
        }
    },
    onClick = {
        clickTrackingUrls.forEach {
            tracker.trackCustomUrl(it)
        }
    },
    openInApp = openInApp
)
