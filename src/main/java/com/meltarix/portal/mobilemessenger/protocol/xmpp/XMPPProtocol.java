/*
 * Adapts a smack XMPP connection to the messenger's Protocol interface. A static block registers
 * parsers for custom message extensions and IQ results, and instance calls are forwarded to the
 * connection manager. Work that needs a connection is routed through the event queue, tagged with
 * the ConnectionState it requires. The package-private connected, loggedIn and disconnected
 * methods move the manager's state through WAITING_FOR_AUTH, ONLINE and OFFLINE, notify protocol
 * listeners and fire lifecycle hooks on plugins. One plugin list is shared by lookup, message
 * offering and lifecycle dispatch, and it holds at most one instance per concrete class.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.ProtocolListener;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.BuddyListener;
import com.meltarix.portal.mobilemessenger.protocol.Contact;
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
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.history.NewHistoryResultExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.history.NewHistoryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.ErrorUserRegisteredExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.SmsInvitationExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence.ActivePresenceResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile.ProfileVersionQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.realemotion.RealEmotionExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomAffiliationsExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomConfigChangeExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.typing_indications.TypingIndicationExtension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nonnull;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jxmpp.jid.EntityFullJid;

/**
 * XMPP protocol implementation backed by the smack library.
 */
public class XMPPProtocol implements Protocol {
	private static final String LOG_TAG = "XMPPProtocol";

	/**
	 * listeners of this protocol
	 */
	private List<ProtocolListener> protocolListeners;
	/**
	 * Plugins in the order they were added; getPlugin, offerMessageToPlugins and the lifecycle
	 * helpers all scan in this order, so the earliest matching plugin wins.
	 */
	private List<Object> plugins = new ArrayList<>();

	/**
	 * manager of the smack connection
	 */
	protected XMPPConnectionManager connectionManager;

	/**
	 * smack connection listener that receives callbacks for connection events
	 */
	private XMPPConnectionListener connectionListener;
	/**
	 * smack chat listener to receive callbacks for incoming messages
	 */
	private XMPPChatListener chatListener;

	/**
	 * save last user that was successfully connected
	 */
	private String lastConnectedUser;

	/**
	 * Receives work through executeEvent together with a required ConnectionState; the same
	 * instance is handed to the connection manager at construction.
	 */
	protected XMPPEventQueue eventQueue;

	/**
	 * Calling a static method of SmackConfiguration forces that class to load, so its static
	 * initialisation has run before any connection is built.
	 */
	public static void prepare() {
		// prepare the smack configuration
		SmackConfiguration.getVersion();
	}

	static {
		// remove the legacy delayed delivery extension provider
		ProviderManager.removeExtensionProvider("x", "jabber:x:delay");

		// The element name is derived from the enum: COMPOSING lowercased with Locale.ROOT gives
		// "composing", with no locale-specific case rules; only this one chat-state element name
		// is registered.
		ProviderManager.addExtensionProvider(TypingIndication.Indication.COMPOSING.name().toLowerCase(Locale.ROOT),
				"http://jabber.org/protocol/chatstates", new TypingIndicationExtension.Provider());
		ProviderManager.addExtensionProvider("archived", "jabber:client", new ArchivedExtension.Provider());
		// Both archive formats use the element name "result", and the provider is chosen by
		// namespace, so the custom archive namespace and urn:xmpp:mam:2 are parsed by different
		// classes.
		ProviderManager.addExtensionProvider("result", "urn:1and1:xmpp:mam", new HistoryResultExtension.Provider());
		ProviderManager.addExtensionProvider("result", "urn:xmpp:mam:2", new NewHistoryResultExtension.Provider());
		ProviderManager.addExtensionProvider("filetransfer", "urn:1and1:xmpp:encrypted", new FileExtension.Provider());
		ProviderManager.addExtensionProvider("text", "urn:1and1:xmpp:encrypted", new EncryptedTextExtension.Provider());
		ProviderManager.addExtensionProvider("keyblock", "urn:1and1:xmpp:encrypted", new KeyblockExtension.Provider());
		ProviderManager.addExtensionProvider("purge", "urn:1and1:xmpp:mam", new DeleteExtension.Provider());
		ProviderManager.addExtensionProvider("user-jid", "urn:1and1:xmpp:sms", new ErrorUserRegisteredExtension.Provider());
		// The element name "x" appears under two namespaces: one is parsed as room affiliations
		// and the other as room config changes.
		ProviderManager.addExtensionProvider("x", "mongooseim:muc:light", new RoomAffiliationsExtension.Provider());
		ProviderManager.addExtensionProvider("x", "mongooseim:muc:light:config_change", new RoomConfigChangeExtension.Provider());
		ProviderManager.addExtensionProvider("sms", "urn:1and1:xmpp:sms", new SmsInvitationExtension.Provider());
		ProviderManager.addExtensionProvider("real-emotion", "urn:1and1:xmpp:real-emotion-v2", new RealEmotionExtension.Provider());

		// IQ providers are keyed by element name and namespace; the two "query" registrations for
		// profiles differ only by the "#sync" namespace suffix.
		ProviderManager.addIQProvider("query", "urn:1and1:xmpp:last", new ActivePresenceResultIQ.Provider());
		ProviderManager.addIQProvider("upload", "urn:1and1:xmpp:fileexchange", new UploadUrlsIQProvider());
		ProviderManager.addIQProvider("download", "urn:1and1:xmpp:fileexchange", new DownloadUrlsIQProvider());
		ProviderManager.addIQProvider("set", "http://jabber.org/protocol/rsm1and1", new HistoryQueryResultIQ.Provider());
		ProviderManager.addIQProvider("fin", "urn:xmpp:mam:2", new NewHistoryResultIQ.Provider());
		ProviderManager.addIQProvider("key", "urn:1and1:xmpp:publickey", new PublicKeyQueryResultIQ.Provider());
		ProviderManager.addIQProvider("query", "urn:1and1:xmpp:profile", new ProfileQueryResultIQ.Provider());
		ProviderManager.addIQProvider("query", "urn:1and1:xmpp:profile#sync", new ProfileVersionQueryResultIQ.Provider());
	}

	/**
	 * @param socketFactory
	 *            should verify for the correct TLS certificate
	 * @param hostnameVerifier
	 */
	public XMPPProtocol(SocketFactory socketFactory, HostnameVerifier hostnameVerifier) {
		// A copy-on-write list lets listeners be added or removed while another thread is
		// iterating over it during a notification.
		protocolListeners = new CopyOnWriteArrayList<>();
		connectionListener = new XMPPConnectionListener(this);
		chatListener = new XMPPChatListener(this);
		// The order matters: eventQueue must exist before connectionManager is created, because
		// the manager takes it as a constructor argument.
		eventQueue = new XMPPEventQueue(this);
		connectionManager = new XMPPConnectionManager(socketFactory, hostnameVerifier, eventQueue);

		// This is a static smack flag, so it switches debug output for every smack connection in
		// the process.
		SmackConfiguration.DEBUG = LogUtils.isDebug();
	}

	/**
	 * log in with user JID and password
	 */
	@Override
	public void login(String userJid, String password, String awayMessage) throws IOException {
		connectionManager.login(userJid, password, awayMessage, chatListener);
		// Refreshed right after login; a value is kept only if the manager reports ONLINE at this
		// moment.
		updateLastConnectedUser();
	}

	/**
	 * @param serverName
	 *            xmpp server name (used for example to verify ssl tls certificate)
	 * @param hostname
	 *            hostname to connect to
	 * @param port
	 *            port to connect to
	 */
	@Override
	public void connect(String serverName, String hostname, int port) throws IOException {
		connectionManager.connect(serverName, hostname, port, connectionListener);
		// After connect alone, the cached user survives only if the manager already reports
		// ONLINE; otherwise it is cleared to null.
		updateLastConnectedUser();
	}

	/**
	 * Caches the full JID string of the bound user. It stays null when the state is not ONLINE,
	 * when there is no connection, or when smack has no user bound yet.
	 */
	void updateLastConnectedUser() {
		XMPPConnection conn = connectionManager.getConnection();
		if (connectionManager.getState() == ConnectionState.ONLINE && conn != null) {

			final EntityFullJid user = conn.getUser();
			lastConnectedUser = user == null ? null : user.toString();
		} else {
			lastConnectedUser = null;
		}
	}

	/**
	 * disconnect and logout
	 */
	@Override
	public void logout() {
		connectionManager.logout();
	}

	/**
	 * adding listeners
	 */
	@Override
	public void addProtocolListener(ProtocolListener l) {
		protocolListeners.add(l);
	}

	/**
	 * removing listeners
	 */
	@Override
	public void removeProtocolListener(ProtocolListener l) {
		protocolListeners.remove(l);
	}

	/**
	 * sends a ping
	 */
	@Override
	public void sendPing() {
		connectionManager.sendPing();
	}

	@Override
	public void sendDeliveredAcknowledgement(@Nonnull final ChatMessage message) {
		connectionManager.sendDeliveredAcknowledgement(message);
	}

	@Override
	public XMPPConnection getConnection() {
		return connectionManager.getConnection();
	}

	@Override
	public void executeOnBackgroundThread(final Runnable runnable) {
		connectionManager.executeOnBackgroundThread(runnable);
	}

	@Override
	public void registerPushToken(final String pushToken, final String application, final PushTokenListener l) {
		// Like registerSms, addContacts and getContacts, this is not called directly: it is queued
		// with ONLINE as the required state.
		eventQueue.executeEvent(ConnectionState.ONLINE, new Runnable() {

			@Override
			public void run() {
				connectionManager.registerPushToken(pushToken, application, l);
			}
		});
	}

	@Override
	public void registerSms(final Callback<Void, Throwable> callback) {
		eventQueue.executeEvent(ConnectionState.ONLINE, new Runnable() {
			@Override
			public void run() {
				connectionManager.registerSms(callback);
			}
		});
	}

	@Override
	public void addContacts(final List<Contact> contacts, final BuddyListener l) {
		eventQueue.executeEvent(ConnectionState.ONLINE, new Runnable() {
			@Override
			public void run() {
				connectionManager.addContacts(contacts, l);
			}
		});
	}

	@Override
	public void getContacts(final String version, final String lastSyncVersion, final BuddyListener l) {
		eventQueue.executeEvent(ConnectionState.ONLINE, new Runnable() {

			@Override
			public void run() {
				connectionManager.getContacts(version, lastSyncVersion, l);
				// Runs in the same queued task right after getContacts returns. If getContacts
				// throws, the plugins are not notified.
				fireLifecycleGetContactsComplete();
			}
		});
	}

	/**
	 * Sets WAITING_FOR_AUTH before notifying, so any listener that reads getConnectionState sees
	 * the new state.
	 */
	void connected() {
		connectionManager.setState(ConnectionState.WAITING_FOR_AUTH);
		for (ProtocolListener l : protocolListeners) {
			l.connected();
		}
	}

	void loggedIn() {
		// The state becomes ONLINE before plugins and listeners are notified, so a sendIq they
		// trigger passes its ONLINE check. Plugins are notified before protocol listeners.
		connectionManager.setState(ConnectionState.ONLINE);
		fireLifecycleConnectionOnline();
		for (ProtocolListener l : protocolListeners) {
			l.loggedIn();
		}
	}

	void disconnected() {
		// The OFFLINE guard makes repeated disconnect callbacks notify only once. The state is set
		// before logout, so a re-entrant disconnected call triggered by logout returns at once.
		// Listeners get the manager's disconnect reason, and plugins hear about the close after
		// the listeners, the reverse of loggedIn.
		if (connectionManager.getState() != ConnectionState.OFFLINE) {
			connectionManager.setState(ConnectionState.OFFLINE);
			logout();
			for (ProtocolListener l : protocolListeners) {
				l.disconnected(connectionManager.getDisconnectReason());
			}
			fireLifecycleConnectionClosed();
		}
	}

	@Override
	public void receivedChatMessage(ChatMessage message) {
		// Fans the message out to every registered listener, in registration order.
		for (ProtocolListener l : protocolListeners) {
			l.receivedChatMessage(message);
		}
	}

	@Override
	public void receivedGroupChatMessage(ChatMessage message) {
		for (ProtocolListener l : protocolListeners) {
			l.receivedGroupChatMessage(message);
		}
	}

	@Override
	public ConnectionState getConnectionState() {
		return connectionManager.getState();
	}

	@Override
	public void getUploadUrlsForFiles(final List<XFile> files, final String uid, Callback<List<XFile>, Throwable> cb) {
		connectionManager.getUploadUrlsForFiles(files, uid, cb);
	}

	@Override
	public XFile getDownloadUrlForFile(XFile file, String uid) throws IOException {
		return connectionManager.getDownloadUrlForFile(file, uid);
	}

	@Override
	public void getDownloadUrlsForFiles(List<XFile> files, String uid, Callback<List<XFile>, Throwable> cb) {
		connectionManager.getDownloadUrlsForFiles(files, uid, cb);
	}

	String getLastConnectedUser() {
		return lastConnectedUser;
	}

	/**
	 * The IQ is queued with the caller's required state, but the state is checked again when the
	 * task runs. Unless the manager is ONLINE, a NoConnectionException goes to exceptionCallback
	 * and nothing is sent. Any exception raised while sending is reported the same way, so
	 * failures reach the caller only through exceptionCallback, and responses only through
	 * callback.
	 */
	void sendIq(final IQ iq, ConnectionState requiredState, final StanzaListener callback, final ExceptionCallback exceptionCallback) {
		eventQueue.executeEvent(requiredState, new Runnable() {
			@Override
			public void run() {
				try {
					if (connectionManager.getState() != ConnectionState.ONLINE) {
						throw new NoConnectionException();
					}
					connectionManager.getConnection().sendIqWithResponseCallback(iq, callback, exceptionCallback);
				} catch (Exception e) {
					exceptionCallback.processException(e);
				}
			}
		});
	}

	/**
	 * Matches subtypes too: asking for LifecyclePlugin returns the earliest added plugin that
	 * implements it. It throws a RuntimeException when nothing matches, so call hasPlugin first if
	 * absence is expected. The unchecked cast matches the isAssignableFrom test just made.
	 */
	@Nonnull
	@Override
	public <T> T getPlugin(@Nonnull Class<T> pluginClass) {
		for (Object plugin : plugins) {
			if (pluginClass.isAssignableFrom(plugin.getClass())) {
				return (T)plugin;
			}
		}
		throw new RuntimeException("No plug-in available for " + pluginClass);
	}

	@Override
	public <T> boolean hasPlugin(@Nonnull Class<T> pluginClass) {
		// Uses the same subtype match as getPlugin, so a true result means getPlugin will not
		// throw for this class.
		for (Object plugin : plugins) {
			if (pluginClass.isAssignableFrom(plugin.getClass())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void addPlugin(Object plugin) {
		// Uniqueness compares exact runtime classes, so a subclass of an existing plugin's class
		// can still be added; a base-class lookup then returns whichever of the two was added
		// first.
		for (Object existingPlugin : plugins) {
			// Allow only one instance per class
			if (existingPlugin.getClass().equals(plugin.getClass())) {
				throw new IllegalStateException("Plugin of same class already added: " + existingPlugin);
			}
		}
		plugins.add(plugin);
	}

	protected boolean removePlugin(Object plugin) {
		// Removes by equals and returns false if the plugin was not in the list.
		return plugins.remove(plugin);
	}

	/**
	 * Offers the message to each MessageProcessorPlugin in insertion order, skipping other
	 * plugins. The first one that returns true consumes the message, and later plugins never see
	 * it. The result is false when no plugin consumed it.
	 */
	public boolean offerMessageToPlugins(RawMessage message) {
		for (Object plugin : plugins) {
			if (plugin instanceof MessageProcessorPlugin) {
				if (((MessageProcessorPlugin)plugin).offerMessage(message)) {
					LogUtils.d(LOG_TAG, "Plugin " + plugin.getClass().getSimpleName() + " consumed message " + message);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Notifies LifecyclePlugins in insertion order. An exception from one plugin stops the rest;
	 * the other two lifecycle helpers below work the same way.
	 */
	private void fireLifecycleGetContactsComplete() {
		for (Object plugin : plugins) {
			if (plugin instanceof LifecyclePlugin) {
				((LifecyclePlugin)plugin).onGetContactsComplete();
			}
		}
	}

	private void fireLifecycleConnectionOnline() {
		for (Object plugin : plugins) {
			if (plugin instanceof LifecyclePlugin) {
				((LifecyclePlugin)plugin).onConnectionOnline();
			}
		}
	}

	private void fireLifecycleConnectionClosed() {
		for (Object plugin : plugins) {
			if (plugin instanceof LifecyclePlugin) {
				((LifecyclePlugin)plugin).onConnectionClosed();
			}
		}
	}
}
