/*
 * Describes the upload of a raw contact that has local changes. The contact's id comes from the
 * raw contact's SYNC2 column, and its transformation puts one entity per convertible data row plus
 * an AndroidUid built from the raw contact's values. Data rows for which the entity factory
 * returns an absent value are skipped. On a successful commit it enqueues one Yieldable batch that
 * writes the etag and entity meta data to the raw contact row and then stamps the SYNC2 of every
 * data row. Both the id and the transformation are built inside lambdas, so neither is read until
 * the lambda is invoked.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import org.dmfs.android.contentpal.Operation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.addressbook.backend.FullDataProjection;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.android.contacts.data.RowDataEntityFunction;
import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidUid;
import com.meltarix.davsync.syncframework.android.contacts.rowdata.MetaRowData;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.defaults.CommitOperation;
import com.meltarix.davsync.syncframework.defaults.CompositeOperation;
import com.meltarix.davsync.syncframework.defaults.DelegatingChangeSet;
import com.meltarix.davsync.syncframework.defaults.FragileBiProcedure;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.Throw;
import com.meltarix.davsync.syncframework.defaults.Yieldable;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.android.contactspal.rowsets.RawContactDataRows;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.Optional;

public final class UnsyncedContactChangeSet extends DelegatingChangeSet<Contact>
{
    /**
     * Reads this raw contact's data rows with the full data projection and converts them through a
     * RowDataEntityFunction of the same backend.
     */
    public UnsyncedContactChangeSet(RowSnapshot<RawContacts> rowSnapshot, ContactsBackend backend, OperationsQueue operationsQueue)
    {
        this(
                rowSnapshot,
                new RowDataEntityFunction(backend),
                new RawContactDataRows(backend.data(), FullDataProjection.INSTANCE, rowSnapshot),
                operationsQueue);
    }


    public UnsyncedContactChangeSet(RowSnapshot<RawContacts> rowSnapshot,
            Function<RowDataSnapshot<Data>, Optional<Entity<?>>> entityFactory,
            Iterable<RowSnapshot<Data>> dataRows, OperationsQueue operationsQueue)
    {
        // The id's value is the raw contact row's SYNC2 text, used unchanged.
        super(
                () -> new StringId<>(Contact.TYPE, rowSnapshot.values().data(RawContacts.SYNC2, value -> value).value()),
                () -> new TreeTransformation.DelegatingTreeTransformation<>(
                        new CompositeOperation<>( // flag data as synced
                                new PutEntityOperation<>(
                                        new PresentValues<>(
                                                new Mapped<>(
                                                        entityFactory,
                                                        new Mapped<>(
                                                                RowSnapshot::values,
                                                                dataRows)))),
                                new PutEntityOperation<Contact>(
                                        new AndroidUid(rowSnapshot.values())),
                                new CommitOperation<>(new OnCommitCallback.OnCommit<Contact>((FragileBiProcedure<Id<Contact>, String, RemoteException, OperationApplicationException>) (entryId, etag) -> {
                                    // Runs inside the commit callback with the entry id and etag
                                    // it receives. dataRows is iterated again here, once to
                                    // rebuild the entities for MetaRowData and once to produce one
                                    // Put per data row. For example, a data row whose DATA_VERSION
                                    // reads 4 gets SYNC2 set to 5. A DATA_VERSION that is not an
                                    // integer makes Integer.parseInt throw NumberFormatException.
                                    operationsQueue.enqueue(new Yieldable(new Joined<Operation<?>>(
                                            new SingletonIterable<>( // update the RowData with the etag
                                                    new Put<>(rowSnapshot, new MetaRowData(entryId, etag, new PresentValues<>(new Mapped<>(snapshot -> entityFactory.value(snapshot.values()), dataRows))))),
                                            new Mapped<RowSnapshot<Data>, Operation<?>>( // set the data_sync2 of all RowData to their data_version + 1
                                                    snapshot -> new Put<>(snapshot, new IntegerRowData(Data.SYNC2, snapshot.values().data(Data.DATA_VERSION, Integer::parseInt).value() + 1)),
                                                    dataRows))));
                                }, new Throw<>())))));
    }
}
