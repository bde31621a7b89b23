/*
 * Builds a group membership row from the membership's group name alone; unlike the typed rows in
 * this package, no type code is attached.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.GroupMembership;

import org.dmfs.android.contactspal.data.membership.GroupMembershipData;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;

public final class GroupMembershipRowData extends DelegatingRowData<ContactsContract.Data>
{

    public GroupMembershipRowData(GroupMembership groupMembership)
    {
        super(new GroupMembershipData(groupMembership.groupName()));
    }

}
