/*
 * Defines a fixed projection over raw contact rows: the constructor hands a MultiProjection of the
 * id, dirty and deleted flags, source id, the four sync columns and aggregation mode to
 * DelegatingProjection, which answers every projection request with that column set.
 */
package com.meltarix.davsync.syncservice.utils.contentpal.projections;

import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import org.dmfs.android.contentpal.projections.DelegatingProjection;
import org.dmfs.android.contentpal.projections.MultiProjection;

/**
 * A projection of the raw contact columns used during sync.
 */
public final class DefaultRawContactsProjection extends DelegatingProjection<ContactsContract.RawContacts>
{
    public DefaultRawContactsProjection()
    {
        // Any column read from rows queried with this projection must be in this list.
        super(new MultiProjection<>(
                RawContacts._ID,
                RawContacts.DIRTY,
                RawContacts.DELETED,
                RawContacts.SOURCE_ID,
                "sync1",
                RawContacts.SYNC2,
                RawContacts.SYNC3,
                RawContacts.SYNC4,
                RawContacts.AGGREGATION_MODE
        ));
    }
}
