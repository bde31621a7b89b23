/*
 * Event reporting how sending a mail ended, with isSuccess telling success from failure.
 */
package com.meltarix.portal.android.mail.outboxsync.event

data class MailSentEvent(
    override val accountId: Long,
    override val message: Int,
    override val isAccountIndependent: Boolean,
    val isSuccess: Boolean
) : MailSendingEvent(accountId, message, isAccountIndependent)
