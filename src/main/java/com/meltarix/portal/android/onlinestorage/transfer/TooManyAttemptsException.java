/*
 * Unchecked exception offering the four usual RuntimeException constructors, so it may carry a
 * message, a cause, both or neither.
 */
package com.meltarix.portal.android.onlinestorage.transfer;

public class TooManyAttemptsException extends RuntimeException {
    public TooManyAttemptsException() {
    }

    public TooManyAttemptsException(String message) {
        super(message);
    }

    public TooManyAttemptsException(String message, Throwable cause) {
        super(message, cause);
    }

    public TooManyAttemptsException(Throwable cause) {
        super(cause);
    }
}
