/*
 * Bundles a draft's compose mail, its compose attachments, an optional local quote URI string and
 * its draft sync state into one data value, compared by field equality.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState

data class DraftRepresentationContainer(
    val composeMailRepresentation: ComposeMailRepresentation,
    val composeAttachments: List<ComposeAttachmentRepresentation>,
    val localQuoteUri: String?,
    val draftSyncState: DraftSyncState
)
