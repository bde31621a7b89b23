/*
 * Handles calls made before any connection exists. connect builds a TCP configuration from the
 * given factory, verifier, service name, host and port, and opens the connection. It then switches
 * off roster loading at login and automatic reconnection, and returns a waiting-for-auth state
 * that wraps the connection and the same state machine. If connecting fails, the half-open
 * connection is disconnected and an IOException propagates, so no new state is produced.
 * Operations that need a session throw IllegalStateException, the three file-url requests report
 * NoConnectionException to their callback and stay offline, and logout stays offline.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.AcknowledgementListener;
import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.ConnectionFactory;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.protocol.BuddyListener;
import com.meltarix.portal.mobilemessenger.protocol.Contact;
import com.meltarix.portal.mobilemessenger.protocol.DiscoveryListener;
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * State for a not connected XMPPProtocol.
 * Provides a valid connection when connect is called
 * and transitions to waiting for auth afterwards.
 *
 * Throws exceptions on most other method calls; file url requests
 * report a NoConnectionException to their callback.
 */
public class XMPPProtocolStateOffline extends XMPPProtocolState {

  /**
   * Offline uses this only to hand it on to the waiting-for-auth state that connect creates.
   */
  private XMPPStateMachine stateMachine;

  public XMPPProtocolStateOffline(XMPPStateMachine stateMachine) {
    this.stateMachine = stateMachine;
  }

  @Override
  public XMPPProtocolState connect(ConnectionFactory factory, HostnameVerifier hostnameVerifier, String serviceName,
                                   String host, int port, ConnectionListener listener) throws IOException {

    // This static setter sets the reply timeout to 5000 ms for all Smack connections in the
    // process, and it runs again on every connect.
    SmackConfiguration.setDefaultPacketReplyTimeout(5000);
    XMPPTCPConnectionConfiguration config = getConnectionConfiguration(factory, hostnameVerifier, serviceName, host, port);
    XMPPConnection connection = new XMPPTCPConnection(config);
    // Registered before connecting, so the listener also sees the events raised by the connect
    // itself.
    connection.addConnectionListener(listener);
    // If this throws, the roster and reconnection settings below are skipped and the caller keeps
    // the offline state.
    doConnect(connection);
    Roster roster = Roster.getInstanceFor(connection);
    // The roster is not fetched automatically when login happens in the next state; it has to be
    // requested explicitly.
    roster.setRosterLoadedAtLogin(false);
    // Without this, Smack would retry dropped connections on its own; with it turned off, a drop
    // is only reported through the registered listener.
    ReconnectionManager.getInstanceFor((AbstractXMPPConnection) connection).disableAutomaticReconnection();
    // Returns a fresh state object; this offline instance is left unchanged.
    return new XMPPProtocolStateWaitingForAuth(stateMachine, connection);
  }

  protected XMPPTCPConnectionConfiguration getConnectionConfiguration(ConnectionFactory factory, HostnameVerifier hostnameVerifier,
                                                                      String serviceName, String host, int port) {
    XMPPTCPConnectionConfiguration.Builder configBuilder = XMPPTCPConnectionConfiguration.builder();
    // serviceName is the XMPP domain, while host and port say where the socket is opened.
    configBuilder.setServiceName(serviceName).setHost(host).setPort(port);

    // no STARTTLS on port 5223
    if (port == 5223) configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled); else configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);

    // With security mode disabled on port 5223, Smack does no STARTTLS; on any other port,
    // required makes connect fail if the server does not offer STARTTLS.
    configBuilder.setSocketFactory(factory);

    configBuilder.setHostnameVerifier(hostnameVerifier);
    // Login then sends no initial presence, so the account is not announced as available until
    // presence is sent explicitly.
    configBuilder.setSendPresence(false);
    return configBuilder.build();
  }

  /**
   * Every failure from connect is reported as an IOException after the connection is disconnected;
   * Smack and XMPP errors are wrapped with the original as the cause.
   */
  protected void doConnect(XMPPConnection connection) throws IOException {
    try {
      ((AbstractXMPPConnection) connection).connect();
    } catch (IOException e) {
      // Disconnecting first releases whatever the partial connect opened before the error is
      // passed up.
      doDisconnect(connection);
      throw e;
    } catch (SmackException | XMPPException e) {
      doDisconnect(connection);
      throw new IOException("Could not connect", e);
    }
  }

  protected void doDisconnect(XMPPConnection connection) {
    ((AbstractXMPPConnection)connection).disconnect();
  }

  @Override
  public XMPPProtocolState login(String username, String password, String profileId, XMPPChatListener listener) throws IOException {
    // Login needs the connection that connect creates; like the other session operations below,
    // this throws instead of returning a state, so the current state does not change.
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot login on an unopened Connection");
  }

  @Override
  public XMPPProtocolState sendPing() {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot send ping on an unopened Connection");
  }

  @Override
  public XMPPProtocolState sendInvite(String username, String message, String profileId, Callback<Void, InvitationError> callback) throws IOException {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot send invitations on an unopened Connection");
  }

  @Override
  public XMPPProtocolState sendReadAcknowledgement(List<ChatMessage> chatMessages, AcknowledgementListener receiptListener) throws IOException {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot send acknowledgement on an unopened Connection");
  }

  @Override
  public void sendDeliveredAcknowledgement(ChatMessage chatMessage) throws IOException {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot send acknowledgement on an unopened Connection");
  }

  @Override
  public XMPPProtocolState isFeatureSupported(String feature, DiscoveryListener listener) {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot discover features on an unopened Connection");
  }

  @Override
  public XMPPProtocolState registerPushToken(String token, String profileId, PushTokenListener listener) {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot register push token on an unopened Connection");
  }

  @Override
  public XMPPProtocolState registerSms(Callback<Void, Throwable> callback) {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot register SMS on an unopened Connection");
  }

  @Override
  public XMPPProtocolState addContacts(List<Contact> contacts, BuddyListener listener) {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot add contacts on an unopened Connection");
  }

  @Override
  public XMPPProtocolState getContacts(String query, String filter, BuddyListener listener) {
    throw new IllegalStateException("XMPPProtocolStateOffline: Cannot get contacts on an unopened Connection");
  }

  @Override
  public State getState() {
    return State.OFFLINE;
  }

  /**
   * Reports a NoConnectionException to the handler, as there is no connection to get the upload urls.
   */
  @Override
  public XMPPProtocolState getUploadUrlsForFiles(List<XFile> files, String profileId, Callback<List<XFile>, Throwable> handler) {
    handler.onError(new NoConnectionException());
    // The error reaches the handler synchronously, before this method returns, and the offline
    // state remains current.
    return this;
  }

  /**
   * Reports a NoConnectionException to the handler, as there is no connection to get the download urls.
   */
  @Override
  public XMPPProtocolState getDownloadUrlsForFiles(List<XFile> files, String profileId, Callback<List<XFile>, Throwable> handler) {
    handler.onError(new NoConnectionException());
    return this;
  }

  /**
   * Reports a NoConnectionException to the handler, as there is no connection to get the download url for a file.
   */
  @Override
  public XMPPProtocolState getDownloadUrlForFile(XFile file, String accountId, Callback<XFile, Throwable> handler) {
    handler.onError(new NoConnectionException());
    return this;
  }


  /**
   * Logging out while disconnected is a no-op.
   */
  @Override
  public XMPPProtocolState logout() {
    return this;
  }
}
