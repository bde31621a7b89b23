/*
 * Represents one vCard category as a group membership, identified through
 * GroupMembership.TYPE.idOf.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.GroupMembership;
import com.meltarix.davsync.syncframework.model.Id;

/**
 * A simple {@link GroupMembership} implementation that holds the group name.
 *
 *
 */
public class VCardGroupMembership implements GroupMembership {
    /**
     * The exact category text; the adapter's delete removes this same string from the vCard's
     * categories list.
     */
    public final String groupName;

    public VCardGroupMembership(String groupName) {
        super();
        this.groupName = groupName;
    }

    @Override
    public String groupName() {
        return groupName;
    }

    @Override
    public Id<GroupMembership> id() {
        return GroupMembership.TYPE.idOf(this);
    }
}
