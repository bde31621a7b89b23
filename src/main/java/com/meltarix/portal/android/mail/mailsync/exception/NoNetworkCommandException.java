package com.meltarix.portal.android.mail.mailsync.exception;

/**
 * Exception which indicates,
 * that needed network command couldn't be found
 */
public class NoNetworkCommandException extends QueueException {

    /**
     * Both constructors pass false to QueueException, so a missing network command is always
     * reported with that flag cleared.
     */
    public NoNetworkCommandException(String detailMessage) {
        super(detailMessage, false);
    }

    public NoNetworkCommandException(String detailMessage, Throwable cause) {
        super(detailMessage, false, cause);
    }
}
