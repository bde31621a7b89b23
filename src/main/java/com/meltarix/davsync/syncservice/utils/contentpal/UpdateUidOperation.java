/*
 * Deletes nothing and inserts nothing: it is a single bulk update on the account's synced events
 * table. The UUID is generated once, in the constructor, so every matched row receives the same
 * new value, while each new instance built for the same exception produces a different one.
 */
package com.meltarix.davsync.syncservice.utils.contentpal;

import android.accounts.Account;
import android.provider.CalendarContract;

import java.util.UUID;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.BulkUpdate;
import org.dmfs.android.contentpal.operations.DelegatingOperation;
import org.dmfs.android.contentpal.predicates.AnyOf;
import org.dmfs.android.contentpal.predicates.ReferringTo;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.tables.Synced;
import org.jetbrains.annotations.NotNull;

public final class UpdateUidOperation extends DelegatingOperation<CalendarContract.Events>
{
    /**
     * The row snapshot identifies the event; rows match by their own _ID or by ORIGINAL_ID
     * referring to it.
     */
    public UpdateUidOperation(@NotNull Account account, @NotNull RowSnapshot<CalendarContract.Events> exception)
    {
        // assigns a new UID to the event and all events referring to it as their original
        super(new BulkUpdate<>(new Synced<>(account, new org.dmfs.android.calendarpal.tables.Events()), new CharSequenceRowData<>(CalendarContract.Events.UID_2445, UUID.randomUUID().toString()), new AnyOf<>(new ReferringTo<>(CalendarContract.Events._ID, exception), new ReferringTo<>(CalendarContract.Events.ORIGINAL_ID, exception))));
    }
}
