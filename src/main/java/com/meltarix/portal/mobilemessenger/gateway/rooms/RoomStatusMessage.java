package com.meltarix.portal.mobilemessenger.gateway.rooms;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Room status messages contain information about which changes happened in MUC affiliations and
 * status.
 */
public class RoomStatusMessage extends ChatMessage {
    /**
     * Kind of affiliation change recorded per user in a room status message.
     */
    public enum AffiliationChange {
        OWNER_CHANGED,
        MEMBER_ADDED,
        MEMBER_LEFT
    }

    /**
     * Name of the room to which the status message refers.
     */
    private final String roomName;

    /**
     * A map of affiliation changes.
     * - key: user id
     * - value: the change of that user's affiliation (member left, member added, owner changed)
     */
    private final Map<String, AffiliationChange> affiliationChanges;

    /**
     * @param statusMessage FULL data used for this message
     * @param roomName      room name to get information
     * @param affiliationChanges map of changed affiliations, see {@link #affiliationChanges}
     */
    public RoomStatusMessage(ChatMessage statusMessage, String roomName, Map<String,
            AffiliationChange> affiliationChanges) {
        // Copies every field of the source message but forces the type to ROOM_STATUS, whatever
        // type the source had.
        super(statusMessage.getId(), statusMessage.getTime(), statusMessage.getServerTime(),
                statusMessage.getProperTime(), statusMessage.getFrom(), statusMessage.getMessage(),
                statusMessage.getState(), ChatMessage.Type.ROOM_STATUS, statusMessage.getFailureReason(),
                statusMessage.getArchiveId(), statusMessage.getChatId(), statusMessage.getMessageId(),
                statusMessage.getEncryptedDataId(), statusMessage.getFileMediaType(), statusMessage
                        .getFileMediaTypeEncryptedDataId(), statusMessage.isDeleted(), statusMessage
                        .getRealEmotionElementId(), statusMessage.getEncryptedRealEmotionDataId(),
                statusMessage.getMimeType(), statusMessage.getMimeTypeEncryptedDataId());
        setParsedGroupJid(statusMessage.getParsedGroupJid());
        setTo(statusMessage.getTo());
        setToResource(statusMessage.getToResource());

        // Status messages always belong to group chats.
        setChatType(ChatType.GROUP);

        this.roomName = roomName;
        // Copied so that later changes to the caller's map do not alter this message.
        this.affiliationChanges = new HashMap<>(affiliationChanges);
    }

    public String getRoomName() {
        return roomName;
    }

    public Map<String, AffiliationChange> getAffiliationChanges() {
        // Read-only view. Callers cannot change the stored changes.
        return Collections.unmodifiableMap(affiliationChanges);
    }

    /**
     * True only when the stored change for this jid is MEMBER_LEFT. Unknown jids give false.
     */
    public boolean isUserKicked(String userJid) {
        return affiliationChanges.get(userJid) == AffiliationChange.MEMBER_LEFT;
    }

    @Override
    public String toString() {
        return super.toString() + ", roomName: " + roomName + ", affiliationChanges: " +
                affiliationChanges;
    }

}
