package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.google

/**
 * Fallback advertiser name when a Google ad supplies none.
 */
private const val DEFAULT_ADVERTISER_NAME = "Google"
