/*
 * Event carrying a room member's JID and name as two final strings, both set once at construction.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class KickRoomMemberEvent {
    public final String memberJid;
    public final String memberName;

    public KickRoomMemberEvent(String memberJid, String memberName) {
        this.memberJid = memberJid;
        this.memberName = memberName;
    }
}
