/*
 * Pairs each entity with the existing data row it should overwrite, either directly or by looking
 * the row up from the entity's id, and maps each pair to one Put on that row.
 */
package com.meltarix.davsync.syncframework.android.contacts.batches;

import android.provider.ContactsContract.Data;

import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.EntityRowDataFunction;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.pair.Pair;
import org.dmfs.jems.pair.elementary.ValuePair;
import org.dmfs.jems.single.combined.Backed;

/**
 * Creates Operations to update data rows (set sync2=+1), using entities as row data.
 */
public final class UpdateDataBatch extends DelegatingIterable<Operation<Data>>
{
    /**
     * The lookup by entity id runs during iteration, so it happens once per entity every time the
     * batch is iterated.
     */
    public UpdateDataBatch(Iterable<? extends Entity<?>> entities,
            Function<? super Id<?>, ? extends RowSnapshot<Data>> rowSnapshotFactory)
    {
        this(new Mapped<>(entity -> new ValuePair<>(entity, rowSnapshotFactory.value(entity.id())), entities));
    }


    public UpdateDataBatch(Iterable<? extends Pair<? extends Entity<?>, ? extends RowSnapshot<Data>>> pairs)
    {
        // The new SYNC2 is the row's current SYNC2 plus one, with a missing SYNC2 treated as 0. A
        // row with SYNC2 5 gets 6, and a row without SYNC2 gets 1. The entity's values are written
        // in the same Put as the counter.
        super(new Mapped<>((Function<Pair<? extends Entity<?>, ? extends RowSnapshot<Data>>, Operation<Data>>) pair -> {
            RowSnapshot<Data> rowSnapshot = pair.right();
            return new Put<>(rowSnapshot,
                    new Composite<>(
                            new IntegerRowData<>(Data.SYNC2,
                                    new Backed<>(pair.right().values().data(Data.SYNC2, Integer::parseInt),
                                            0).value() + 1),
                            EntityRowDataFunction.INSTANCE.value(pair.left())));
        }, pairs));
    }
}
