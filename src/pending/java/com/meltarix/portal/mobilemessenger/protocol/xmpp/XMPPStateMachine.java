/*
 * Implements the messaging Protocol by handing each call to the current XMPPProtocolState object;
 * most calls store the state that call returns as the new current state. setState swaps the state
 * and tells XMPPEventQueue whenever the state id changes. Contact, push-token, SMS and IQ requests
 * go through that queue together with the state they require. The connection and chat listeners
 * report back through connected, loggedIn, disconnected and the received-message methods, which
 * fan out to ProtocolListeners and LifecyclePlugins. A static block registers Smack parsers for
 * the custom element/namespace pairs once, when the class loads.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.AcknowledgementListener;
import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.DisconnectReason;
import com.meltarix.portal.mobilemessenger.ProtocolListener;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.ConnectionFactory;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.protocol.BuddyListener;
import com.meltarix.portal.mobilemessenger.protocol.Contact;
import com.meltarix.portal.mobilemessenger.protocol.DiscoveryListener;
import com.meltarix.portal.mobilemessenger.protocol.LifecyclePlugin;
import com.meltarix.portal.mobilemessenger.protocol.MessageProcessorPlugin;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.ArchivedExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.HistoryResultExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptedTextExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.KeyblockExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.PublicKeyQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.delete.DeleteExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.FileExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.provider.DownloadUrlsIQProvider;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.provider.UploadUrlsIQProvider;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.ErrorUserRegisteredExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.SmsInvitationExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence.ActivePresenceResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileVersionQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.realemotion.RealEmotionExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomAffiliationsExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomConfigChangeExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.typing_indications.TypingIndicationExtension;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.annotation.Nonnull;
import javax.net.ssl.HostnameVerifier;

import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;

public class XMPPStateMachine implements Protocol {

    /**
     * Every LOG.info call in this class is guarded by the debug flag, so nothing is logged when
     * debug is false.
     */
    protected static final Logger LOG = Logger.getLogger("TheMachine");
    private final boolean debug;
    /**
     * Current state object; the state methods called below return the next state object, and the
     * caller stores it here through setState.
     */
    protected XMPPProtocolState state;
    /**
     * Reset to UNKNOWN at each connect, set through setDisconnectReason, and passed to every
     * ProtocolListener when disconnected() runs.
     */
    protected DisconnectReason disconnectReason;
    private List<ProtocolListener> protocolListeners;
    private XMPPConnectionListener connectionListener;
    private XMPPChatListener chatListener;
    protected XMPPEventQueue eventQueue;
    private ConnectionFactory connectionFactory;
    /**
     * Holds at most one instance per concrete class, enforced by addPlugin; insertion order
     * decides which plugin getPlugin returns and which one is offered a message first.
     */
    private List<Object> plugins;
    /**
     * User reported by the connection after connect or login while in the connected state,
     * otherwise null.
     */
    private String lastConnectedUser;
    private HostnameVerifier hostnameVerifier;

    public XMPPStateMachine(ConnectionFactory connectionFactory, HostnameVerifier hostnameVerifier, boolean debug) {
        this.connectionFactory = connectionFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.debug = debug;

        // Starts at UNKNOWN so a disconnect before any reason is set still reports a non-null
        // value.
        disconnectReason = DisconnectReason.UNKNOWN;

        // initial state is offline
        state = new XMPPProtocolStateOffline(this);

        this.protocolListeners = new ArrayList<>();

        // initialize listeners
        this.connectionListener = new XMPPConnectionListener(this);
        this.chatListener = new XMPPChatListener(this);

        // The event queue keeps a reference back to this machine.
        this.eventQueue = new XMPPEventQueue(this, debug);

        plugins = new ArrayList<>();

        // SmackConfiguration.DEBUG is a static field, so the debug flag of the most recently
        // constructed instance applies to all Smack connections in the process.
        SmackConfiguration.DEBUG = debug;
    }

    /**
     * Calling getVersion loads SmackConfiguration, running its static initialization ahead of the
     * first connection.
     */
    public static void prepare() {
        // briefly touch Smack class in order to trigger some initialization
        SmackConfiguration.getVersion();
    }

    @Override
    public void addPlugin(Object plugin) {
        // Duplicates are detected by exact class equality, so an instance of a subclass of an
        // already added plugin is still accepted; a second instance of the same class throws and
        // leaves the list unchanged.
        for (Object aPlugin : plugins) {
            if (aPlugin.getClass().equals(plugin.getClass())) {
                throw new IllegalStateException("Plugin of same class already added: " + aPlugin);
            }
        }
        plugins.add(plugin);
    }

    /**
     * Removes the first element equal to the argument and reports whether one was found.
     */
    protected boolean removePlugin(Object plugin) {
        return plugins.remove(plugin);
    }

    @Override
    public void connect(String host, String service, int port) throws IOException {
        // Cleared before connecting so a reason left over from an earlier session is not reported
        // for a later disconnect.
        this.disconnectReason = DisconnectReason.UNKNOWN;

        // If connect throws IOException, setState and updateLastConnectedUser are skipped and the
        // previous state stays current.
        XMPPProtocolState newState = state.connect(
                connectionFactory,
                hostnameVerifier,
                host,
                service,
                port,
                connectionListener);
        setState(newState);
        // Runs after setState so it reads the user from the new state's connection.
        updateLastConnectedUser();
    }

    private void updateLastConnectedUser() {
        if (state instanceof XMPPProtocolStateConnected) {
            lastConnectedUser = ((XMPPProtocolStateConnected) state).getConnection().getUser();
        } else {
            lastConnectedUser = null;
        }
    }

    @Override
    public void login(String username, String password, String resource) throws IOException {
        // The chat listener is handed to the state here, so incoming chats are wired at login
        // rather than at connect.
        XMPPProtocolState newState = state.login(username, password, resource, chatListener);
        setState(newState);
        updateLastConnectedUser();
    }

    @Override
    public void sendPing() throws IOException {
        XMPPProtocolState newState = state.sendPing();
        setState(newState);
    }

    @Override
    public void sendInvitation(
            String senderName,
            String recipientNumberWithCountryCode,
            String message,
            Callback<Void, InvitationError> callback) throws IOException {
        // Logs the recipient number and message text only when debug is on.
        logDebug("Will send invitation to " + recipientNumberWithCountryCode + ": " + message + ", curr state is " + state);
        XMPPProtocolState newState = state.sendInvite(
                senderName,
                recipientNumberWithCountryCode,
                message,
                callback);

        setState(newState);
    }

    @Override
    public void sendRead(
            @Nonnull List<ChatMessage> chatMessages,
            @Nonnull AcknowledgementListener listener)
            throws IOException {
        XMPPProtocolState newState = state.sendReadAcknowledgement(chatMessages, listener);
        setState(newState);
    }

    @Override
    public void sendDeliveredAcknowledgement(@Nonnull ChatMessage chatMessage) throws IOException {
        // Unlike the neighbouring calls, the state is not replaced here.
        state.sendDeliveredAcknowledgement(chatMessage);
    }

    @Override
    public void logout() {
        // Logging out replaces the state with whatever the current state returns from logout.
        setState(state.logout());
    }

    @Override
    public void addProtocolListener(ProtocolListener listener) {
        protocolListeners.add(listener);
    }

    @Override
    public void removeProtocolListener(ProtocolListener listener) {
        protocolListeners.remove(listener);
    }

    @Override
    public void isFeatureSupported(String feature, DiscoveryListener discoveryListener) {
        // The current state chooses the next state for a feature query.
        setState(state.isFeatureSupported(feature, discoveryListener));
    }

    static {
        // Drops the default parser for x in jabber:x:delay before the custom providers are added;
        // ProviderManager is global, so these registrations affect every Smack connection in the
        // process.
        ProviderManager.removeExtensionProvider("x", "jabber:x:delay");
        // Element name comes from the enum constant lowercased with Locale.ROOT, so COMPOSING
        // yields composing on every device locale.
        ProviderManager.addExtensionProvider(
                TypingIndication.Indication.COMPOSING.name().toLowerCase(Locale.ROOT),
                "http://jabber.org/protocol/chatstates",
                new TypingIndicationExtension.Provider());
        ProviderManager.addExtensionProvider(
                "archived",
                "jabber:client",
                new ArchivedExtension.Provider());
        ProviderManager.addExtensionProvider(
                "result",
                "urn:1and1:xmpp:mam",
                new HistoryResultExtension.Provider());
        ProviderManager.addExtensionProvider("filetransfer", "urn:1and1:xmpp:encrypted", new FileExtension.Provider());
        ProviderManager.addExtensionProvider("text", "urn:1and1:xmpp:encrypted", new EncryptedTextExtension.Provider());
        ProviderManager.addExtensionProvider("keyblock", "urn:1and1:xmpp:encrypted", new KeyblockExtension.Provider());
        ProviderManager.addExtensionProvider("purge", "urn:1and1:xmpp:mam", new DeleteExtension.Provider());
        ProviderManager.addIQProvider("query", "urn:1and1:xmpp:last", new ActivePresenceResultIQ.Provider());

        ProviderManager.addIQProvider("upload", "urn:1and1:xmpp:fileexchange", new UploadUrlsIQProvider());
        ProviderManager.addIQProvider("download", "urn:1and1:xmpp:fileexchange", new DownloadUrlsIQProvider());
        ProviderManager.addIQProvider("set", "http://jabber.org/protocol/rsm1and1", new HistoryQueryResultIQ.Provider());
        ProviderManager.addIQProvider("key", "urn:1and1:xmpp:publickey", new PublicKeyQueryResultIQ.Provider());
        ProviderManager.addIQProvider("query", "urn:1and1:xmpp:profile", new ProfileQueryResultIQ.Provider());
        ProviderManager.addIQProvider("query", "urn:1and1:xmpp:profile#sync", new ProfileVersionQueryResultIQ.Provider());
        ProviderManager.addExtensionProvider("user-jid", "urn:1and1:xmpp:sms", new ErrorUserRegisteredExtension.Provider());

        // Both providers use element x and are told apart only by their namespaces.
        ProviderManager.addExtensionProvider("x", "mongooseim:muc:light", new RoomAffiliationsExtension.Provider());
        ProviderManager.addExtensionProvider("x", "mongooseim:muc:light:config_change", new RoomConfigChangeExtension.Provider());
        ProviderManager.addExtensionProvider("sms", "urn:1and1:xmpp:sms", new SmsInvitationExtension.Provider());
        ProviderManager.addExtensionProvider("real-emotion", "urn:1and1:xmpp:real-emotion-v2", new RealEmotionExtension.Provider());
    }

    /**
     * stateChanged is true only when newState is non-null and its state id differs from the
     * current one. Replacing a state object with another of the same id, for example one ONLINE
     * state with another, stores it silently without notifying the queue.
     */
    protected void setState(XMPPProtocolState newState) {
        boolean stateChanged = false;
        if (newState != null) {
            stateChanged = state == null || state.getState() != newState.getState();
        }
        if (stateChanged && debug) {
            LOG.info(
                    "Changing state from "
                            + (state != null ? state.getClass().getSimpleName() : null)
                            + " to "
                            + (newState != null ? newState.getClass().getSimpleName() : null));
        }
        // The assignment happens even for a null newState.
        this.state = newState;
        if (stateChanged) {
            // Notified after the assignment, so anything the queue runs in response sees the new
            // state.
            eventQueue.stateChanged();
        }
    }

    @Override
    public void registerPushToken(
            final String pushToken,
            final String application,
            final PushTokenListener pushTokenListener) {
        // The runnable reads the state field when the queue runs it, not when this method is
        // called.
        eventQueue.executeEvent(XMPPProtocolState.State.ONLINE, new Runnable() {
            @Override
            public void run() {
                setState(state.registerPushToken(pushToken, application, pushTokenListener));
            }
        });
    }

    @Override
    public void registerSms(final Callback<Void, Throwable> listener) {
        eventQueue.executeEvent(XMPPProtocolState.State.ONLINE, new Runnable() {
            @Override
            public void run() {
                setState(state.registerSms(listener));
            }
        });
    }

    @Override
    public void executeOnBackgroundThread(Runnable r) {
        // Runs through the current state directly, without the event queue.
        state.executeOnBackgroundThread(r);
    }

    @Override
    public String generateUniqueID() {
        // IDs come from a UUID helper, not from the connection, so they can be generated in any
        // state.
        return StringUtils.createUuid();
    }

    @Override
    public void addContacts(final List<Contact> contacts, final BuddyListener listener) {
        eventQueue.executeEvent(XMPPProtocolState.State.ONLINE, new Runnable() {
            @Override
            public void run() {
                // The result of addContacts is not used, so the state is left unchanged.
                state.addContacts(contacts, listener);
            }
        });
    }

    @Override
    public void getContacts(final String current, final String latest, final BuddyListener listener) {
        eventQueue.executeEvent(XMPPProtocolState.State.ONLINE, new Runnable() {
            @Override
            public void run() {
                state.getContacts(current, latest, listener);
                // Fired in the same queued task right after state.getContacts returns, so plugins
                // hear of completion only after the call has been handed to the state.
                fireLifecycleGetContactsComplete();
            }
        });
    }

    @Override
    public XMPPProtocolState getState() {
        return state;
    }

    @Override
    public XMPPProtocolState.State getStateId() {
        return state.getState();
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    /**
     * Called back by the connection listener; notifies only ProtocolListeners, not plugins.
     */
    void connected() {
        for (ProtocolListener l : protocolListeners) {
            l.connected();
        }
    }

    /**
     * LifecyclePlugins are told the connection is online before ProtocolListeners hear of the
     * login.
     */
    void loggedIn() {
        fireLifecycleConnectionOnline();
        for (ProtocolListener l : protocolListeners) {
            l.loggedIn();
        }
    }

    /**
     * The guard makes a second disconnect while offline do nothing. The state is assigned
     * directly, bypassing setState, so that assignment alone does not notify the event queue;
     * logout() then passes the offline state's logout result through setState. ProtocolListeners
     * are notified before plugins, the reverse of loggedIn.
     */
    void disconnected() {
        if (!(state instanceof XMPPProtocolStateOffline)) {
            state = new XMPPProtocolStateOffline(this);
            logout();
            for (ProtocolListener l : protocolListeners) {
                l.disconnected(disconnectReason);
            }

            fireLifecycleConnectionClosed();
        }
    }

    @Override
    public void receivedChatMessage(ChatMessage message) {
        for (ProtocolListener l : protocolListeners) {
            l.receivedChatMessage(message);
        }
    }

    public void receivedGroupChatMessage(ChatMessage message) {
        for (ProtocolListener l : protocolListeners) {
            l.receivedGroupChatMessage(message);
        }
    }

    /**
     * Only stores the value; it takes effect the next time disconnected() notifies listeners.
     */
    public void setDisconnectReason(DisconnectReason disconnectReason) {
        this.disconnectReason = disconnectReason;
    }

    @Override
    public void getUploadUrlsForFiles(List<XFile> files, String xmppUserId, Callback<List<XFile>, Throwable> callback) {
        // The file URL requests are passed to the current state directly, without the event queue
        // or a state change.
        this.state.getUploadUrlsForFiles(files, xmppUserId, callback);
    }

    @Override
    public void getDownloadUrlForFile(XFile file, String xmppUserId, Callback<XFile, Throwable> callback) {
        this.state.getDownloadUrlForFile(file, xmppUserId, callback);
    }

    @Override
    public void getDownloadUrlsForFiles(List<XFile> files, String xmppUserId, Callback<List<XFile>, Throwable> callback) {
        this.state.getDownloadUrlsForFiles(files, xmppUserId, callback);
    }

    String getLastConnectedUser() {
        return lastConnectedUser;
    }

    /**
     * Queued with the caller's required state; at run time it checks again that the state is
     * connected.
     */
    void sendIq(
            final IQ iq,
            XMPPProtocolState.State requiredState,
            @SuppressWarnings("TypeMayBeWeakened") final StanzaListener callback,
            final ExceptionCallback exceptionCallback) {
        eventQueue.executeEvent(
                requiredState,
                new Runnable() {
                    @Override
                    public void run() {
                        // Every failure, including a missing connection (reported as
                        // NoConnectionException) or an exception raised while sending, is passed
                        // to exceptionCallback instead of being thrown to the caller.
                        try {
                            if (!(state instanceof XMPPProtocolStateConnected)) {
                                throw new NoConnectionException();
                            }
                            ((XMPPProtocolStateConnected) state).getConnection()
                                    .sendIqWithResponseCallback(iq, callback, exceptionCallback);
                        } catch (Exception e) {
                            exceptionCallback.processException(e);
                        }
                    }
                });
    }

    /**
     * Returns the first plugin, in insertion order, whose class is the requested type or a subtype
     * of it; when an interface is requested and several plugins implement it, the earliest added
     * wins. The unchecked cast holds because of the isAssignableFrom check.
     */
    @Override
    @Nonnull
    public <T> T getPlugin(@Nonnull Class<T> pluginType) {
        for (Object plugin : plugins) {
            if (pluginType.isAssignableFrom(plugin.getClass())) {
                return (T) plugin;
            }
        }
        // Callers that are unsure should check hasPlugin first, because a missing plugin raises a
        // RuntimeException rather than returning null.
        throw new RuntimeException("No plug-in available for " + pluginType);
    }

    @Override
    public <T> boolean hasPlugin(@Nonnull Class<T> pluginType) {
        for (Object plugin : plugins) {
            if (pluginType.isAssignableFrom(plugin.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers the message to MessageProcessorPlugins in insertion order and stops at the first one
     * that returns true, so later plugins never see a consumed message; false means no plugin took
     * it.
     */
    boolean offerMessageToPlugins(RawMessage message) {
        for (Object plugin : plugins) {
            if (plugin instanceof MessageProcessorPlugin) {
                if (((MessageProcessorPlugin) plugin).offerMessage(message)) {
                    if (debug) {
                        LOG.info("Plugin " + plugin.getClass().getSimpleName() + " consumed message " + message);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called only from the queued getContacts task, after the state has handled the request.
     */
    private void fireLifecycleGetContactsComplete() {
        for (Object plugin : plugins) {
            if (plugin instanceof LifecyclePlugin) {
                ((LifecyclePlugin) plugin).onGetContactsComplete();
            }
        }
    }

    /**
     * Called from loggedIn before the ProtocolListeners are notified.
     */
    private void fireLifecycleConnectionOnline() {
        for (Object plugin : plugins) {
            if (plugin instanceof LifecyclePlugin) {
                ((LifecyclePlugin) plugin).onConnectionOnline();
            }
        }
    }

    /**
     * Called from disconnected after the ProtocolListeners have received the reason.
     */
    private void fireLifecycleConnectionClosed() {
        for (Object plugin : plugins) {
            if (plugin instanceof LifecyclePlugin) {
                ((LifecyclePlugin) plugin).onConnectionClosed();
            }
        }
    }

    /**
     * Routes messages through the debug guard so callers need not check the flag themselves.
     */
    private void logDebug(String s) {

        if (debug) {
            LOG.info(s);
        }
    }
}
