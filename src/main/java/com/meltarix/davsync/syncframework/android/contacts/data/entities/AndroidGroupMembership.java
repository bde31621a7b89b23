/*
 * Represents a contact's membership in a group, identified by the group's title. The first
 * constructor finds the row in the backend's groups table whose _ID equals the data row's
 * GROUP_ROW_ID and reads its TITLE. The second constructor accepts any Single as the title source.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.contracts.contacts.GroupMembership;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.elementary.Frozen;

/**
 * A {@link GroupMembership} as it is stored in an Android contacts {@link ContactsContract.Data} row.
 *
 */
public final class AndroidGroupMembership implements GroupMembership
{
    /**
     * Frozen keeps the first title it produces, so the group lookup is not repeated on later
     * groupName() calls.
     */
    public Single<String> groupName;


    public AndroidGroupMembership(ContactsBackend contactsBackend, RowDataSnapshot<ContactsContract.Data> data)
    {
        // GROUP_ROW_ID is read and parsed while the object is built, so a row without that column
        // fails here. The groups query is wrapped in Frozen and evaluated on the first groupName()
        // call. If no group has that _ID, or its TITLE is absent, Backed returns "Unnamed".
        this(new Frozen<>(new Backed<>(
                new MapCollapsed<>(
                        ig -> ig.values().data(ContactsContract.Groups.TITLE, s -> s),
                        new First<>(new QueryRowSet<>(contactsBackend.groups(),
                                new MultiProjection<>(ContactsContract.Groups._ID, ContactsContract.Groups.TITLE),
                                new EqArg<>(ContactsContract.Groups._ID, data.data(CommonDataKinds.GroupMembership.GROUP_ROW_ID, Integer::parseInt).value())))),
                "Unnamed")));
    }


    public AndroidGroupMembership(Single<String> groupName)
    {
        this.groupName = groupName;
    }


    @Override
    public Id<GroupMembership> id()
    {
        return GroupMembership.TYPE.idOf(this);
    }


    @Override
    public String groupName()
    {
        // Delegates to the Single.
        return groupName.value();
    }
}
