/*
 * Builds display texts for rooms: a room name from member JIDs, and status messages about
 * affiliation changes.
 */
package com.meltarix.portal.mobilemessenger.gateway.rooms;

import java.util.List;
import java.util.Map;

public interface RoomTextsUtils {
    String composeRoomName(List<String> ownerAndMemberJids);

    String composeStatusMessageFor(String jid);

    String composeStatusMessageFor(Map<String, RoomStatusMessage.AffiliationChange> affiliationChanges);
}
