package com.meltarix.portal.commands;

import com.meltarix.portal.android.mail.mailsync.exception.QueueException;

/**
 * Exception when no network command.
 */
public class NoNetworkCommandException extends QueueException {

    /**
     * @param message: exception description
     */
    public NoNetworkCommandException(final String message)  {
        // The false flag is passed to QueueException. Its meaning is defined there, and both
        // constructors pass the same value.
        super(message, false);
    }

    /**
     * @param message: exception description
     * @param t:       cause of this exception.
     */
    public NoNetworkCommandException(final String message, final Throwable t) {
        // Same as the constructor above, with the cause kept for the stack trace.
        super(message, false, t);
    }
}
