/*
 * Handles XMPP presence for the logged-in account. It sends foreground or background "available"
 * presence, distinguished only by priority, stores the active-presence setting, and asks the
 * server how long ago a contact was last active. listenForPresenceUpdates registers a connection
 * listener that turns incoming presence stanzas into BuddyPresence events on a relay exposed by
 * getBuddyPresenceObservable. The same two priority constants are used both when sending and when
 * reading presence, so the two sides stay consistent.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.jakewharton.rxrelay.PublishRelay;
import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.BuddyPresence;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence.ActivePresenceResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence.ActivePresenceSettingsIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.presence.RequestLastActivePresenceIQ;
import com.meltarix.portal.mobilemessenger.util.Clock;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.XMPPError;

import rx.Observable;

public class XMPPPresenceBackend extends XMPPGenericBackend {
    /**
     * A background client announces itself as available with priority -1. The listener below reads
     * that back as offline, while priority 0 means foreground and online.
     */
    static final int PRESENCE_BACKGROUND = -1;
    static final int PRESENCE_FOREGROUND = 0;

    private static final String LOG_TAG = "XMPPPresenceBackend";

    private final Clock clock;
    /**
     * This relay is a hot relay: only subscribers present when a stanza arrives receive it, and
     * nothing is replayed to later subscribers.
     */
    private PublishRelay<BuddyPresence> buddySubject = PublishRelay.create();

    public XMPPPresenceBackend(@Nonnull final Protocol protocol, Clock clock) {
        super(protocol);
        this.clock = clock;
    }

    public void setActivePresenceSettings(final boolean onlyWifi) throws ServerCommunicationError, NoConnectionException {
        // The setting is sent for the bare JID, so it applies to the account rather than to this
        // resource.
        final String me = getConnectionOrThrow().getUser().asBareJid().toString();
        sendIq(new ActivePresenceSettingsIQ(me, onlyWifi));
    }

    @Nonnull
    public BuddyPresence requestActivePresence(@Nonnull final String jid) throws ServerCommunicationError, NoConnectionException {
        final String me = getConnectionOrThrow().getUser().toString();
        final String otherParty = StringUtils.bareJid(jid);
        RequestLastActivePresenceIQ iq = new RequestLastActivePresenceIQ(me, otherParty);

        BuddyPresence rv;
        try {
            final Stanza response = sendIq(iq);

            if (response instanceof ActivePresenceResultIQ) {

                final ActivePresenceResultIQ activePresenceResultIQ = (ActivePresenceResultIQ) response;
                // The last-active time is counted back from the injected clock. For example, a
                // clock at 1,000,000 ms and a reply of 30 seconds give 970,000 ms.
                final Date lastTime = new Date(clock.currentTimeMillis() - TimeUnit.SECONDS.toMillis(activePresenceResultIQ.getSeconds()));
                final String updatedJid = response.getFrom().asBareJid().toString();

                rv = new BuddyPresence(updatedJid, lastTime.getTime(), BuddyPresence.Status.PRESENCE_OFFLINE);
            } else {
                throw new IllegalArgumentException("Missing field in server answer");
            }
        } catch (ServerCommunicationError e) {
            if (e.kind == ServerCommunicationError.Kind.XMPP) {

                // Errors of kind XMPP are expected to carry an XMPPErrorException as their cause,
                // so the cast relies on that kind check.
                XMPPException.XMPPErrorException ex = (XMPPException.XMPPErrorException) e.cause;
                XMPPError error = ex.getXMPPError();
                switch (error.getCondition()) {
                    case forbidden:
                        rv = new BuddyPresence(jid, BuddyPresence.Status.PRESENCE_FORBIDDEN);
                        break;
                    default:
                        throw e;
                }
            } else {
                throw e;
            }

        }
        return rv;
    }

    /**
     * Asks the server for the user's own last-active presence. Only a forbidden reply yields
     * false. Any other error propagates to the caller instead of becoming a boolean.
     */
    public boolean checkServerActivePresenceSettings() throws ServerCommunicationError, NoConnectionException {
        final String meJid = getConnectionOrThrow().getUser().toString();
        final BuddyPresence presenceStatus = requestActivePresence(meJid);
        return presenceStatus.getStatus() != BuddyPresence.Status.PRESENCE_FORBIDDEN;
    }


    public void sendAvailableForegroundPresence() throws NoConnectionException, SmackException.NotConnectedException, InterruptedException {
        final XMPPConnection conn = getConnectionOrThrow();
        Presence presence = new Presence(Presence.Type.available);
        presence.setPriority(PRESENCE_FOREGROUND);
        conn.sendStanza(presence);
    }

    public void sendActivePresenceBackground() throws NoConnectionException, SmackException.NotConnectedException, InterruptedException {
        final XMPPConnection conn = getConnectionOrThrow();
        Presence presence = new Presence(Presence.Type.available);
        presence.setPriority(PRESENCE_BACKGROUND);

        conn.sendStanza(presence);
    }


    /**
     * Each call adds one more listener on the current connection, so calling it twice relays every
     * presence twice. After a reconnect it has to be called again on the new connection.
     */
    public void listenForPresenceUpdates() throws NoConnectionException {
        final XMPPConnection conn = getConnectionOrThrow();
        StanzaListener listener = new StanzaListener() {
            @Override
            public void processStanza(Stanza packet) throws SmackException.NotConnectedException {
                Presence presence = (Presence) packet;

                final String bareJid = presence.getFrom().asBareJid().toString();
                final long lastTime = clock.currentTimeMillis();
                final Presence.Type type = presence.getType();
                final int priority = presence.getPriority();

                // Unavailable, or available at background priority, is reported as offline with
                // the local receive time. Available at priority 0, or at Integer.MIN_VALUE, is
                // reported as online. Any other priority produces no event.
                if (Presence.Type.unavailable.equals(type) || (Presence.Type.available.equals(type) && PRESENCE_BACKGROUND == priority)) {
                    buddySubject.call(new BuddyPresence(bareJid, lastTime, BuddyPresence.Status.PRESENCE_OFFLINE));
                    LogUtils.d(LOG_TAG, bareJid + " offline at: " + lastTime);
                } else if (Presence.Type.available.equals(presence.getType()) && (priority == PRESENCE_FOREGROUND || Integer.MIN_VALUE == priority)) {
                    buddySubject.call(new BuddyPresence(bareJid, BuddyPresence.Status.PRESENCE_ONLINE));
                    LogUtils.d(LOG_TAG, bareJid + "  online");
                }
            }
        };
        StanzaFilter filter = new StanzaFilter() {
            @Override
            public boolean accept(Stanza packet) {
                return packet instanceof Presence;
            }
        };
        conn.addAsyncStanzaListener(listener, filter);
    }


    public Observable<BuddyPresence> getBuddyPresenceObservable() {
        return buddySubject;
    }
}
