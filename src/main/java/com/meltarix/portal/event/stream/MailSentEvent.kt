package com.meltarix.portal.event.stream

/**
 * An event resulting from a mail sending
 *
 * @param mailId The newly sent mail's id.
 * @param message The message id of the event.
 * @param accountId The account id for that this mail has been sent
 * @param isAccountIndependent A flag determining whether the event is dispatched irrespectively of the current account
 */
class MailSentEvent(val mailId: Long = -1, val accountId: Long, val message: Int, var isAccountIndependent: Boolean) :
        BaseEvent()
