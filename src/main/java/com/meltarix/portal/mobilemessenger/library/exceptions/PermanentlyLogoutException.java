/*
 * Checked exception, so callers must catch or declare it; its four constructors match those of
 * Exception.
 */
package com.meltarix.portal.mobilemessenger.library.exceptions;

/**
 * Exception to signal that a user is permanently logged out.
 */
public class PermanentlyLogoutException extends Exception {
    public PermanentlyLogoutException() {
        super();
    }

    public PermanentlyLogoutException(final String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the underlying cause so the stack trace shows what triggered it.
     */
    public PermanentlyLogoutException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PermanentlyLogoutException(final Throwable throwable) {
        super(throwable);
    }
}
