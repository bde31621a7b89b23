package com.meltarix.portal.android.mail.tracking.tracking2

/**
 * Debounce time for mail list exposure, in milliseconds if passed to a coroutine delay.
 */
const val MAIL_LIST_EXPOSE_DEBOUNCE_TIME = 400L
/**
 * Marker meaning the mail list representation id takes no part in the screen-view comparison.
 */
const val IGNORE_MAIL_LIST_REPRESENTATION_ID = -1L
