package com.meltarix.portal.android.mail.outboxsync.event

import com.meltarix.portal.android.mail.mailutils.EventDispatcher
import com.meltarix.portal.android.mail.outboxsync.di.OutboxSyncScope
import com.meltarix.portal.android.mail.types.AccountTypes

@OutboxSyncScope
class MailSendingEventDispatcher : EventDispatcher<MailSendingEvent>() {

    private var currentAccountId: Long = AccountTypes.ACCOUNT_ID_INVALID

    /**
     * Later events are filtered against this id.
     */
    fun setAccountId(accountId: Long) {
        currentAccountId = accountId
    }

    fun dispatch(mailSentEvent: MailSendingEvent) {
        dispatchEvent(mailSentEvent)
    }

    // The unified account id as current account id lets events of every account pass
    override fun onFilter(event: MailSendingEvent): Boolean {
        // Passes when the event ignores accounts, matches the current account, or the current id
        // is the unified one; with the invalid id only account-independent events pass.
        return event.isAccountIndependent or (event.accountId == currentAccountId) or (currentAccountId == AccountTypes.UNIFIED_ACCOUNT_ID)
    }
}
