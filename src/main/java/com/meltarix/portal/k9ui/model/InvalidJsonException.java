/*
 * Checked exception raised when JSON cannot be turned into the expected URIs.
 */
package com.meltarix.portal.k9ui.model;

public class InvalidJsonException extends Exception {
    public InvalidJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
