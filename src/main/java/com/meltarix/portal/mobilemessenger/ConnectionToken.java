package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.protocol.Protocol;

/**
 * Holds the protocol used by the current connection.
 */
public class ConnectionToken {

    /**
     * Every use case reaches the server only through this protocol.
     */
    private Protocol protocol;

    public ConnectionToken(Protocol protocol) {
        this.protocol = protocol;
    }

    public Protocol getProtocol() {
        return protocol;
    }
}
