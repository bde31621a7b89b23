package com.meltarix.portal.android.lib.smartdrive.request.restfs;

/**
 * Exception for operations failing due to name conflict.
 */
public class NameConflictException extends LocalDataSyncFailedException {

    /**
     * Instantiates a new name conflict exception.
     */
    public NameConflictException() {
        // Being a LocalDataSyncFailedException, this can be thrown from syncLocalDB and handled
        // together with other sync failures.
        super();
    }

    /**
     * Instantiates a new name conflict exception.
     *
     * @param message the message
     */
    public NameConflictException(String message) {
        super(message);
    }

    /**
     * Instantiates a new name conflict exception.
     *
     * @param detailMessage the detail message
     * @param throwable     the throwable
     */
    public NameConflictException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Instantiates a new name conflict exception.
     *
     * @param throwable the throwable
     */
    public NameConflictException(Throwable throwable) {
        super(throwable);
    }

}
