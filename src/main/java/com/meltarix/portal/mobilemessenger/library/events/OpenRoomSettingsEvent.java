/*
 * Event carrying a room's Chat object in a final field that is set at construction.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.mobilemessenger.data.Chat;

public class OpenRoomSettingsEvent {
    public final Chat room;

    public OpenRoomSettingsEvent(Chat room) {
        this.room = room;
    }
}
