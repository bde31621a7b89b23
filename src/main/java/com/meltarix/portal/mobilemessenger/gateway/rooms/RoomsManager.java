package com.meltarix.portal.mobilemessenger.gateway.rooms;

import com.meltarix.portal.mobilemessenger.gateway.history.HistorySyncListener;
import com.meltarix.portal.mobilemessenger.protocol.MessageProcessorPlugin;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Interface for rooms implementations.
 */
public interface RoomsManager extends HistorySyncListener, MessageProcessorPlugin {

    /**
     * Update a single room
     * @param roomJid room's jid
     */
    void updateRoom(@Nonnull String roomJid);

    /**
     * Update all rooms
     */
    void updateRooms();

    /**
     * Returns the full room jid of the created room.
     */
    String createRoom(@Nonnull String roomId, @Nullable String roomName) throws IOException;

    @Nullable
    String getRoomName(@Nonnull String roomJid) throws IOException;

    /**
     * A null name clears the name, if the implementation delegates to RoomsBackend.
     */
    void changeRoomName(@Nonnull String roomJid, @Nullable String roomName) throws IOException;

    void addMembersToRoom(@Nonnull String roomJid, @Nonnull List<String> newMembers) throws
            IOException;

    /**
     * Owners and members of the room, by jid.
     */
    List<String> getRoomMembers(@Nonnull String roomJid) throws IOException;

    /**
     * Same as getRoomMembers but excluding the current user.
     */
    List<String> getRoomMembersWithoutMe(String roomJid) throws IOException;

    /**
     * Whether userJid is currently among the room's owners or members.
     */
    boolean isUserRoomMember(@Nonnull String roomJid, @Nonnull String userJid) throws IOException;

    void removeRoomMembers(@Nonnull String roomJid, @Nonnull List<String> members) throws
            IOException;

    /**
     * Leave the room.
     *
     * @param roomJid the room JID
     * @throws IOException if leaving the room fails
     */
    void leaveRoom(@Nonnull String roomJid) throws IOException;
}
