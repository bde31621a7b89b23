package com.meltarix.davsync.syncframework.defaults;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.utils.RowDataParser;

import org.dmfs.android.contactspal.views.Data;
import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.View;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.predicates.AccountEq;
import org.dmfs.android.contentpal.predicates.AllOf;
import org.dmfs.android.contentpal.predicates.EqArg;
import org.dmfs.android.contentpal.predicates.IsNull;
import org.dmfs.android.contentpal.predicates.NotNull;
import org.dmfs.android.contentpal.projections.MultiProjection;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.android.contentpal.views.Synced;
import org.dmfs.iterables.decorators.DelegatingIterable;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.single.combined.Backed;

/**
 * An iterator over {@link Operation operations} on the {@link ContactsContract.Data} table for a given account to update all photo entries that
 * miss their photo hash.
 * <p>
 * The implementation reads the version from the DATA_SYNC2 column. If not set, we initialize it with 0. Then we increase the
 * version and set the hash of the photo in the DATA_SYNC3 column.
 * <p>
 * In any case the version number is applied to the DATA_SYNC2 column.
 */
public final class UpdatePhotoHashOperations extends DelegatingIterable<Operation<ContactsContract.Data>>
{

    public UpdatePhotoHashOperations(ContentProviderClient contentProviderClient, Account account)
    {
        // Uses the Data view of the Contacts provider behind the given client.
        this(new Data(contentProviderClient), account);
    }


    public UpdatePhotoHashOperations(View<ContactsContract.Data> contacts, Account account)
    {
        // Each photo row that has data but no hash gets its version bumped and its hash stored in
        // one put.
        super(new Mapped<>(
                row ->
                        new Put<>(
                                row, new Composite<>(
                                        new IntegerRowData<>("data_sync2", getRowSyncVersion(row)),
                                        new CharSequenceRowData<>("data_sync3", new PhotoHash(row)))),
                new QueryRowSet<>(
                        new Synced<>(account, contacts),
                        new MultiProjection<>("_id", "data15", "data_sync2"),
                        new AllOf<>(
                                new AccountEq<>(account),
                                new EqArg<>("mimetype", "vnd.android.cursor.item/photo"),
                                new IsNull<>("data_sync3"),
                                new NotNull<>("data15"))))
        );
    }


    public static int getRowSyncVersion(RowSnapshot<ContactsContract.Data> data)
    {
        // A missing data_sync2 defaults to 0, so the first version written is 1; a stored 4
        // becomes 5.
        Integer version = new Backed<>(data.values().data("data_sync2", RowDataParser::parseInt), 0).value();
        // The null branch covers a parser that returns null even though a default of 0 is given.
        return version != null ? version + 1 : 1;
    }
}
