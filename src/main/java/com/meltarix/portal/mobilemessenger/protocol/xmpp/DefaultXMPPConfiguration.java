/*
 * Holds shared XMPP constants: the secure connection port and the wait time for package replies.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

public final class DefaultXMPPConfiguration {

    final static int XMPP_SECURE_PORT = 5223;
    public final static int PACKAGE_REPLY_TIMEOUT_MS = 10000;

    private DefaultXMPPConfiguration() {
        // utility class
    }

}
