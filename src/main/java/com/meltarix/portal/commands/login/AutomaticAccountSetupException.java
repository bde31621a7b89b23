/*
 * Carries a login or account-setup failure as one of the numeric TYPE_ codes, plus an optional
 * brand string, so callers can branch on getErrorType instead of on exception classes. The OAuth2
 * login controller throws it with a type, and the password-change command maps that type to a
 * ChangePasswordStatus.
 */
package com.meltarix.portal.commands.login;

import com.meltarix.portal.android.lib.commands.CommandException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AutomaticAccountSetupException extends CommandException{
    private static final long serialVersionUID = -4259859840721415898L;
    /**
     * Stays "unknown" unless the (type, brand) constructor sets it.
     */
    private String eueBrand = "unknown";

    public static final int TYPE_WRONG_CREDENTIALS = 0;
    public static final int TYPE_NETWORK_ERROR = 1;
    public static final int TYPE_AUTOMATIC_SETUP_UNSUPPORTED = 2;
    public static final int TYPE_GENERIC_ERROR = 3;
    public static final int TYPE_USER_LOCKED = 4;
    public static final int TYPE_ACCOUNT_ALREADY_EXISTS = 5;
    public static final int TYPE_SSL_HANDSHAKE_ERROR = 6;
    public static final int TYPE_SSL_DATE_ERROR = 7;
    public static final int TYPE_USE_AUTHORIZATION_CODE_GRANT  = 8;
    public static final int TYPE_ACCOUNT_MISSMATCH = 9;
    public static final int TYPE_IP_BLOCKED = 10;
    public static final int TYPE_SERVER_ERROR = 11;

    /**
     * Constructors that take no type leave this at 0, which equals TYPE_WRONG_CREDENTIALS, so an
     * instance built from only a message or a cause reports that value from getErrorType.
     */
    private int errorType;

    public AutomaticAccountSetupException() {
        super();
    }

    public AutomaticAccountSetupException(@AutoSetupErrorType int type) {
        super();
        errorType = type;
    }

    public AutomaticAccountSetupException(String throwableMessage) {
        super(throwableMessage);
    }

    public AutomaticAccountSetupException(String throwableMessage, Throwable throwable) {
        super(throwableMessage, throwable);
    }

    public AutomaticAccountSetupException(Throwable throwable) {
        super(throwable);
    }

    public AutomaticAccountSetupException(@AutoSetupErrorType int type, String eueBrand) {
        this.errorType = type;
        this.eueBrand = eueBrand;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getEueBrand() {
        return eueBrand;
    }
    /**
     * Source retention only: the marker is dropped at compile time and nothing checks it at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AutoSetupErrorType{}
}
