/*
 * Outcome of a login attempt: a success flag fixed at construction plus an exception or an HTTP
 * response code, both of which can be replaced later through setters.
 */
package com.meltarix.portal.android.lib.login;

public class LoginResult {
    private final boolean success;
    private Exception exception;

    private int loginResponseCode;


    public LoginResult(boolean successfully) {
        this(successfully, null);
    }

    public LoginResult(boolean successfully, Exception exception) {
        this.success = successfully;
        this.exception = exception;
    }

    /**
     * This constructor leaves the exception null, while the other two leave the response code at
     * its default 0, so a result carries only what its constructor or the setters supplied.
     */
    public LoginResult(boolean success, int loginResponseHttpCode) {
        this.success = success;
        this.loginResponseCode = loginResponseHttpCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public int getLoginResponseCode() {
        return loginResponseCode;
    }

    public void setLoginResponseCode(int loginResponseCode) {
        this.loginResponseCode = loginResponseCode;
    }
}
