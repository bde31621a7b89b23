/*
 * Immutable event carrying a user name and an integer error code for a forced logout; both are
 * fixed at construction.
 */
package com.meltarix.portal.android.lib.event;

public class ForceLogoutEvent {

    private final String userName;
    private final int errorCode;

    public ForceLogoutEvent(String userName, int errorCode) {
        this.userName = userName;
        this.errorCode = errorCode;
    }

    public String getUserName() {
        return userName;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
