/*
 * Implements the state in which the connection is open but not yet authenticated. login requires
 * both user ID and token. It attaches the chat listeners, starts the SASL login on a background
 * thread and returns an online state at once. A failed login closes the connection, and a SASL
 * "not-authorized" failure first records an invalid-token disconnect reason on the state machine.
 * Missing credentials close the connection and return an offline state. Operations that need a
 * session throw IllegalStateException, except the three file URL requests, which report
 * NoConnectionException through their callback and keep this state.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.AcknowledgementListener;
import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.DisconnectReason;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.sasl.packet.SaslStreamElements;

public class XMPPProtocolStateWaitingForAuth extends XMPPProtocolStateConnected {

    public static final Logger LOG = Logger.getLogger("[XMPPProtocolStateWaitingForAuth]");

    /**
     * Compared with the SASL failure's error string to tell a rejected token apart from other
     * authentication failures.
     */
    public static final String NOT_AUTHORIZED = "not-authorized";

    public XMPPProtocolStateWaitingForAuth(XMPPStateMachine stateMachine, XMPPConnection connection) {
        super(stateMachine, connection);
    }

    @Override
    public XMPPProtocolState connect(ConnectionFactory connectionFactory, HostnameVerifier hostnameVerifier, String host, String serviceName, int port, ConnectionListener connectionListener) throws IOException {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot open an already opened Connection");
    }

    @Override
    public XMPPProtocolState login(final String userID, final String token, final String deviceResource, XMPPChatListener xmppChatListener) throws IOException {
        // The user ID and token are both required; if either is null, the connection is closed at
        // once and the state goes offline.
        if (userID != null && token != null) {
            // Both listeners are attached before login starts, so messages arriving right after
            // authentication are delivered. Group chat messages reach the listener through a
            // stanza listener filtered to the groupchat type.
            ChatManager.getInstanceFor(getConnection()).addChatListener(xmppChatListener);
            getConnection().addAsyncStanzaListener(xmppChatListener, MessageTypeFilter.GROUPCHAT);
            // The login blocks on network round trips, so it runs in the background; its result is
            // never returned to the caller.
            executeOnBackgroundThread(new Runnable() { // perform login in background
                public void run() {
                    try {
                        ((AbstractXMPPConnection) getConnection()).login(userID, token, deviceResource);
                    } catch (IOException e) {
                        LOG.log(Level.SEVERE, "IOException during login: ", e);
                        closeConnection();
                    } catch (XMPPException e) {
                        LOG.log(Level.SEVERE, "XMPPException during login: ", e);
                        // Only a SASL failure whose condition is not-authorized sets a disconnect
                        // reason; other XMPP errors leave the reason unchanged.
                        if (e instanceof SASLErrorException) {
                            SASLErrorException e2 = (SASLErrorException)e;
                            SaslStreamElements.SASLFailure saslFailure = e2.getSASLFailure();
                            if (saslFailure != null) {
                                if (NOT_AUTHORIZED.equals(saslFailure.getSASLErrorString())) {
                                    getStateMachine().setDisconnectReason(DisconnectReason.LOGIN_ERROR_INVALID_TOKEN);
                                }
                            }
                        }
                        // The disconnect reason is set before closeConnection runs. Every failure
                        // path ends by closing the connection.
                        closeConnection();
                    } catch (SmackException e) {
                        LOG.log(Level.SEVERE, "SmackException during login: ", e);
                        closeConnection();
                    }
                }
            });
        }
        else {
            closeConnection();
            return new XMPPProtocolStateOffline(getStateMachine());
        }
        // This is returned while the login may still be running or may later fail, so the caller
        // is already in the online state at that point.
        return new XMPPProtocolStateOnline(getStateMachine(), getConnection());
    }

    @Override
    public XMPPProtocolState logout() {
        // The connection is closed before the offline state is returned to replace this one.
        closeConnection();
        return new XMPPProtocolStateOffline(getStateMachine());
    }

    @Override
    public XMPPProtocolState registerPushToken(String serverName, String pushToken, PushTokenListener pushTokenListener) {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot register push token on an un authorized Connection");
    }

    @Override
    public XMPPProtocolState registerSms(Callback<Void, Throwable> callback) {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot register SMS on an un authorized Connection");
    }

    @Override
    public XMPPProtocolState getContacts(String localVersion, String remoteVersion, BuddyListener buddyListener) {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot get contacts on an un authorized Connection");
    }

    @Override
    public XMPPProtocolState addContacts(List<Contact> contacts, BuddyListener buddyListener) {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot add contacts on an un authorized Connection");
    }

    @Override
    public XMPPProtocolState sendInvite(String userIdentifier, String phoneNumber, String custommsg, Callback<Void, InvitationError> callback) throws IOException {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot send invitations on an un authorized Connection");
    }

    @Override
    public XMPPProtocolState getUploadUrlsForFiles(List<XFile> files, String locale, Callback<List<XFile>, Throwable> callback) {
        // File URL requests fail through the callback rather than throwing, and the state stays
        // unchanged.
        callback.onError(new NoConnectionException());
        return this;
    }

    @Override
    public XMPPProtocolState getDownloadUrlsForFiles(List<XFile> files, String locale, Callback<List<XFile>, Throwable> callback) {
        callback.onError(new NoConnectionException());
        return this;
    }

    @Override
    public XMPPProtocolState getDownloadUrlForFile(XFile file, String locale, Callback<XFile, Throwable> callback) {
        callback.onError(new NoConnectionException());
        return this;
    }

    @Override
    public XMPPProtocolState sendPing() {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot send ping on an un authorized Connection");
    }

    @Override
    public XMPPProtocolState isFeatureSupported(String featureId, DiscoveryListener discoveryListener) {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot query for feature information on an un authorized Connection");
    }

    @Override
    public void sendDeliveredAcknowledgement(ChatMessage message) throws IOException {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot send acknowledgement on an un authorized Connection");
    }

    @Override
    public XMPPProtocolState sendReadAcknowledgement(List<ChatMessage> messages, AcknowledgementListener acknowledgementListener) throws IOException {
        throw new IllegalStateException("XMPPProtocolStateWaitingForAuth: Cannot send acknowledgement on an un authorized Connection");
    }

    @Override
    public State getState() {
        // Reported while authentication is pending, before login hands over to the online state.
        return State.WAITING_FOR_AUTH;
    }
}
