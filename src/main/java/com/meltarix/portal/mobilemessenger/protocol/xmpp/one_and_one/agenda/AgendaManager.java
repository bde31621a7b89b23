package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.Contact;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet.AddContacts;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet.BuddyResult;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.packet.GetBuddies;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.provider.BuddyProvider;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Requests and updates the address book (buddy list) on the server.
 */
public class AgendaManager extends Manager {

    private static final String LOG_TAG = "AgendaManager";

    static {
        // Registered once when the class loads, so buddy query responses parse into BuddyResult
        // before any request is made.
        ProviderManager.addIQProvider("query", "urn:1and1:xmpp:buddies", new BuddyProvider());
    }

    public AgendaManager(XMPPConnection connection) {
        super(connection);
    }

    /**
     * Issue a remote request to request the current address book version.
     *
     * @return the address book version of the remote server
     *
     * @throws IOException thrown if the address book version could not get retrieved
     */
    @Nullable
    public String requestVersion() throws IOException {
        // Only the version is requested; a null result yields a null version.
        BuddyResult buddyResult = requestBuddies(true);
        if(buddyResult != null) {
            return buddyResult.getVersion();
        }
        return null;
    }

    /**
     * Issue a remote request to request the address book.
     *
     * @return the address book entries.
     *
     * @throws IOException thrown if the address book could not get retrieved
     */
    public BuddyResult requestBuddies() throws IOException {
        return requestBuddies(false);
    }

    /**
     * Issue a remote request to request the address book.
     *
     * @param versionOnly true if only the address book version should be retrieved, false if also the contacts
     *                    should be retrieved.
     * @return the address book entries.
     *
     * @throws IOException thrown if the address book could not get retrieved
     */
    protected BuddyResult requestBuddies(boolean versionOnly) throws IOException {
        GetBuddies requestBuddy = new GetBuddies(versionOnly);
        try {
            LogUtils.d(LOG_TAG, "starting requestBuddies()");
            // The cast assumes the reply was parsed by BuddyProvider into a BuddyResult.
            BuddyResult ret = (BuddyResult) connection().createStanzaCollectorAndSend(requestBuddy)
                    .nextResultOrThrow(connection().getReplyTimeout());
            LogUtils.d(LOG_TAG, "requestBuddies() finished successfully");
            return ret;
        } catch (SmackException.NoResponseException | SmackException.NotConnectedException | XMPPException.XMPPErrorException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * Adds the list of contacts.
     *
     * @param contacts a non-null list of contacts to be added to the buddy list
     *
     * @return  the address book entries.
     *
     * @throws IOException thrown if the address book could not get added/retrieved.
     */
    public BuddyResult addContacts(@Nonnull List<Contact> contacts) throws IOException {
        AddContacts addContacts = new AddContacts(contacts);
        try {
            LogUtils.d(LOG_TAG, "starting addContacts()");
            BuddyResult ret = (BuddyResult) connection().createStanzaCollectorAndSend(addContacts)
                    .nextResultOrThrow(connection().getReplyTimeout());
            LogUtils.d(LOG_TAG, "addContacts() finished successfully");
            return ret;
        } catch (SmackException.NoResponseException | SmackException.NotConnectedException | XMPPException.XMPPErrorException | InterruptedException e) {
            throw new IOException(e);
        }
    }

}
