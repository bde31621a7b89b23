/*
 * Carries one outgoing mail's data, including account, date, sync state, addressing, body
 * location, priority and quoted-mail references, as read-only properties, with defaults for id,
 * preview text, flags and uuid.
 */
package com.meltarix.portal.android.mail.outboxsync.representation

import com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import java.util.Date

/**
 * Being a data class, equals, hashCode and copy use every constructor property, so two mails that
 * differ only in id or uuid compare unequal.
 */
data class OutboxMailRepresentation(
    val id: Long = 0,
    val accountId: Long,
    val date: Date,
    val outboxSyncState: OutboxSyncState,
    val bodyUri: String,
    val subject: String,
    val sender: String,
    val from: String,
    val previewText: String = "",
    val to: String,
    val cc: String,
    val bcc: String,
    val priority: OutboxMailPriority,
    val dispositionNotificationRequested: Boolean = false,
    val hasAttachments: Boolean = false,
    val forwardedQuotedMailId: String?,
    val replayedQuotedMailId: String?,
    val isHtmlContent: Boolean = false,
    val uuid: String = ""
)
