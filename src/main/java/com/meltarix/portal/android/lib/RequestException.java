/*
 * Checked exception that keeps its cause both in the standard Throwable cause and in its own
 * field, returned by getInnerException.
 */
package com.meltarix.portal.android.lib;

/**
 * a request exception wrapping the reason (inner exception) why a request failed
 */
public class RequestException extends Exception {

    /**
     * Stays null when only a message is given.
     */
    private final Throwable innerException;

    public RequestException(String message) {
        super(message);
        this.innerException = null;
    }

    public RequestException(Throwable innerException) {
        // Throwable sets the message to innerException.toString(), or to null when innerException
        // is null.
        super(innerException);
        this.innerException = innerException;
    }

    public RequestException(String message, Throwable innerException) {
        super(message, innerException);
        this.innerException = innerException;
    }

    public Throwable getInnerException() {
        return innerException;
    }
}
