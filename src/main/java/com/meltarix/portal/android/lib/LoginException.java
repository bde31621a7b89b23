/*
 * Carries a login failure as an int status (LOGGED_OUT, UNKNOWN or EXCEPTION), an int reason code
 * and optionally the underlying Throwable. Constructors that take no reason set the reason to -1.
 */
package com.meltarix.portal.android.lib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * a login exception with a status expressing the reason
 */
public class LoginException extends Exception {

    private final int status;
    private final int reason;

    /**
     * Not final: only the constructors that take a Throwable set it, and otherwise it stays null.
     */
    private Throwable throwable;

    public static final int LOGGED_OUT = 0;
    public static final int UNKNOWN = 1;
    public static final int EXCEPTION = 2;
    /**
     * Reason codes start at 20, which keeps them apart from the status values 0 to 2.
     */
    public static final int REASON_INVALID_AUTHENTIFICATION_ERRORCODE = 20;
    public static final int REASON_USER_LOCKED_ERRORCODE = 21;
    public static final int REASON_TOKEN_NOT_DECRYPTABLE = 22;

    /**
     * Chains to LoginException(EXCEPTION, -1), giving status 2 and reason -1. The throwable is
     * kept only in this field and is not passed to super, so getCause() returns null for this
     * constructor.
     */
    public LoginException(Throwable throwable) {
        this(EXCEPTION);
        this.throwable = throwable;
    }

    public LoginException(int status) {
        this(status, -1);
    }

    public LoginException(int status, String message) {
        super(message);
        this.status = status;
        this.reason = -1;
    }

    public LoginException(Throwable throwable, int status, String message) {
        super(message, throwable);
        this.throwable = throwable;
        this.status = status;
        this.reason = -1;
    }

    public LoginException(int status, int reason) {
        this.status = status;
        this.reason = reason;
    }

    public LoginException(Throwable throwable, int status, int reason) {
        super(throwable);
        this.throwable = throwable;
        this.status = status;
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public int getReason() {
        return reason;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatus {}
}
