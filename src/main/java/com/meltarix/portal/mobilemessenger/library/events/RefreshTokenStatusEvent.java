/*
 * Reports a token refresh result as two public, reassignable flags: whether it failed and whether
 * that failure is permanent.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class RefreshTokenStatusEvent {

    public boolean error;
    public boolean errorIsPermanent;

    public RefreshTokenStatusEvent(boolean error, boolean errorIsPermanent) {
        this.error = error;
        this.errorIsPermanent = errorIsPermanent;
    }
}
