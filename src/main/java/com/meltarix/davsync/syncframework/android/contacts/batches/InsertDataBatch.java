/*
 * Builds one Insert into the given Data table for each entity, in iteration order. Each new row
 * refers to the given raw contact row, starts with SYNC2 set to 0 and takes its other columns from
 * the entity through EntityRowDataFunction.
 */
package com.meltarix.davsync.syncframework.android.contacts.batches;

import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.EntityRowDataFunction;
import com.meltarix.davsync.syncframework.model.Entity;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.Table;
import org.dmfs.android.contentpal.operations.Insert;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.Referring;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.decorators.Mapped;

public final class InsertDataBatch extends DelegatingIterable<Operation<Data>>
{
    public InsertDataBatch(Table<Data> table, RowSnapshot<RawContacts> rowSnapshot, Iterable<? extends Entity<?>> entities)
    {
        // With SYNC2 starting at 0, a later UpdateDataBatch on this row writes 1.
        super(new Mapped<>((Function<Entity<?>, Operation<Data>>) entity -> new Insert<>(table,
                new Composite<>(
                        new Referring<>(Data.RAW_CONTACT_ID, rowSnapshot),
                        new IntegerRowData<>(Data.SYNC2, 0),
                        EntityRowDataFunction.INSTANCE.value(entity))), entities));
    }
}
