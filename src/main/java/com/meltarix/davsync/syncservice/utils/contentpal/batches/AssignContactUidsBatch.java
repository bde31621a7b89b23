/*
 * Yields one Put per raw contact whose SYNC2 is empty, writing a random UUID string into it; raw
 * contacts that already have a value are left alone.
 */
package com.meltarix.davsync.syncservice.utils.contentpal.batches;

import android.provider.ContactsContract.RawContacts;

import java.util.UUID;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.predicates.Empty;
import org.dmfs.android.contentpal.projections.IdProjection;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.jetbrains.annotations.NotNull;

public final class AssignContactUidsBatch extends DelegatingIterable<Operation<RawContacts>>
{
    /**
     * The UUID is created inside the mapping, so every raw contact gets its own value, and
     * iterating the batch again queries and generates afresh.
     */
    public AssignContactUidsBatch(@NotNull View<RawContacts> rawContacts)
    {
        // the UID of a raw contact is kept in SYNC2
        super(new Mapped<>(rowSnapshot -> new Put<>(rowSnapshot, new CharSequenceRowData<>(RawContacts.SYNC2, UUID.randomUUID().toString())), new QueryRowSet<>(rawContacts, new IdProjection<>(), new Empty<>(RawContacts.SYNC2))));
    }
}
