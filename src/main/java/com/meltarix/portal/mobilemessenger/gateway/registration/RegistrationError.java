/*
 * Error value carried through the registration Observables. It records a kind, an HTTP status
 * code, the underlying cause and an optional registration state. It extends Throwable directly and
 * keeps its own cause field, which getCause returns. toString lists each of these parts that is
 * set.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

/**
 * Registration error.
 */
public class RegistrationError extends Throwable {
    public enum Kind {
        REGISTRATION,
        HTTP,
        NETWORK,
        UNEXPECTED
    }

    private final Kind kind;
    private final int httpStatusCode;
    private final Throwable cause;
    /**
     * convertRetrofitErrorToRegistrationError in JavaRegistrationProvider always passes null here,
     * so toString then leaves out the state part.
     */
    private final RegistrationState registrationState;

    public RegistrationError(Kind kind, int httpStatusCode, Throwable cause, RegistrationState registrationState) {
        this.kind = kind;
        this.httpStatusCode = httpStatusCode;
        this.cause = cause;
        this.registrationState = registrationState;
    }

    public Kind getKind() {
        return kind;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    /** The detailed state of the registration process when the error occured. */
    public RegistrationState getRegistrationState() {
        return registrationState;
    }

    @Override
    public String toString() {
        String result = "RegistrationError of kind " + kind;
        if (httpStatusCode != 0) {
            result += " (HTTP code " + httpStatusCode + ")";
        }
        if (cause != null) {
            result += " (exception " + cause + ")";
        }
        if (registrationState != null) {
            result += " registration state: " + registrationState.toString();
        }
        return result;
    }
}
