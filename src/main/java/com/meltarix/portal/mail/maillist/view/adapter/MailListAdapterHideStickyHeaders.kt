package com.meltarix.portal.mail.maillist.view.adapter

import kotlinx.coroutines.delay

/**
 * After this much time has passed, sticky headers are no longer hidden
 */
private const val STICKY_HEADER_HIDE_DELAY_MILLIS = 2000L

/**
 * The flag is only cleared if the calling coroutine has not been cancelled during the delay.
 */
internal suspend fun MailListAdapter.hideStickyHeadersAfterDelay() {
    delay(STICKY_HEADER_HIDE_DELAY_MILLIS)
    hideStickyHeaders = false
}
