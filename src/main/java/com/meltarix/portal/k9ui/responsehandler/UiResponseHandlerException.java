/*
 * Unchecked exception that the response handlers throw when an HTTP response has an unexpected
 * status, lacks a required header or has a body that cannot be parsed.
 */
package com.meltarix.portal.k9ui.responsehandler;

/**
 * Unchecked, so handleResponse can throw it beyond its declared IOException.
 */
public class UiResponseHandlerException extends RuntimeException {

    public UiResponseHandlerException() {
        super();
    }

    public UiResponseHandlerException(String detailMessage) {
        super(detailMessage);
    }

    public UiResponseHandlerException(Throwable throwable) {
        super(throwable);
    }

    public UiResponseHandlerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
