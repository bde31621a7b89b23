/*
 * Checked exception with the four standard Exception constructors, for failures while preparing an
 * operation; it carries only a message and/or cause.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

public class PrepareOperationException extends Exception {

    public PrepareOperationException() {
        super();
    }

    public PrepareOperationException(String detailMessage) {
        super(detailMessage);
    }

    public PrepareOperationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PrepareOperationException(Throwable throwable) {
        super(throwable);
    }
}
