/*
 * Callback contract that loaders use to report an ad click by uuid.
 */
package com.meltarix.portal.mail.maillist.ads

interface InboxAdClickTracker {
    suspend fun trackAdClicked(uuid: String)
}
