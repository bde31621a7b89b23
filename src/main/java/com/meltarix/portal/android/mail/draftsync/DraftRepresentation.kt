package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState

import java.util.Date

/**
 * Represents a data object for later use in repository operations
 */
data class DraftRepresentation(
    val draftId: Long = 0,
    val accountId: Long,
    val date: Date?, // This might also contain the time
    val draftSyncState: DraftSyncState,
    val bodyUri: String?,
    val localQuoteUri: String? = null,
    val subject: String,
    val sender: String,
    val from: String,
    val previewText: String = "",
    val uid: String? = null,
    val to: String,
    val cc: String,
    val bcc: String,
    val priority: DraftPriority,
    val dispositionNotificationRequested: Boolean = false,
    val previousDraftVersionId: Long? = null,
    var isRead: Boolean = false,
    var isFlagged: Boolean = false,
    val creationTime: Long = 0,
    val hasAttachments: Boolean = false
)
