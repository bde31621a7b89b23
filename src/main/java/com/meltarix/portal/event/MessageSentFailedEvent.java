package com.meltarix.portal.event;

import com.meltarix.portal.account.Account;

/**
 * Sent when sending fails; carries the cause along with account and remaining job count.
 */
public class MessageSentFailedEvent extends MessageSentEvent {

    private final Throwable exception;

    public MessageSentFailedEvent(Account account, long numberOfRemainingJobs, Throwable exception) {
        super(account, numberOfRemainingJobs);
        this.exception = exception;
    }

    /**
     * Throws NullPointerException if built with a null exception; the message itself may be null.
     */
    public String getFailureMessage() {
        return exception.getMessage();
    }

    public Throwable getException() {
        return exception;
    }
}
