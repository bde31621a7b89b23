/*
 * Builds batches that return raw contacts with a non-default aggregation mode to default
 * aggregation. Each matching raw contact contributes two operations: a Put setting
 * AGGREGATION_MODE to the default, and a bulk update zeroing Data.SYNC4 on its structured-name
 * data rows. All operations are joined into one sequence, cut into chunks and each chunk wrapped
 * as a Yieldable. The query runs lazily, so it happens each time the batches are iterated.
 */
package com.meltarix.davsync.syncservice.utils.contentpal.batches;

import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.defaults.Yieldable;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.operations.BulkUpdate;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.predicates.Not;
import org.dmfs.android.contentpal.predicates.ReferringTo;
import org.dmfs.android.contentpal.projections.IdProjection;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Chunked;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.elementary.Seq;
import org.jetbrains.annotations.NotNull;

import static android.provider.ContactsContract.RawContacts.AGGREGATION_MODE;
import static android.provider.ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT;

public final class AggregateContactsBatch extends DelegatingIterable<Iterable<Operation<?>>>
{
    public AggregateContactsBatch(@NotNull ContactsBackend contactsBackend)
    {
        // Takes the raw contacts view and the data table from the backend.
        this(contactsBackend.rawContacts(), contactsBackend.data().table());
    }

    /**
     * Chunked counts operations, not raw contacts, so each chunk of 100 covers 50 raw contacts;
     * for example 120 matching raw contacts give 240 operations, split into chunks of 100, 100 and
     * 40.
     */
    public AggregateContactsBatch(@NotNull View<RawContacts> rawContacts, @NotNull Table<Data> data)
    {
        // resets the aggregation mode of every non-default raw contact and clears DATA_SYNC4 of its name row, in chunks of 100 rows
        super(new Mapped<>(Yieldable::new, new Chunked<>(100, new Joined<>(new Mapped<>(rowSnapshot -> new Seq<>(new Put<>(rowSnapshot, new IntegerRowData<>(AGGREGATION_MODE, AGGREGATION_MODE_DEFAULT)), new BulkUpdate<>(data, new IntegerRowData<>(Data.SYNC4, 0), new AllOf<>(new ReferringTo<>(Data.RAW_CONTACT_ID, rowSnapshot), new EqArg<>(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)))), new QueryRowSet<>(rawContacts, new IdProjection<>(), new Not<>(new EqArg<>(AGGREGATION_MODE, AGGREGATION_MODE_DEFAULT))))))));
    }
}
