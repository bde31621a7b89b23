package com.meltarix.portal.android.mail.advertising.domain.inboxad

/**
 * Indicator that inbox ad load finished.
 */
object AdLoadFinished
