/*
 * Callback reporting the outcome of push-token registration; the error method also receives a
 * boolean.
 */
package com.meltarix.portal.mobilemessenger.protocol;

public interface PushTokenListener {
    void registerPushTokenError(boolean successful);

    void registerPushTokenSuccess();
}
