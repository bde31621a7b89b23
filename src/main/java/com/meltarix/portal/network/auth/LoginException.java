package com.meltarix.portal.network.auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An exception thrown if a login was not successful.
 */
public class LoginException extends Exception {

    /**
     * Reason codes, distinct from status; -1 means no reason was given.
     */
    public static final int REASON_INVALID_AUTHENTIFICATION_ERRORCODE = 20;

    public static final int REASON_USER_LOCKED_ERRORCODE = 21;

    /**
     * Source-only marker annotation for the status constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {}
    /**
     * The user is currently not logged in.
     */
    public static final int LOGGED_OUT = 0;

    /**
     * Unknown login status.
     */
    public static final int UNKNOWN = 1;

    /**
     * Exception.
     */
    public static final int EXCEPTION = 2;

    private final int status;
    private final int reason;

    /**
     * Stores the throwable that caused the LoginException
     */
    private Throwable throwable;

    /**
     * Constructor.
     *
     * @param status the login status
     */
    public LoginException(final int status) {
        this(status, -1);
    }

    public LoginException(int status, String message){
        super(message);
        this.status = status;
        this.reason = -1;
    }

    public LoginException(int status, int reason) {
        this.status = status;
        this.reason = reason;
    }

    /**
     * Constructor.
     *
     * @param throwable the cause for the LoginException.
     */
    public LoginException(final Throwable throwable) {
        // Always has status EXCEPTION and reason -1.
        this(EXCEPTION);
        this.throwable = throwable;
    }

    /**
     * @return a predefined status code for the type of error.
     */
    public int getStatus() {
        return status;
    }

    public int getReason() {
        return reason;
    }

    /**
     * Gets the throwable that caused the LoginException only if {@link #LoginException(Throwable)} constructor was used.
     *
     * @return the throwable that caused this LoginException
     */
    public Throwable getThrowable() {
        return throwable;
    }
}
