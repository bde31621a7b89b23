package com.meltarix.portal.android.mail.advertising.ui

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity
import com.meltarix.portal.android.mail.tracking.Tracker

/**
 * The three lambdas only capture the entity's URL lists; no tracking request is sent until a
 * lambda is invoked.
 */
private fun SmartHeaderAdEntity.toSmartHeaderAd(
    tracker: Tracker
) = SmartHeaderAd(
    adId,
    mailSenderId,
    sender,
    subject,
    preview,
    avatarIconUri,
    contentUrl,
    {
        // Each invocation sends every URL again, so repeated calls repeat the tracking.
        displayTrackingUrls.forEach { tracker.trackCustomUrl(it) }
    },
    {
        deleteTrackingUrls.forEach { tracker.trackCustomUrl(it) }
    },
    {
        clickTrackingUrls.forEach {
            tracker.trackCustomUrl(it)
        }
    }
)
