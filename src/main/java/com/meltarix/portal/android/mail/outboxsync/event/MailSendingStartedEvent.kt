/*
 * Event for an outbox mail that has started sending, carrying its outbox id and a nullable undo
 * snackbar duration.
 */
package com.meltarix.portal.android.mail.outboxsync.event

import androidx.compose.material3.SnackbarDuration

data class MailSendingStartedEvent(
    override val accountId: Long,
    override val message: Int,
    override val isAccountIndependent: Boolean,
    val outboxMailId: Long,
    val undoDuration: SnackbarDuration?
) : MailSendingEvent(
    accountId,
    message,
    isAccountIndependent
)
