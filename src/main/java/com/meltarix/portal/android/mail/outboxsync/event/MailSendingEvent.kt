/*
 * Shared fields of outbox sending events, which MailSendingEventDispatcher filters by account id
 * and account independence.
 */
package com.meltarix.portal.android.mail.outboxsync.event

import com.meltarix.portal.android.mail.mailutils.BaseEvent

sealed class MailSendingEvent(
    open val accountId: Long,
    open val message: Int,
    open val isAccountIndependent: Boolean
) : BaseEvent()
