package com.meltarix.portal.trackandtrace.exceptions;

/**
 * Exception signalling that an order is gone.
 */
public class OrderIsGoneException extends Exception {

    /**
     * Creates the exception.
     * @param detailMessage the message of the exception.
     */
    public OrderIsGoneException(String detailMessage) {
        // The message is passed on unchanged and is returned later by getMessage().
        super(detailMessage);
    }
}
