package com.meltarix.portal.event.stream

import com.meltarix.portal.android.mail.types.AccountTypes
import javax.inject.Inject

/**
 * A [MailSentEvent] wrapper class to handle account specific rules.
 *
 * This makes easier to dispatch sender events into the stream.
 * By filtering the events stream, we also know if it either comes from the same account.
 *
 */
class MailSentEventDispatcher @Inject constructor() : EventDispatcher<MailSentEvent>() {

    /**
     * Placeholder until setAccountId is called; it matches neither the unified account id nor,
     * presumably, a real account, so only account independent events pass.
     */
    private var getCurrentAccountId: () -> Long = { AccountTypes.ACCOUNT_ID_INVALID }

    fun setAccountId(getCurrentAccountId: () -> Long) {
        // Stored as a function so the current account is read at filter time, not at registration.
        this.getCurrentAccountId = getCurrentAccountId
    }

    /**
     * Dispatches a [MailSentEvent] to the [messageStream].
     *
     * Some values like [accountId] and [isAccountIndependent] can be interpreted differently based on the implementation of [onFilter]
     * in combination with the current account.
     *
     * @param accountId The account id for that this mail has been sent
     * @param mailId The newly sent mail's id.
     * @param messageRes   The message id of the event.
     * @param isAccountIndependent Whether the event is dispatched despite the currently selected account.
     */
    fun dispatch(accountId: Long, mailId: Long, messageRes: Int, isAccountIndependent: Boolean) {
        dispatchEvent(MailSentEvent(mailId, accountId, messageRes, isAccountIndependent))
    }

    /**
     * Filters a [MailSentEvent] so that the message will be dispatched only if it is account independent,
     * belongs to the current account, or the current account id is the unified account id.
     *
     * @param event The event that we dispatch
     * @see onFilter
     *
     * @return `true` when the event can be dispatched, `false` otherwise.
     */
    override fun onFilter(event: MailSentEvent): Boolean {
        // Passes events that are account independent, belong to the current account, or arrive
        // while the current account id is the unified account id, which accepts everything.
        return event.isAccountIndependent ||
                event.accountId == getCurrentAccountId() ||
                getCurrentAccountId() == AccountTypes.UNIFIED_ACCOUNT_ID
    }

}
