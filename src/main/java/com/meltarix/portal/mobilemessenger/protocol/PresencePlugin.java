/*
 * Forwards active-presence settings, presence requests and foreground presence to an XMPP presence
 * backend, and exposes that backend's buddy presence Observable. As a LifecyclePlugin it acts only
 * when the connection comes online: it sends a background active presence and then starts
 * listening for presence updates. Connection failures there are logged rather than rethrown.
 * Closing and contact completion are ignored.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.BuddyPresence;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPPresenceBackend;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import org.jivesoftware.smack.SmackException;

import rx.Observable;

public class PresencePlugin implements LifecyclePlugin {

    private static final Logger LOGGER = Logger.getLogger(PresencePlugin.class.getSimpleName());

    private final XMPPPresenceBackend presenceBackend;

    public PresencePlugin(XMPPPresenceBackend presenceBackend) {
        this.presenceBackend = presenceBackend;
    }

    /**
     * Server errors here surface to the caller as ServerCommunicationError or
     * NoConnectionException, unlike onConnectionOnline, which only logs them.
     */
    public void setActivePresenceSettings(boolean activePresencesEnabled) throws ServerCommunicationError, NoConnectionException {
        presenceBackend.setActivePresenceSettings(activePresencesEnabled);
    }

    public boolean checkServerActivePresenceSettings() throws ServerCommunicationError, NoConnectionException {
        return presenceBackend.checkServerActivePresenceSettings();
    }

    @Nonnull
    public BuddyPresence requestActivePresence(@Nonnull String buddyJid) throws ServerCommunicationError, NoConnectionException {
        return presenceBackend.requestActivePresence(buddyJid);
    }

    public void sendAvailableForegroundPresence() throws SmackException.NotConnectedException, NoConnectionException, InterruptedException {
        presenceBackend.sendAvailableForegroundPresence();
    }

    @Override
    public void onConnectionOnline() {
        // Both calls share one try block, so if sending the background presence throws, listening
        // for updates is not started on this connection event; the failure is only logged at
        // SEVERE.
        try {
            presenceBackend.sendActivePresenceBackground();
            presenceBackend.listenForPresenceUpdates();
        } catch (SmackException.NotConnectedException | NoConnectionException | InterruptedException e) {
            LOGGER.log(Level.SEVERE, "error sending available background presence or trying to listen to presenceupdates", e);
        }
    }

    @Override
    public void onConnectionClosed() {
        // NOP
    }

    @Override
    public void onGetContactsComplete() {
        // NOP
    }

    public Observable<BuddyPresence> getBuddyPresenceObservable() {
        return presenceBackend.getBuddyPresenceObservable();
    }
}
