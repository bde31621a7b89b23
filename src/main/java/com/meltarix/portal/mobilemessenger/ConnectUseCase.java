package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import java.io.IOException;

/**
 * Use case to connect to the chat server.
 */
public class ConnectUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private ConnectUseCase() {
    }

    /**
     * Turns IOException into a false result; any other exception still propagates to the caller.
     */
    public static boolean connect(Protocol protocol, String chatGatewayUrl, String domain, int port) {
        try {
            protocol.connect(chatGatewayUrl, domain, port);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
