/*
 * Takes group-chat traffic from the messaging layer, stores it as local chat messages and keeps
 * each room's stored title, participant count and dirty flag up to date. offerMessage claims group
 * messages: text and file messages are stored and passed on to the backend, while room-config and
 * affiliation messages become readable status text and also update the room right away. Status
 * messages replayed from history only mark the room dirty, and updateRooms or historySyncFinished
 * later refreshes it from the backend. The member cache is shared by all these paths and is filled
 * lazily by getRoomMembers.
 */
package com.meltarix.portal.mobilemessenger.gateway.rooms;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPMessageParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jivesoftware.smack.packet.Message;

/**
 * Routes group (MUC) traffic into local storage and keeps a per-room member cache keyed by room
 * name/JID. The cache lives in a ConcurrentHashMap, and the sets inside it are synchronized
 * LinkedHashSets, so only single set operations are atomic, not whole per-room updates.
 */
public class RoomsManagerImpl implements RoomsManager {
    private static final String LOG_TAG = "RoomsManagerImpl";

    private final RoomsBackend roomsBackend;
    private final RoomTextsUtils roomTextsUtils;
    private final ChatDataManager chatDataManager;
    private final MessageDataManager messageDataManager;
    private final UserDataManager userDataManager;
    private final KeyblockManager keyblockManager;
    private final ProfileManager profileManager;
    private final String userId;
    /**
     * Members of each room, keyed by the room name passed to getRoomMembers; a missing entry means
     * the next lookup fetches the list from the backend again.
     */
    private final Map<String, Set<String>> roomParticipants;

    public RoomsManagerImpl(RoomsBackend backend, RoomTextsUtils roomTextsUtils,
                            ChatDataManager chatDataManager, MessageDataManager messageDataManager,
                            UserDataManager userDataManager, KeyblockManager keyblockManager,
                            ProfileManager profileManager, String userId) {
        this.roomsBackend = backend;
        this.roomTextsUtils = roomTextsUtils;
        this.chatDataManager = chatDataManager;
        this.messageDataManager = messageDataManager;
        this.userDataManager = userDataManager;

        this.keyblockManager = keyblockManager;
        this.profileManager = profileManager;
        this.userId = userId;

        // The cache starts empty, so the first member lookup for each room goes to the backend.
        roomParticipants = new ConcurrentHashMap<>();
    }

    @Override
    public boolean offerMessage(RawMessage message) {
        // Returning false leaves the message to other handlers; any category not listed in the
        // switch below also ends in false.
        if (!message.isGroupMessage())
            return false;
        Object messageObject = message.getMessage();
        if (!(messageObject instanceof Message)) {
            return false;
        }
        Message xmppMessage = (Message) messageObject;
        switch (message.getCategory()) {
            case FILE:
            case TEXT:
                receivedGroupChatMessage(message);
                return true;
            case ROOM_CONFIG:
            case ROOM_AFFILIATION:
                // Config and affiliation changes are parsed the same way, and only a
                // RoomStatusMessage result is acted on; any other parse result is logged and still
                // reported as handled.
                final ChatMessage parsed = parseMessage(xmppMessage);
                if (parsed instanceof RoomStatusMessage) {
                    receivedGroupStatusMessage((RoomStatusMessage) parsed, message.isFromHistory());
                } else {
                    LogUtils.d(LOG_TAG, "Unexpected class for " + parsed);
                }
                return true;
        }
        return false;
    }

    ChatMessage parseMessage(Message xmppMessage) {
        return XMPPMessageParser.parseGroupMessage(xmppMessage, keyblockManager);
    }

    private void receivedGroupChatMessage(RawMessage message) {
        final ChatMessage chatMessage = parseMessage((Message) message.getMessage());
        // History replays are matched by archive id, so a message that is already stored is
        // neither stored again nor reported twice.
        if (message.isFromHistory() && messageDataManager.loadMessageByArchiveId(chatMessage.getArchiveId()) != null) {
            //skip history messages that are already stored
            LogUtils.d(LOG_TAG, "Ignoring already existing message from history: " + chatMessage.getArchiveId());
            return;
        }
        LogUtils.d(LOG_TAG, "Received group message: " + chatMessage);
        // The backend hears only about live messages that were actually stored; replayed history
        // is stored silently.
        if (storeGroupMessageIntoDb(chatMessage) && !message.isFromHistory()) {
            roomsBackend.receivedGroupChatMessage(chatMessage);
        }
    }

    private boolean storeGroupMessageIntoDb(ChatMessage message) {
        Chat loadedRoom = loadRoom(message.getParsedGroupJid());
        message.setChatId(loadedRoom.getId());
        // Status messages keep whatever state they were parsed with, and every other message type
        // is marked DELIVERED before it is stored.
        if (!ChatMessage.Type.ROOM_STATUS.equals(message.getType())) {
            message.setState(ChatMessage.State.DELIVERED);
        }
        return messageDataManager.storeMessage(message);
    }

    private Chat loadRoom(String jid) {
        Chat loadedRoom = chatDataManager.loadChat(jid, ChatMessage.ChatType.GROUP.getString(),
                true);
        LogUtils.d(LOG_TAG, "Loaded room for JID <" + jid + ">: " + loadedRoom);
        return loadedRoom;
    }

    private void receivedGroupStatusMessage(RoomStatusMessage message, boolean fromHistory) {
        LogUtils.d(LOG_TAG, "received status message: " + message + ", from history: " + fromHistory);
        // A rename wins over affiliation changes: if both are present, only the new name goes into
        // the message text. A message with neither is stored with its parsed text unchanged.
        if (message.getRoomName() != null) {
            message.setMessage(roomTextsUtils.composeStatusMessageFor(message.getRoomName()));
        } else if (!message.getAffiliationChanges().isEmpty()) {
            // Profiles are fetched before the text is built, so the status text can draw on member
            // profiles that were not stored yet.
            ensureMemberProfilesDownloaded(message.getAffiliationChanges().keySet());
            message.setMessage(roomTextsUtils.composeStatusMessageFor(
                    message.getAffiliationChanges()));
            checkRequestPublicKey(message.getAffiliationChanges());
        }

        boolean stored = storeGroupMessageIntoDb(message);
        // Live changes are applied to the room at once, while history only marks the room dirty.
        // In the history case the cache entry is also dropped, so the deferred update reads
        // members fresh from the backend.
        if (!fromHistory) {
            try {
                applyStatusMessageChanges(message);
            } catch (IOException e) {
                LogUtils.e(LOG_TAG, e.getLocalizedMessage(), e);
            }
        } else if (stored) {
            markRoomDirty(message, true);
        }
    }

    private void ensureMemberProfilesDownloaded(Iterable<String> jids) {
        //Download profiles that are not stored locally yet
        for (String jid : jids) {
            if (userDataManager.loadProfileByJid(jid) == null) {
                try {
                    profileManager.downloadProfile(jid);
                } catch (IOException e) {
                    LogUtils.e(LOG_TAG, e.getLocalizedMessage(), e);
                }
            }
        }
    }

    private void checkRequestPublicKey(Map<String, RoomStatusMessage.AffiliationChange> changes) {
        //Fetch or request the public keys of newly added members
        for (Map.Entry<String, RoomStatusMessage.AffiliationChange> entry : changes.entrySet()) {
            if (entry.getValue() == RoomStatusMessage.AffiliationChange.MEMBER_ADDED) {
                keyblockManager.getOrRequestCurrentPublicKey(entry.getKey(), false);
            }
        }
    }

    private void applyStatusMessageChanges(RoomStatusMessage message) throws IOException {
        // The room's title and count are set up first, so the title and count changes below always
        // work on an initialized chat.
        final Chat chat = loadAndInitRoom(message.getParsedGroupJid());

        String newTitle;
        if (message.getRoomName() != null) {
            //Title was changed in the message
            chat.setTitle(message.getRoomName());
        } else if (!message.getAffiliationChanges().isEmpty()) {
            // The cache is updated before the count is read, so the count already includes this
            // change; for example, a cache of {a, b} with b leaving and c added gives a count of
            // 2.
            updateRoomParticipantsCache(chat.getName(), message.getAffiliationChanges());

            chat.setNumOfParticipants(getRoomMembers(chat.getName()).size());

            // When the local user is among those who left, the title is left as it was and only
            // the count is updated.
            if (!isUserRemoved(message.getAffiliationChanges())) {
                newTitle = getOrComposeRoomNameOrThrow(chat.getName());
                chat.setTitle(newTitle);
            }
        }

        chatDataManager.updateChat(chat);
    }

    private Chat loadAndInitRoom(String jid) throws IOException {
        boolean updated = false;
        Chat chat = loadRoom(jid);
        // The lock on this manager keeps two threads from both finding the same room uninitialized
        // and querying it at the same time; the database write comes after the lock and only when
        // a field changed.
        synchronized (this) {
            if (!isRoomTitleInitialized(chat)) {
                LogUtils.d(LOG_TAG, "no room title for room " + jid + ", querying it now");
                chat.setTitle(getOrComposeRoomNameOrThrow(chat.getName()));
                LogUtils.d(LOG_TAG, "retrieved room title, it is <" + chat.getTitle() + ">");
                updated = true;
            }
            if (!isRoomParticipantsInfoAvailable(chat)) {
                LogUtils.d(LOG_TAG, "no participants info for room " + jid + ", querying it now");
                chat.setNumOfParticipants(getRoomMembers(chat.getName()).size());
                LogUtils.d(LOG_TAG, "retrieved room participants, total <" +
                        chat.getNumOfParticipants() + ">");
                updated = true;
            }
        }
        if (updated) {
            chatDataManager.updateChat(chat);
        }
        return chat;
    }

    private boolean isRoomTitleInitialized(Chat chat) {
        String title = chat.getTitle();
        // A null title, an empty title and the placeholder "UNKNOWN_USER" all count as not set
        // yet, so any of them triggers a backend lookup.
        return title != null && !"".equals(title) && !"UNKNOWN_USER".equals(title);
    }

    private boolean isRoomParticipantsInfoAvailable(Chat chat) {
        // A count of zero means unknown, so a room whose stored count is zero is queried again on
        // every load.
        return chat.getNumOfParticipants() > 0;
    }

    private void markRoomDirty(ChatMessage message, boolean dirtyFlag) {
        markRoomDirty(loadRoom(message.getParsedGroupJid()), dirtyFlag);
    }

    private void markRoomDirty(Chat chat, boolean dirtyFlag) {
        // Dropping the cache entry means the next member lookup goes to the backend, whether the
        // flag is being set or cleared.
        roomParticipants.remove(chat.getName());
        chat.setDirty(dirtyFlag);
        chatDataManager.updateChat(chat);
    }

    private void updateRoomParticipantsCache(
            String roomId, Map<String, RoomStatusMessage.AffiliationChange> changes)
            throws IOException {
        Set<String> participants = roomParticipants.get(roomId);
        if (participants == null) {
            // On a cache miss the members are fetched fresh from the backend, which already
            // reflect this change, so the change map is ignored rather than applied twice;
            // getRoomMembers stores them in the cache.
            getRoomMembers(roomId);
        } else {
            // Only MEMBER_ADDED and MEMBER_LEFT change the set, and other kinds of change are
            // ignored. Adding a user who is already present or removing one who is absent leaves
            // the set unchanged; each add or remove is atomic, but the loop as a whole is not.
            for (String user : changes.keySet()) {
                if (changes.get(user) == RoomStatusMessage.AffiliationChange.MEMBER_ADDED) {
                    participants.add(user);
                } else if (changes.get(user) == RoomStatusMessage.AffiliationChange.MEMBER_LEFT) {
                    participants.remove(user);
                }
            }
        }
    }

    private String getOrComposeRoomNameOrThrow(String roomName) throws IOException {
        String name = getRoomName(roomName);
        // The server-side name is used when it is non-empty; otherwise a name is composed from the
        // member list, which may itself call the backend. IOException from either call reaches the
        // caller.
        return (name != null && !name.equals("")) ? name : roomTextsUtils.composeRoomName(
                getRoomMembers(roomName));
    }

    private boolean isUserRemoved(Map<String, RoomStatusMessage.AffiliationChange> changes) {
        // True only when the local user id maps to MEMBER_LEFT; a missing entry or any other
        // change gives false.
        return (changes.get(userId) == RoomStatusMessage.AffiliationChange.MEMBER_LEFT);
    }

    @Override
    public String createRoom(@Nonnull String roomName, @Nullable String invitationBody)
            throws IOException {
        return roomsBackend.createRoom(roomName, invitationBody);
    }

    @Nullable
    @Override
    public String getRoomName(@Nonnull String jid) throws IOException {
        return roomsBackend.getRoomName(jid);
    }

    @Override
    public void changeRoomName(@Nonnull String jid, @Nullable String newName) throws IOException {
        roomsBackend.changeRoomName(jid, newName);
    }

    @Override
    public void addMembersToRoom(@Nonnull String jid, @Nonnull List<String> newMembers)
            throws IOException {
        // The backend call comes first, so if it throws, the cache is left untouched. On a cache
        // miss the update below loads the full member list instead of applying the change map.
        roomsBackend.addMembersToRoom(jid, newMembers);
        Map<String, RoomStatusMessage.AffiliationChange> changeMap = new HashMap<>();
        for (String user : newMembers) {
            changeMap.put(user, RoomStatusMessage.AffiliationChange.MEMBER_ADDED);
        }
        updateRoomParticipantsCache(jid, changeMap);
    }

    @Override
    public boolean isUserRoomMember(@Nonnull String roomJid, @Nonnull String userJid)
            throws IOException {
        return getRoomMembers(roomJid).contains(userJid);
    }

    @Override
    public List<String> getRoomMembers(@Nonnull String jid) throws IOException {
        Set<String> cached = roomParticipants.get(jid);
        if (cached == null) {
            // On a miss the backend list is returned as is, and a copy is cached as a synchronized
            // LinkedHashSet that keeps the backend order and drops duplicates. On a hit a new
            // ArrayList is returned, so callers can change it without touching the cache.
            List<String> roomMembers = roomsBackend.getRoomMembers(jid);
            //Make sure the profiles for the room are already downloaded
            ensureMemberProfilesDownloaded(roomMembers);
            roomParticipants.put(jid, Collections.synchronizedSet(new LinkedHashSet<>(roomMembers)));
            return roomMembers;
        } else {
            return new ArrayList<>(cached);
        }
    }

    @Override
    public void removeRoomMembers(@Nonnull String jid, @Nonnull List<String> members)
            throws IOException {
        // As in addMembersToRoom, the cache is changed only after the backend accepts the removal.
        roomsBackend.removeRoomMembers(jid, members);
        Map<String, RoomStatusMessage.AffiliationChange> changeMap = new HashMap<>();
        for (String user : members) {
            changeMap.put(user, RoomStatusMessage.AffiliationChange.MEMBER_LEFT);
        }
        updateRoomParticipantsCache(jid, changeMap);
    }

    @Override
    public void leaveRoom(@Nonnull String roomJid) throws IOException {
        roomsBackend.leaveRoom(roomJid);
    }

    @Override
    public void updateRooms() {
        LogUtils.v(LOG_TAG, "Ready to update dirty rooms");
        // Each dirty room is refreshed on its own: forceUpdateRoom catches IOException, so one
        // failing room does not stop the rest.
        List<Chat> dirtyChats = chatDataManager.loadDirtyChats();
        for (Chat chat : dirtyChats) {
            LogUtils.v(LOG_TAG, "Room " + chat.getName() + " is dirty, updating");
            forceUpdateRoom(chat);
        }
    }

    private void forceUpdateRoom(Chat chat) {
        try {
            // The member list, the count and a key fetch or request for each member are refreshed
            // together. The title is recomputed only when the room still has members.
            final List<String> roomMembers = getRoomMembers(chat.getName());
            chat.setNumOfParticipants(roomMembers.size());
            for (String member : roomMembers) {
                keyblockManager.getOrRequestCurrentPublicKey(member, false);
            }

            if (!roomMembers.isEmpty()) {
                String newTitle = getOrComposeRoomNameOrThrow(chat.getName());
                chat.setTitle(newTitle);
            }
            // The flag is cleared only after every step above has succeeded; on IOException the
            // room stays dirty and is retried by the next update. Clearing it also drops the cache
            // entry again.
            markRoomDirty(chat, false);
        } catch (IOException e) {
            LogUtils.w(LOG_TAG, "Failed to update room " + chat, e);
        }
    }

    @Override
    public void updateRoom(@Nonnull String jid) {
        final Chat chat = chatDataManager.loadChat(jid);
        // A null dirty flag counts as clean, so only rooms explicitly marked dirty are refreshed.
        if (chat == null || chat.getDirty() == null || !chat.getDirty()) {
            return;
        }
        forceUpdateRoom(chat);
    }

    @Override
    public List<String> getRoomMembersWithoutMe(@Nonnull String roomId)
            throws IOException {
        List<String> members = getRoomMembers(roomId);
        // Only the first occurrence of the local user id is removed. Since the list comes from
        // getRoomMembers, a cache hit leaves the cache as it was.
        members.remove(userId);
        return members;
    }

    @Override
    public void historySyncFinished() {
        //History sync is finished, so all dirty rooms can be updated now
        updateRooms();
    }
}
