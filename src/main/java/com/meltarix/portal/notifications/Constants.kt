/*
 * Holds polling intervals: a shorter default without push, and a longer one when push is
 * available.
 */
package com.meltarix.portal.notifications

object Constants {

    const val POLL_INTERVAL_DEFAULT_WITHOUT_PUSH = 30

    const val POLL_INTERVAL_FOR_PUSH_CAPABLE = 180
}
