/*
 * Immutable holder for the outcome of a registration call: a typed result, the HTTP status code
 * and a retry-after value, all fixed at construction.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

public class RegistrationResponse<T> {
    private final T result;
    private final int httpStatusCode;
    private final int retryAfter;

    public RegistrationResponse(T result, int statusCode, int retryAfter) {
        this.result = result;
        this.httpStatusCode = statusCode;
        this.retryAfter = retryAfter;
    }

    public T getResult() {
        return result;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    @Override
    public String toString() {
        // Shows only the status code, so the result stays out of any log line built from this.
        return "RegistrationResponse (HTTP code " + httpStatusCode + ")";
    }
}
