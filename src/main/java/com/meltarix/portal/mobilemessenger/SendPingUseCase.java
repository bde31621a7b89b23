package com.meltarix.portal.mobilemessenger;

import java.io.IOException;

/**
 * Use case to send a ping to the chat server.
 */
public class SendPingUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private SendPingUseCase() {
    }

    /**
     * Transport failures are thrown as IOException instead of being reported through a callback.
     */
    public static void sendPing(ConnectionToken connectionToken) throws IOException {
        connectionToken.getProtocol().sendPing();
    }
}
