/*
 * Implements the logged-in connection state. Here, requests that need an authenticated session run
 * against the shared connection and report through the listener or callback passed in. Those
 * requests are push and SMS registration, contact agenda sync, invitations, file upload and
 * download URLs, pings, feature lookup and delivery receipts. Most operations finish on the
 * caller's thread and return this, so the state machine stays online. Logout closes the connection
 * and returns an offline state, while connect and login throw IllegalStateException. Invitations
 * finish later through Smack response callbacks, and feature lookups run on a background thread.
 * The ping and chat managers are fetched once in the constructor, while agenda, register and file
 * exchange managers are built per call from getConnection().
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
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.AgendaManager;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet.BuddyResult;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.FileExchangeManager;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.ErrorUserRegisteredExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.InviteIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.push.RegisterManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HostnameVerifier;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.disco.packet.DiscoverInfo;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;

/**
 * XMPPProtocolStateWaitingForAuth.login returns an instance of this class before its background
 * login has finished, so these operations can be called while authentication is still in progress.
 */
public class XMPPProtocolStateOnline extends XMPPProtocolStateConnected {

    private final static Logger LOG = Logger.getLogger(XMPPProtocolStateOnline.class.getSimpleName());

    protected ChatManager chatManager;
    protected PingManager pingManager;
    protected Map<String, MultiUserChat> openGroupChats;
    /**
     * Copied from the state machine once at construction; it gates logDebug output for this state
     * and is passed to every AgendaManager.
     */
    private final boolean debug;

    public XMPPProtocolStateOnline(XMPPStateMachine stateMachine, XMPPConnection connection) {
        super(stateMachine, connection);
        debug = stateMachine.isDebug();
        // Smack keeps one manager of each kind per connection, so these are looked up once here
        // and reused by sendPing and getChat.
        pingManager = PingManager.getInstanceFor(connection);
        chatManager = ChatManager.getInstanceFor(connection);
        openGroupChats = new HashMap<>();
    }

    @Override
    public XMPPProtocolState connect(ConnectionFactory connectionFactory, HostnameVerifier hostnameVerifier, String host, String serviceName, int port, ConnectionListener connectionListener) throws IOException {
        throw new IllegalStateException("XMPPProtocolStateOnline: Cannot connect on an already opened Connection");
    }

    @Override
    public XMPPProtocolState login(String userID, String resource, String deviceResource, XMPPChatListener xmppChatListener) throws IOException {
        throw new IllegalStateException("XMPPProtocolStateOnline: Cannot login on an already authenticated Connection");
    }

    @Override
    public XMPPProtocolState logout() {
        // The connection is closed before the offline state is handed back to replace this one.
        closeConnection();
        return new XMPPProtocolStateOffline(getStateMachine());
    }

    @Override
    public XMPPProtocolState registerPushToken(String serverName, String pushToken, PushTokenListener pushTokenListener) {
        // The registration is synchronous; the listener is optional and is skipped entirely when
        // null.
        RegisterManager.RegisterResponse registerResponse = new RegisterManager(getConnection()).register(serverName, pushToken);
        if (pushTokenListener != null) {
            if (registerResponse == RegisterManager.RegisterResponse.OK) {
                pushTokenListener.registerPushTokenSuccess();
            } else if (registerResponse == RegisterManager.RegisterResponse.ERROR_BAD_TOKEN) {
                pushTokenListener.registerPushTokenError(true);
            } else {
                pushTokenListener.registerPushTokenError(false);
            }
        }
        return this;
    }

    @Override
    public XMPPProtocolState registerSms(Callback<Void, Throwable> callback) {
        final RegisterManager registerManager = new RegisterManager(getConnection());
        try {
            registerManager.registerSms();
            // Because onSuccess runs inside the try, a Throwable thrown by onSuccess itself is
            // also delivered to onError.
            callback.onSuccess(null);
        } catch (Throwable throwable) {
            callback.onError(throwable);
        }
        return this;
    }

    @Override
    public XMPPProtocolState getContacts(@Nullable String localVersion, @Nullable String remoteVersion, @Nonnull BuddyListener buddyListener) {
        try {
            // The remote version is fetched only when the caller does not supply one, and the
            // logged-in user check runs only on this path.
            if (remoteVersion == null) {
                XMPPConnection connection = getConnection();
                verifyConnection(connection);
                AgendaManager agendaManager = new AgendaManager(connection, debug);
                remoteVersion = agendaManager.requestVersion();
            }
            // Example: local "7" and remote "7" give onSuccess("7", null) with no buddy list
            // request. A null localVersion always leads to a full fetch.
            if (localVersion != null && localVersion.equals(remoteVersion)) {
                buddyListener.onSuccess(remoteVersion, null);
            } else {
                // The full fetch builds its own AgendaManager and reports the version returned
                // with the buddies, not the one compared above.
                AgendaManager agendaManager = new AgendaManager(getConnection(), debug);
                BuddyResult buddyResult = agendaManager.requestBuddies();
                buddyListener.onSuccess(buddyResult.getVersion(), buddyResult.getBuddyList());
            }
        } catch (IOException | IllegalArgumentException e) {
            buddyListener.onError(e);
        }
        return this;
    }

    /**
     * Smack reports no user until login has completed, so this rejects a connection that is open
     * but not yet authenticated.
     */
    private void verifyConnection(XMPPConnection connection) throws NoConnectionException {
        if (connection.getUser() == null) {
            throw new NoConnectionException("User unavailable");
        }
    }

    @Override
    public XMPPProtocolState addContacts(List<Contact> contacts, BuddyListener buddyListener) {
        try {
            AgendaManager agendaManager = new AgendaManager(getConnection(), debug);
            // The server replies with the updated agenda version and buddy list, which are passed
            // straight to the listener.
            BuddyResult buddyResult = agendaManager.addContacts(contacts);
            buddyListener.onSuccess(buddyResult.getVersion(), buddyResult.getBuddyList());
        } catch (IOException e) {
            buddyListener.onError(e);
        }
        return this;
    }

    @Override
    public XMPPProtocolState sendInvite(String userIdentifier, String phoneNumber, String custommsg, Callback<Void, InvitationError> callback) throws IOException {
        try {
            InviteIQ iq = new InviteIQ(phoneNumber, custommsg);
            // The caller's identifier becomes the stanza id, and the IQ response is matched to the
            // request by that id.
            iq.setStanzaId(userIdentifier);
            logDebug("Sending out: " + iq);

            // This call does not wait for the reply; the outcome arrives later, off the caller's
            // thread, through one of the two wrappers below.
            getConnection().sendIqWithResponseCallback(iq, toStanzaListener(callback), toExceptionCallback(callback));
        } catch (SmackException.NotConnectedException e) {
            logDebug("Not connected when sending invitation");
            // Only a missing connection is handled synchronously; server errors and timeouts reach
            // toExceptionCallback instead.
            callback.onError(InvitationError.generalError());
        }
        return this;
    }

    private StanzaListener toStanzaListener(final Callback<Void, InvitationError> callback) {
        return new StanzaListener() {
            @Override
            public void processPacket(Stanza stanza) throws SmackException.NotConnectedException {
                logDebug("Invitation success!");
                // Any response stanza counts as success, and its content is not read.
                callback.onSuccess(null);
            }
        };
    }

    private ExceptionCallback toExceptionCallback(final Callback<Void, InvitationError> callback) {
        return new ExceptionCallback() {
            @Override
            public void processException(Exception exception) {
                logDebug("Invitation error! " + exception);
                if (exception instanceof XMPPException.XMPPErrorException) {
                    XMPPError error = ((XMPPException.XMPPErrorException) exception).getXMPPError();
                    // The condition maps to errors as follows: bad_request means an invalid phone
                    // number, forbidden means the quota was exceeded, not_allowed means the user
                    // is already registered, and anything else is a general error.
                    switch (error.getCondition()) {
                        case bad_request:
                            callback.onError(InvitationError.invalidPhoneNumber());
                            break;
                        case forbidden:
                            callback.onError(InvitationError.quotaExceeded());
                            break;
                        case not_allowed:
                            // The registered user's JID is read from the error's "user-jid"
                            // extension in the "urn:1and1:xmpp:sms" namespace and cast to
                            // ErrorUserRegisteredExtension.
                            ErrorUserRegisteredExtension extension = (ErrorUserRegisteredExtension) error.getExtension("user-jid", "urn:1and1:xmpp:sms");
                            callback.onError(InvitationError.userAlreadyRegistered(extension.getJid()));
                            break;
                        default:
                            callback.onError(InvitationError.generalError());
                    }
                } else {
                    // Non-XMPP failures, such as a missing response, become a general error.
                    callback.onError(InvitationError.generalError());
                }
            }
        };
    }

    @Override
    public XMPPProtocolState getUploadUrlsForFiles(List<XFile> files, String locale, Callback<List<XFile>, Throwable> callback) {
        try {
            FileExchangeManager fileExchangeManager = new FileExchangeManager(getConnection());
            List<XFile> result = fileExchangeManager.requestUploadUrls(files, locale).getFiles();
            // A count mismatch is thrown here and caught below, so the callback gets only onError.
            if (files.size() != result.size()) {
                throw new Exception("Incorrect number of XFile received");
            }
            // Reply entries are matched to requested files by fileId rather than position. A
            // matched file takes the chunking, chunk size and upload URL and restarts at zero
            // uploaded chunks.
            for (XFile fileToBeUploaded : files) {
                for (XFile fileWithUpload : result) {
                    if (fileToBeUploaded.getFileId().equals(fileWithUpload.getFileId())) {
                        fileToBeUploaded.setChunked(fileWithUpload.getChunked());
                        fileToBeUploaded.setChunkSize(fileWithUpload.getChunkSize());
                        fileToBeUploaded.setUploadUrl(fileWithUpload.getUploadUrl());
                        fileToBeUploaded.setUploadedChunks(0);
                    }
                }
            }
            // Success is reported only after the chunk size and upload URL are checked, so a missing
            // value triggers onError alone on the same callback.
            for (XFile file : files) {
                if (file.getChunkSize() == null || file.getUploadUrl() == null) {
                    throw new Exception("Chunksize or uploadurl missing");
                }
            }
            // Success hands back the caller's own list, with its elements updated in place.
            callback.onSuccess(files);
        } catch (Exception e) {
            callback.onError(e);
        }
        return this;
    }

    @Override
    public XMPPProtocolState getDownloadUrlsForFiles(List<XFile> files, String locale, Callback<List<XFile>, Throwable> callback) {
        try {
            FileExchangeManager fileExchangeManager = new FileExchangeManager(getConnection());
            // The request goes out synchronously; Smack and XMPP failures reach onError.
            List<XFile> result = fileExchangeManager.requestDownloadUrls(files, locale).getFiles();
            ArrayList<XFile> filesWithURLs = new ArrayList<>();
            // The reply's entries carry only a URL, so they are paired with the request by
            // position; entries beyond the requested files are ignored.
            for (int i = 0; i < result.size() && i < files.size(); i++) {
                XFile file = files.get(i);
                file.setDownloadUrl(result.get(i).getDownloadUrl());
                filesWithURLs.add(file);
            }
            // Example: requesting 3 files and receiving 2 URLs passes only the first 2 files on.
            callback.onSuccess(filesWithURLs);
        } catch (SmackException | XMPPException e) {
            callback.onError(e);
        }
        return this;
    }

    @Override
    public XMPPProtocolState getDownloadUrlForFile(XFile file, String locale, Callback<XFile, Throwable> callback) {
        try {
            FileExchangeManager fileExchangeManager = new FileExchangeManager(getConnection());
            List<XFile> files = Collections.singletonList(file);
            // The single file is wrapped in a one-element list, and the first reply entry supplies
            // its URL.
            XFile result = fileExchangeManager.requestDownloadUrls(files, locale).getFiles().get(0);
            file.setDownloadUrl(result.getDownloadUrl());
            callback.onSuccess(file);
        } catch (SmackException | XMPPException | IllegalArgumentException e) {
            callback.onError(e);
        }
        return this;
    }

    @Override
    public XMPPProtocolState sendPing() throws IOException {
        try {
            pingManager.pingMyServer();
        } catch (SmackException.NotConnectedException ex) {
            // A missing connection is rethrown as IOException so callers handle one exception
            // type.
            throw new IOException(ex);
        }
        return this;
    }

    @Override
    public XMPPProtocolState isFeatureSupported(String featureId, DiscoveryListener discoveryListener) {
        // With no listener there is nowhere to report, so no lookup is started.
        if (discoveryListener != null) {
            DiscoverFeatureRequest discoverFeatureRequest = new DiscoverFeatureRequest(featureId, discoveryListener);
            // The lookup blocks on a server round trip, so it runs off the caller's thread and
            // answers through the listener.
            executeOnBackgroundThread(discoverFeatureRequest);
        }
        return this;
    }

    @Override
    public State getState() {
        return State.ONLINE;
    }

    @Override
    public void sendDeliveredAcknowledgement(ChatMessage message) throws IOException {
        LOG.log(Level.INFO, "Acknowledging message with ID " + message.getMessageId());

        // The receipt is addressed back to the original sender and carries the original message id
        // so the sender can match it.
        Message ack = new Message(message.getFrom(), Message.Type.normal);
        ack.addExtension(new DeliveryReceipt(message.getMessageId()));
        try {
            getConnection().sendStanza(ack);
        } catch (SmackException.NotConnectedException e) {
            // The cause is not attached; only this message reaches the caller.
            throw new IOException("Sending of delivery receipt failed due to a connection error.");
        }
    }

    @Override
    public XMPPProtocolState sendReadAcknowledgement(List<ChatMessage> messages, AcknowledgementListener acknowledgementListener) throws IOException {
        // read receipts are not sent
        return this;
    }

    /**
     * The chat is created without a message listener, for the JID built from the bare user and
     * resource.
     */
    protected Chat getChat(String ownJid, String resource) {
        return chatManager.createChat(buildJID(ownJid, resource), null);
    }

    protected String buildJID(String jid, String resource) {
        if (jid == null) {
            jid = "";
        }

        if (jid.indexOf('@') < 0) {
            jid += "@" + getConnection().getServiceName();
        }

        if (resource != null && resource.length() > 0) {
            jid = String.format("%s/%s", jid, resource);
        }

        return jid;
    }

    protected ServiceDiscoveryManager getServiceDiscoveryManager() {
        return ServiceDiscoveryManager.getInstanceFor(getConnection());
    }

    private void logDebug(String message) {
        if (debug) {
            LOG.info(message);
        }
    }

    /**
     * Asks the server's service discovery which features it supports and reports one yes or no
     * answer, or an error, to the listener.
     */
    private class DiscoverFeatureRequest implements Runnable {

        private DiscoveryListener discoveryListener;
        private String featureID;

        DiscoverFeatureRequest(String featureID, DiscoveryListener discoveryListener) {
            this.featureID = featureID;
            this.discoveryListener = discoveryListener;
        }

        @Override
        public void run() {
            ServiceDiscoveryManager sdm = getServiceDiscoveryManager();

            DiscoverInfo discoverInfo = null;
            try {
                // The query targets the service domain of the connection, not a specific user.
                discoverInfo = sdm.discoverInfo(getConnection().getServiceName());
            } catch (SmackException.NoResponseException e) {
                // Each of the three failure types reports an error and returns, so the listener
                // receives exactly one call per run.
                discoveryListener.errorLookingUpFeatureSupport(featureID);
                return;
            } catch (XMPPException.XMPPErrorException e) {
                discoveryListener.errorLookingUpFeatureSupport(featureID);
                return;
            } catch (SmackException.NotConnectedException e) {
                discoveryListener.errorLookingUpFeatureSupport(featureID);
                return;
            }
            boolean featureSupported = false;
            // A null info result is reported as unsupported rather than as an error.
            if (discoverInfo != null) {
                featureSupported = discoverInfo.containsFeature(featureID);
            }
            discoveryListener.featureSupportResponse(featureID, featureSupported);
        }

    }
}
