/*
 * Host callbacks for room settings: retitling, adding unknown contacts, kicking members, avatar
 * clicks.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

public interface RoomSettingsCallbacks extends AvatarClickedCallback {
    void updateRoomTitle(String roomTitle);
    void addUnknownContact(String memberJid);
    void kickRoomMember(String roomJid, String memberJid);
}
