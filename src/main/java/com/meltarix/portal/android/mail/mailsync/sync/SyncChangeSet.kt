/*
 * Groups one sync's pending changes: message headers to update and to insert, plus the Long
 * identifiers of messages to delete.
 */
package com.meltarix.portal.android.mail.mailsync.sync

import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

data class SyncChangeSet(
    val messagesToUpdate: Collection<RestMessageHeaderResponse>,
    val messagesToInsert: Collection<RestMessageHeaderResponse>,
    val messagesToDelete: Collection<Long>,
)
