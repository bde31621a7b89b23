package com.meltarix.portal.android.mail.outboxsync.event

import com.meltarix.portal.android.mail.mailutils.EventDispatcher
import com.meltarix.portal.android.mail.outboxsync.di.OutboxSyncScope

@OutboxSyncScope
class MailSendingEventDispatcher : EventDispatcher<MailSendingEvent>() {

    // -333 means no account has been set yet
    private var currentAccountId: Long = -333L

    /**
     * Later events are filtered against this id.
     */
    fun setAccountId(accountId: Long) {
        currentAccountId = accountId
    }

    fun dispatch(mailSentEvent: MailSendingEvent) {
        dispatchEvent(mailSentEvent)
    }

    // A current account id of -100 lets events of every account pass
    override fun onFilter(event: MailSendingEvent): Boolean {
        // Passes when the event ignores accounts, matches the current account, or the current id
        // is -100; with -333 only account-independent events pass.
        return event.isAccountIndependent or (event.accountId == currentAccountId) or (currentAccountId == -100L)
    }
}
