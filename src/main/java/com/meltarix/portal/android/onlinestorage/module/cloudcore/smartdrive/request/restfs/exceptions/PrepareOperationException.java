/*
 * Checked exception carrying only a message and/or cause, raised when preparing a request
 * operation fails.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.exceptions;

public class PrepareOperationException extends Exception {

    public PrepareOperationException() {
    }

    public PrepareOperationException(String message) {
        super(message);
    }

    public PrepareOperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public PrepareOperationException(Throwable cause) {
        super(cause);
    }
}
