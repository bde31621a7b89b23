/*
 * Gives XMPP backends shared ways to send IQs and messages over the protocol's connection and to
 * find the current user's JID. Every direct send first gets the connection through
 * getConnectionOrThrow, which yields it only while the protocol is an XMPPProtocol in the ONLINE
 * state. Smack's NotConnectedException and InterruptedException during a send become
 * NoConnectionException. The blocking sendIq wraps the callback-based sendIq with a latch. The
 * callback wrapper classes let one object act as both Smack's reply listener and its error
 * callback for a caller's Callback.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.filter.StanzaIdFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jxmpp.util.XmppStringUtils;

/**
 * Generic backend implementation which holds essential methods for XMPP
 * chunkBackends.
 *
 */
public abstract class XMPPGenericBackend {

    private static final String LOG_TAG = "XMPPGenericBackend";

    /**
     * Reports success with a null value whatever the reply stanza contains, for requests whose
     * reply carries no data.
     */
    protected static class VoidCallbackWrapper extends GenericCallbackWrapper<Void> {

		public VoidCallbackWrapper(final Callback<Void, Exception> callback) {
			super(callback);
		}

		@Override
		public void processStanza(final Stanza packet) throws SmackException.NotConnectedException {
			this.callback.onSuccess(null);
		}

	}

	/**
	 * Adapts a Callback to Smack's two callback types, so one instance can be passed as both the
	 * reply listener and the error callback. Subclasses decide in processStanza how a reply
	 * becomes a value, while every error goes straight to onError.
	 */
	protected static abstract class GenericCallbackWrapper<T> implements ExceptionCallback, StanzaListener {

		protected final Callback<T, Exception> callback;

		public GenericCallbackWrapper(final Callback<T, Exception> callback) {
			this.callback = callback;
		}

		@Override
		public void processException(final Exception exception) {
			this.callback.onError(exception);
		}
	}


	/**
	 * Used only as the last fallback in getUserId, and null when built with the one-argument
	 * constructor.
	 */
	private final UserIdSource userIdSource;
	protected final Protocol protocol;

	public XMPPGenericBackend(final Protocol protocol) {
		this(protocol, null);
	}

	public XMPPGenericBackend(final Protocol protocol, @Nullable final UserIdSource userIdSource) {
		this.protocol = protocol;
		this.userIdSource = userIdSource;
	}

    @Nullable
    protected Stanza sendIq(final IQ iq) throws ServerCommunicationError {
        // One-element arrays let the anonymous callbacks, which may run on another thread, hand
        // back the reply or error. The latch's countDown and await make those writes visible to
        // the waiting thread.
        final Stanza[] result = new Stanza[1];
        final CountDownLatch latch = new CountDownLatch(1);
        final Exception[] errorHolder = new Exception[1];

        try {
            sendIq(iq, new StanzaListener() {
                @Override
                public void processStanza(final Stanza packet) throws SmackException.NotConnectedException {
                    result[0] = packet;
                    latch.countDown();
                }
            }, new ExceptionCallback() {
                @Override
                public void processException(final Exception exception) {
                    errorHolder[0] = exception;
                    latch.countDown();
                }
            });
        } catch (NoConnectionException e) {
            errorHolder[0] = e;
            latch.countDown();
        }

        try {
            // Waits with no timeout, so it returns only after Smack calls one of the two
            // callbacks. If interrupted, the interrupt flag is restored and an error is thrown.
            latch.await();
        } catch (InterruptedException e) {
            LogUtils.w(LOG_TAG, "Failed to send iq", e);
            Thread.currentThread().interrupt();
            throw ServerCommunicationError.from(e);
        }

        // A recorded error takes precedence; with no error, whatever reply stanza the listener
        // stored is returned.
        if (errorHolder[0] != null) {
            throw ServerCommunicationError.from(errorHolder[0]);
        }

        return result[0];
    }

    /**
     * Returns right after handing the IQ and both callbacks to Smack, without waiting for the
     * reply.
     */
    protected void sendIq(final IQ iq, final StanzaListener callback, final ExceptionCallback errorCallback)
            throws NoConnectionException {
        XMPPConnection connection = getConnectionOrThrow();

        try {
            connection.sendIqWithResponseCallback(iq, callback, errorCallback);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            LogUtils.w(LOG_TAG, "Could not send IQ", e);
            throw new NoConnectionException(e);
        }

        paranoiaCheckSentIQ(iq);
    }

	/**
	 * Throws an unchecked RuntimeException when the IQ still has no stanza id after sending.
	 */
	private void paranoiaCheckSentIQ(IQ packet) {
		String id = packet.getStanzaId();
		if (id == null) {
			throw new RuntimeException("Ids unavailable");
		}
	}

    /**
     * Sends the IQ and returns a collector for its reply, which the caller then reads from and
     * owns. It throws NoConnectionException when offline or when the send fails.
     */
    protected StanzaCollector sendIqWithStanzaCollector(final IQ iq) throws NoConnectionException {
        XMPPConnection connection = getConnectionOrThrow();

        StanzaCollector result;
        try {
            result = connection.createStanzaCollectorAndSend(iq);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            LogUtils.w(LOG_TAG, "Could not send IQ", e);
            throw new NoConnectionException(e);
        }

        paranoiaCheckSentIQ(iq);

        return result;
    }

    /**
     * Works like sendIqWithStanzaCollector, but the collector gathers whatever stanzas match
     * responseFilter instead of only the IQ's own reply. A failed send is not logged here.
     */
    @Nullable
    protected StanzaCollector sendIqWithFilter(final IQ iq, final StanzaFilter responseFilter) throws NoConnectionException {
        XMPPConnection connection = getConnectionOrThrow();

        StanzaCollector result;
        try {
            result = connection.createStanzaCollectorAndSend(responseFilter, iq);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            throw new NoConnectionException(e);
        }

        paranoiaCheckSentIQ(iq);

        return result;
    }

    /**
     * Requires protocol to be an XMPPProtocol, because it is cast without a check. The ONLINE
     * state is passed along to that protocol's sendIq.
     */
    protected void sendIqOnline(final IQ iq, StanzaListener callback, ExceptionCallback errorCallback) {
        ((XMPPProtocol) protocol).sendIq(iq, ConnectionState.ONLINE, callback, errorCallback);
    }

    protected void sendStanza(Message message) throws NoConnectionException {
        XMPPConnection connection = getConnectionOrThrow();
        try {
            connection.sendStanza(message);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            throw new NoConnectionException(e);
        }
    }

    /**
     * Sends a message and blocks until a stanza with the same id and an archived extension
     * arrives. If none arrives within the connection's reply timeout, it throws IOException.
     * Matching stanzas without that extension are logged and ignored.
     */
    protected void sendStanzaAndWaitForAck(Message message) throws IOException {
        final CountDownLatch latch = new CountDownLatch(1);
        StanzaListener ourListener = new StanzaListener() {
            @Override
            public void processStanza(Stanza packet) {
                if (packet.hasExtension("archived", "jabber:client")) {
                    LogUtils.i(LOG_TAG, "Got ACK for sent message");
                    latch.countDown();
                } else {
                    LogUtils.w(LOG_TAG, "Got message, but was not an ACK");
                }
            }
        };

        XMPPConnection connection = getConnectionOrThrow();
        // The listener is added before sending, so an acknowledgement that arrives quickly is not
        // missed. The StanzaIdFilter limits it to stanzas carrying this message's id.
        connection.addAsyncStanzaListener(ourListener, new StanzaIdFilter(message.getStanzaId()));
        try {
            sendStanza(message);
            try {
                if (!latch.await(connection.getPacketReplyTimeout(), TimeUnit.MILLISECONDS)) {
                    throw new IOException("Sent message was not acknowledged in time");
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } finally {
            // Runs on every path, including timeout and a failed send, so listeners do not pile up
            // on the connection.
            connection.removeAsyncStanzaListener(ourListener);
        }
    }

	@Nonnull
    protected XMPPConnection getConnectionOrThrow() throws NoConnectionException {
        // Never returns null, because a null from getConnection becomes a NoConnectionException.
        XMPPConnection connection = getConnection();
        if (connection == null) {
            throw new NoConnectionException();
        }
        return connection;
    }

    @Nullable
    protected XMPPConnection getConnection() {
        // Returns null, with a log entry, unless protocol is an XMPPProtocol in the ONLINE state.
        // A null protocol also ends here, since instanceof is false for null.
        if (!(protocol instanceof XMPPProtocol)) {
            LogUtils.i(LOG_TAG, "Cannot get connection from " + (protocol !=null ? protocol.getClass() : null));
            return null;
        }

        ConnectionState state = protocol.getConnectionState();
        if (state == ConnectionState.ONLINE) {
            return protocol.getConnection();
        } else {
            LogUtils.e(LOG_TAG, "No connection available in state: " + state);
            return null;
        }
    }

	public boolean isConnected() {
		// True only while getConnection would hand out a connection, which means while online.
		return getConnection() != null;
	}

	@Nullable
    public String getUserId() {
		final XMPPConnection connection= getConnection();
		String jid = null;

		if (connection != null && connection.getUser() != null) {
			jid = connection.getUser().toString();
		}

		// another fallback
		if (jid == null && protocol instanceof XMPPProtocol) {
			jid = ((XMPPProtocol) protocol).getLastConnectedUser();
			LogUtils.i(LOG_TAG, "Using last connected JID: " + (jid != null) + ", connection available: " + (connection != null));
		}

		// fallback to UserIdSource
		if (jid == null && this.userIdSource != null) {
			jid = this.userIdSource.getUserId();
		}
		
		if (jid != null) {
			jid = XmppStringUtils.parseBareJid(jid);
		}
		return jid;
	}

	@Nonnull
    public String getUserIdOrThrowRuntimeException() {
		final String result = getUserId();
		if (result != null) {
			return result;
		} else {
			throw new RuntimeException("User JID unavailable");
		}
	}

	@Nonnull
    public String getUserIdOrThrowIOException() throws IOException {
		final String result = getUserId();
		if (result != null) {
			return result;
		} else {
			throw new IOException("User JID unavailable");
		}
	}
}
