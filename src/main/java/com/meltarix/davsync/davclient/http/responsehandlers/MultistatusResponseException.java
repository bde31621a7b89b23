/*
 * Unchecked exception, carrying a message and cause, thrown when multistatus XML parsing fails.
 */
package com.meltarix.davsync.davclient.http.responsehandlers;

public class MultistatusResponseException extends RuntimeException {

    public MultistatusResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
