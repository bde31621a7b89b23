/*
 * Forwards Smack connection lifecycle events to XMPPProtocol. Connecting and a successful
 * reconnection both call connected, and authentication, fresh or resumed, calls loggedIn. A normal
 * close and a close on error both pass through disconnect to disconnected. Reconnect countdowns
 * and failed reconnection attempts are ignored.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class XMPPConnectionListener implements ConnectionListener {

    private XMPPProtocol xmppProtocol;

    public XMPPConnectionListener(final XMPPProtocol xmppProtocol) {
        this.xmppProtocol = xmppProtocol;
    }

    @Override
    public void connected(final XMPPConnection xmppConnection) {
        xmppProtocol.connected();
    }

    @Override
    public void authenticated(final XMPPConnection xmppConnection, final boolean resumed) {
        xmppProtocol.loggedIn();
    }

    @Override
    public void connectionClosed() {
        disconnect();
    }

    @Override
    public void connectionClosedOnError(final Exception e) {
        disconnect();
    }

    @Override
    public void reconnectingIn(final int seconds) {

    }

    @Override
    public void reconnectionSuccessful() {
        xmppProtocol.connected();
    }

    @Override
    public void reconnectionFailed(final Exception e) {
    }

    /**
     * Both close paths share this hook, and subclasses can override it to change what a close
     * does.
     */
    protected void disconnect() {
        xmppProtocol.disconnected();
    }
}
