/*
 * On devices whose manufacturer is Samsung, yields one Insert for each source id that was saved in
 * the sync state under CardDavSource.SOURCE_IDS but no longer appears among the raw contacts. On
 * any other device the iterable is empty. SaveSourceIdsProcedure fills that state entry, so it has
 * to run before this one. Otherwise the saved list is empty and no operations result.
 */
package com.meltarix.davsync.syncservice.utils.workarounds;

import org.dmfs.jems.optional.Optional;
import android.os.Build;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncservice.carddav.CardDavSource;

import java.util.Collections;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.operations.Insert;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.syncstate.SyncState;
import org.dmfs.iterables.EmptyIterable;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.single.combined.Backed;

/**
 * Each inserted row carries the missing source id, empty sync1 to sync3 values, aggregation
 * disabled and a deleted flag of 1.
 */
@SuppressWarnings ("unchecked")
public final class RestoreSourceIdsProcedure extends
        DelegatingIterable<Operation<RawContacts>>
{
    // The view supplies both the current source ids and the table that the inserts target.
    public RestoreSourceIdsProcedure(View<RawContacts> all, SyncState state)
    {
        // The manufacturer test repeats the one in SaveSourceIdsProcedure, so both workarounds
        // take effect on the same devices.
        super(
                "Samsung".equalsIgnoreCase(Build.MANUFACTURER) ?
                        new Mapped<Object, Operation<RawContacts>>(
                                o -> new Insert(
                                        all.table(),
                                        new Composite(
                                                new CharSequenceRowData<>(
                                                        RawContacts.SOURCE_ID,
                                                        o.toString()),
                                                new CharSequenceRowData<>(RawContacts.SYNC1, ""),
                                                new CharSequenceRowData<>(RawContacts.SYNC2, ""),
                                                new CharSequenceRowData<>(RawContacts.SYNC3, ""),
                                                new IntegerRowData<>(
                                                        RawContacts.AGGREGATION_MODE,
                                                        RawContacts.AGGREGATION_MODE_DISABLED),
                                                new IntegerRowData<>(
                                                        RawContacts.DELETED, 1)
                                        )),
                                new PresentValues<>(new Mapped<>(
                                        new DiffMap<String, String, Optional<String>>(
                                                (o1, o2) -> new Absent<>(),
                                                Present::new,
                                                o -> new Absent<>()
                                        ),
                                        new Diff<String, String>(
                                                new Backed<>(
                                                        new NullSafe<>(
                                                                state.get(CardDavSource.SOURCE_IDS)),
                                                        Collections.<String>emptyList()).value(),
                                                new ExistingSourceIds(all),
                                                String::compareTo))))
                        : EmptyIterable.instance()
        );
    }
}
