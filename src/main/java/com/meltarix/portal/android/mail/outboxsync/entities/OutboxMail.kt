/*
 * Holds one outgoing mail as an immutable record: addresses, subject, priority, body location as a
 * URI string, outbox sync state and creation date.
 */
package com.meltarix.portal.android.mail.outboxsync.entities

import com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import java.util.Date

/**
 * Silences the lint check for long parameter lists; fields with defaults may be left out, so only
 * account, subject, sender, from, to, priority, body URI, sync state and creation date must be
 * passed.
 */
@Suppress("LongParameterList")
data class OutboxMail (
    val id: Long = 0L,
    val accountId: Long,
    val subject: String?,
    val sender: String,
    val from: String,
    val previewText: String? = null,
    val to: String?,
    val cc: String? = null,
    val bcc: String? = null,
    val priority: OutboxMailPriority,
    val dispositionNotificationRequested: Boolean = false,
    val bodyUri: String,
    val outboxSyncState: OutboxSyncState,
    val creationDate: Date,
    val enhancedStatusMessage: String? = null,
    val forwardedQuotedMailId: String? = null,
    val replayedQuotedMailId: String? = null,
    val isHtml: Boolean = false,
    val uuid: String = ""
)
