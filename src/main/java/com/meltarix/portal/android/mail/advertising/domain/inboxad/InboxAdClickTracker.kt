/*
 * Declares a suspending hook for reporting that the inbox ad with the given uuid was clicked.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad

interface InboxAdClickTracker {
    suspend fun trackAdClicked(uuid: String)
}
