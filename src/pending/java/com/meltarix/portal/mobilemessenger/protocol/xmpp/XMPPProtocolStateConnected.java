/*
 * Holds the connection and state machine shared by states that have an open connection and exposes
 * both through getters; closeConnection disconnects that connection, which it assumes is an
 * AbstractXMPPConnection, as the TCP connection made by the offline state is.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Base class for connected states.
 */
public abstract class XMPPProtocolStateConnected extends XMPPProtocolState {

  private XMPPConnection connection;

  private XMPPStateMachine stateMachine;

  public XMPPProtocolStateConnected(XMPPStateMachine stateMachine, XMPPConnection connection) {

    this.connection = connection;
    this.stateMachine = stateMachine;
  }

  public XMPPConnection getConnection() {
    return connection;
  }
  public XMPPStateMachine getStateMachine() {
    return stateMachine;
  }

  protected void closeConnection() {
    ((AbstractXMPPConnection) connection).disconnect();
  }
}
