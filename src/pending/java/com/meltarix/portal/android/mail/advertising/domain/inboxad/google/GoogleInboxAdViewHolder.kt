package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

/**
 * Fallback name shown when an ad supplies no advertiser.
 */
private const val DEFAULT_ADVERTISER_NAME = "Google"
