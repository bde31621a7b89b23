package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;

/**
 * Use case to register the push token to the server.
 */
public class PushTokenUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private PushTokenUseCase() {
    }

    /**
     * The outcome is reported through the listener rather than as a return value.
     */
    public static void registerPushToken(ConnectionToken connectionToken, String pushToken,
                                         String appId, PushTokenListener pushTokenListener) {
        connectionToken.getProtocol().registerPushToken(pushToken, appId, pushTokenListener);
    }
}
