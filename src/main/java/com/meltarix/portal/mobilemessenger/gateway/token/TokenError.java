/*
 * Exception that tokenErrorWrapper emits for each failed token call. It carries the original
 * throwable, the HTTP status (0 when there is none) and the server's error text.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

@SuppressWarnings("unused")
public class TokenError extends Exception {

    private Throwable wrappedError;
    private int errorCode;
    private String errorMessage;

    public TokenError(Throwable wrappedError) {
        this.wrappedError = wrappedError;
    }

    public TokenError(Throwable wrappedError, int errorCode, String errorMessage) {
        this.wrappedError = wrappedError;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * The wrapped error is never passed to the superclass, so it is returned here.
     */
    @Override
    public synchronized Throwable getCause() {
        return wrappedError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Permanent only for status 400 with a message exactly equal to one of
     * TokenProvider.PERMANENT_ERRORS. A null message is never permanent.
     */
    public boolean isPermanent() {
        if (errorCode == 400) {
            for (String permanentError : TokenProvider.PERMANENT_ERRORS) {
                if (permanentError.equals(errorMessage))
                    return true;
            }
        }
        return false;
    }

}
