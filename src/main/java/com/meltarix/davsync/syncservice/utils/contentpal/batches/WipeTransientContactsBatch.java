/*
 * Yields one Delete for each raw contact matching TRANSIENT_CONTACTS_PREDICATE, that is rows with
 * no SOURCE_ID and DELETED equal to 1.
 */
package com.meltarix.davsync.syncservice.utils.contentpal.batches;

import android.provider.ContactsContract.RawContacts;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.Predicate;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.predicates.IsNull;
import org.dmfs.android.contentpal.projections.IdProjection;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.jetbrains.annotations.NotNull;

public final class WipeTransientContactsBatch extends DelegatingIterable<Operation<RawContacts>>
{
    // raw contacts which were deleted before they were ever uploaded
    public static final Predicate<RawContacts> TRANSIENT_CONTACTS_PREDICATE = new AllOf<>(new IsNull<>(RawContacts.SOURCE_ID), new EqArg<>(RawContacts.DELETED, 1));

    /**
     * The query runs when the batch is iterated, not here, so each iteration reflects the current
     * rows and an empty result yields no operations.
     */
    public WipeTransientContactsBatch(@NotNull View<RawContacts> rawContacts)
    {
        super(new Mapped<>(Delete::new, new QueryRowSet<>(rawContacts, new IdProjection<>(), TRANSIENT_CONTACTS_PREDICATE)));
    }
}
