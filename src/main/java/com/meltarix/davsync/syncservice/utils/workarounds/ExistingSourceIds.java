/*
 * Queries the given raw contacts view for its SOURCE_ID column alone and yields the source ids as
 * strings, ordered by that column. Rows whose source id is missing are skipped.
 */
package com.meltarix.davsync.syncservice.utils.workarounds;

import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.predicates.AnyOf;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.views.Sorted;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.Optional;

/**
 * A {@link Iterable} of all existing source ids, sorted by source id.
 */
public final class ExistingSourceIds extends DelegatingIterable<String>
{
    public ExistingSourceIds(View<ContactsContract.RawContacts> all)
    {
        // Sorting happens in the query itself. The order matters because RestoreSourceIdsProcedure
        // merges this sequence with a saved list of the same kind, and SaveSourceIdsProcedure
        // stores it in this order. PresentValues drops the absent results, so a raw contact
        // without a source id contributes nothing.
        super(
                new PresentValues<>(
                        new Mapped<RowSnapshot<ContactsContract.RawContacts>, Optional<String>>(s -> s.values().data(ContactsContract.RawContacts.SOURCE_ID, x -> x ), new QueryRowSet<>(new Sorted<>(ContactsContract.RawContacts.SOURCE_ID, all), new MultiProjection<>(ContactsContract.RawContacts.SOURCE_ID), new AnyOf<>()))));
    }
}
