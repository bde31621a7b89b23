package com.meltarix.davsync.syncframework.android.addressbook.backend;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.predicates.AnyOf;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.iterables.decorators.DelegatingIterable;

/**
 * The Ids of the contacts in a backend.
 *
 * Warning: the returned values are only guaranteed to support {@code _id}, {@code sourceid} and {@code sync2}.
 *
 */
public final class RawContactIds extends DelegatingIterable<RowSnapshot<ContactsContract.RawContacts>>
{
    public RawContactIds(ContactsBackend backend)
    {
        // Only _ID, SOURCE_ID and SYNC2 are projected, enough for RawContactId; AnyOf with no
        // arguments selects every row of the view.
        super(new QueryRowSet<>(backend.rawContacts(),
                new MultiProjection<>(ContactsContract.RawContacts._ID, ContactsContract.RawContacts.SOURCE_ID, ContactsContract.RawContacts.SYNC2),
                new AnyOf<>()));
    }
}
