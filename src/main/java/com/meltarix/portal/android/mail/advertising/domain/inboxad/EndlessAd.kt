package com.meltarix.portal.android.mail.advertising.domain.inboxad

/**
 * Marks an ad item as eligible for the endless scrolling ad feature.
 */
interface EndlessAd
