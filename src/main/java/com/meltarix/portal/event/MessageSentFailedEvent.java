package com.meltarix.portal.event;

import com.meltarix.portal.account.Account;

/**
 * Sent when sending fails; carries the cause along with account and mail id.
 */
public class MessageSentFailedEvent extends MessageSentEvent {

    private final Throwable exception;

    public MessageSentFailedEvent(Account account, long mailId, Throwable exception) {
        super(account, mailId);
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
