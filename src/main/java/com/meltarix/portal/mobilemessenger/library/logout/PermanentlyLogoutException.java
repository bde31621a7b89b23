/*
 * Checked exception that adds no fields or behaviour. Its four constructors pass message and cause
 * straight to Exception, so callers must catch or declare it.
 */
package com.meltarix.portal.mobilemessenger.library.logout;

public class PermanentlyLogoutException extends Exception {
    public PermanentlyLogoutException() {
    }

    public PermanentlyLogoutException(String detailMessage) {
        super(detailMessage);
    }

    public PermanentlyLogoutException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PermanentlyLogoutException(Throwable throwable) {
        super(throwable);
    }
}
