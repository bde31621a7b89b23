/*
 * Contract for sending a push token, reporting success, failure or retry.
 */
package com.meltarix.portal.mobilemessenger.library.push;

public interface PushTokenSender {
    enum PushTokenResult {
        SUCCESS, FAILURE, RESCHEDULE
    }

    PushTokenResult sendPushTokenToBackend(String token);
}
