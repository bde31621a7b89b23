package com.meltarix.portal.mobilemessenger.gateway.rooms;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPGenericBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.muc.Affiliate;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;
import org.jivesoftware.smackx.xdata.packet.DataForm;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * Backend for group chat rooms, using smack's MultiUserChat on the MUC light service.
 */
public class RoomsBackend extends XMPPGenericBackend {
    /**
     * Serves as the room subdomain prefix, and createFullRoomJid also uses it as the marker for an
     * id that is already full.
     */
    public static final String DOMAIN = "muc_light";

    public static final String VAR_ROOM_NAME = "roomname";

    /**
     * Sent as the FORM_TYPE value so the submitted form is read as a room configuration form.
     */
    public static final String CONFIG_FIELD_VALUE = "http://jabber.org/protocol/muc#roomconfig";

    public RoomsBackend(Protocol protocol) {
        super(protocol);
    }

    void receivedGroupChatMessage(ChatMessage message) {
        protocol.receivedGroupChatMessage(message);
    }

    /**
     * Submits a configuration form carrying the name, then returns the full room JID built from
     * the id. Smack errors and interruption are rethrown as IOException with the cause kept.
     */
    String createRoom(@Nonnull String roomId, @Nullable String roomName) throws IOException {
        MultiUserChat muc = getMultiUserChat(roomId);
        try {
            muc.sendConfigurationForm(createRoomConfigurationForm(roomName));
            return createFullRoomJid(roomId, getConnection());
        } catch (XMPPException.XMPPErrorException | SmackException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * Gets the room corresponding to specified room id. Does not automatically
     * join room and does not check for existance.
     *
     * @param roomId id of room
     * @return The multi user chat
     * @throws XmppStringprepException
     * @throws NoConnectionException
     */
    private MultiUserChat getMultiUserChat(String roomId) throws NoConnectionException,
            XmppStringprepException {
        // Fails with NoConnectionException before any MUC lookup when there is no connection.
        XMPPConnection connection = getConnection();
        if (connection == null) {
            throw new NoConnectionException();
        }

        MultiUserChatManager multiUserChatManager = MultiUserChatManager.getInstanceFor(connection);
        // The manager returns the chat object for the bare room JID; no join or existence check is
        // made here.
        return multiUserChatManager.getMultiUserChat(JidCreate.entityBareFrom(
                createFullRoomJid(roomId, getConnection())));
    }

    /**
     * Create the full room jid (including the domain)
     * If it already is the full JID (with domain and service, return it)
     *
     * @param roomId the room id
     * @param connection the connection, for service
     * @return full room jid
     */
    public static String createFullRoomJid(String roomId, XMPPConnection connection) {
        // Any id that contains muc_light anywhere is returned unchanged as a full JID.
        if (roomId.contains(DOMAIN)) {
            return roomId;
        }

        return String.format("%s@%s.%s", roomId, DOMAIN, connection.getServiceName());
    }

    /**
     * Create configuration form with the room name field filled in
     *
     * @param roomName the room name
     * @return filled room configuration form
     */
    private Form createRoomConfigurationForm(String roomName) {
        // A submit-type form carries the new values to the room.
        Form submitForm = new Form(DataForm.Type.submit);

        FormField formTypeField = new FormField("FORM_TYPE");
        formTypeField.addValue(CONFIG_FIELD_VALUE);
        submitForm.addField(formTypeField);

        FormField field = new FormField(VAR_ROOM_NAME);
        // A null name is sent as an empty value, so the roomname field is always present in the
        // form.
        if (roomName != null) {
            field.addValue(roomName);
        } else {
            field.addValue("");
        }
        submitForm.addField(field);

        return submitForm;
    }

    @Nullable
    String getRoomName(@Nonnull String roomId) throws IOException {
        MultiUserChat muc = getMultiUserChat(roomId);
        try {
            Form form = muc.getConfigurationForm();
            // Reads the first value of the roomname field from the room's current configuration
            // form.
            return form.getField(VAR_ROOM_NAME).getValues().get(0);
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException |
                SmackException.NotConnectedException | InterruptedException e) {
            throw new IOException(e);
        }
    }


    /**
     * Reuses createRoom, which sends a new configuration form with the given name; the returned
     * JID is dropped.
     */
    void changeRoomName(@Nonnull String roomId, @Nullable String roomName) throws IOException {
        // Simply override room name with a new value
        createRoom(roomId, roomName);
    }

    void addMembersToRoom(@Nonnull String roomId, @Nonnull List<String> members) throws IOException {
        MultiUserChat muc = getMultiUserChat(roomId);
        try {
            // Grants membership to all converted JIDs in one request; an unparseable JID fails the
            // conversion before anything is sent.
            muc.grantMembership(toJidList(members));
        } catch (SmackException.NotConnectedException | XMPPException.XMPPErrorException |
                SmackException.NoResponseException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    @Nonnull
    List<String> getRoomMembers(@Nonnull String roomId) throws IOException {
        // Collects owners first and then members as JID strings, so owners lead the returned list.
        MultiUserChat muc = getMultiUserChat(roomId);
        List<String> members = new ArrayList<>();

        try {
            for (Affiliate user : muc.getOwners()) {
                members.add(user.getJid().toString());
            }
            for (Affiliate user : muc.getMembers()) {
                members.add(user.getJid().toString());
            }
        } catch (SmackException.NoResponseException | SmackException.NotConnectedException |
                XMPPException.XMPPErrorException | InterruptedException e) {
            // An AUTH or CANCEL error keeps what was collected so far. For example, if getOwners
            // returns one owner and getMembers then fails with AUTH, a list of one is returned.
            // Any other failure becomes IOException.
            if ((e instanceof XMPPException.XMPPErrorException) &&
                    (((XMPPException.XMPPErrorException) e).getXMPPError().getType() ==
                            XMPPError.Type.AUTH)) {
                // Returning the members collected so far is considered to be ok
            } else if ((e instanceof XMPPException.XMPPErrorException) &&
                    (((XMPPException.XMPPErrorException) e).getXMPPError().getType() ==
                            XMPPError.Type.CANCEL)) {
                // Returning the members collected so far is considered to be ok
            } else {
                throw new IOException(e);
            }
        }
        return members;
    }

    void removeRoomMembers(@Nonnull String roomId, @Nonnull List<String> members) throws
            IOException {
        MultiUserChat muc = getMultiUserChat(roomId);
        try {
            muc.revokeMembership(toJidList(members));
        } catch (SmackException.NotConnectedException | XMPPException.XMPPErrorException |
                SmackException.NoResponseException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    void leaveRoom(@Nonnull String roomId) throws IOException {
        // Leaving is done by revoking this user's own membership, using the id from getUserId.
        removeRoomMembers(roomId, Collections.singletonList(getUserId()));
    }

    /**
     * Keeps the input order and stops at the first string JidCreate cannot parse, throwing
     * XmppStringprepException.
     */
    private static List<Jid> toJidList(List<String> members) throws XmppStringprepException {
        List<Jid> jidList = new ArrayList<>();
        for (String user : members) {
            jidList.add(JidCreate.from(user));
        }
        return jidList;
    }

}
