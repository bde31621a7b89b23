package com.meltarix.portal.android.mail.login.onboarding.ui

/**
 * Bundle key under which the index of the last viewed wizard step is stored.
 */
private const val LAST_VIEWED_STEP = "last_viewed_step"
