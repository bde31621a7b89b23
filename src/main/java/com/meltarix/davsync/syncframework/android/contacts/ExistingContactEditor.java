/*
 * Records edits to an existing raw contact and turns them into one batch of content operations on
 * commit. delete, deleteEntity and putEntity only change the editor's own fields, so nothing
 * reaches the queue before commit. indexedData maps entity ids to the contact's existing data
 * rows; it decides whether a put becomes an update or an insert, and which row a delete removes.
 * On commit either only the raw contact delete is enqueued, or a Put on the raw contact followed
 * by inserts, updates and deletes of data rows, all wrapped in a Yieldable.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.contacts.batches.DeleteDataBatch;
import com.meltarix.davsync.syncframework.android.contacts.batches.InsertDataBatch;
import com.meltarix.davsync.syncframework.android.contacts.batches.UpdateDataBatch;
import com.meltarix.davsync.syncframework.android.contacts.rowdata.PropertySyncStateRowData;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.defaults.Yieldable;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Delete;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.MapEntry;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.procedure.composite.Composite;
import org.dmfs.jems.procedure.composite.ForEach;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;

import timber.log.Timber;

public final class ExistingContactEditor implements TreeEditor<Contact>
{
    public final RowSnapshot<RawContacts> contactRow;

    public final Set<RowSnapshot<Data>> removedDataRows;

    public final OperationsQueue operationsQueue;

    public final ContactsBackend backend;

    /**
     * Existing data rows keyed by entity id; value() is read by several methods and by commit.
     */
    public final Single<Map<Id<?>, RowSnapshot<Data>>> indexedData;

    public final Set<Id<?>> removedIds;

    public final Collection<Entity<?>> updatedEntities;

    public final Collection<Entity<?>> newEntities;

    /**
     * Stays absent until a Uid entity is put; then it holds the SYNC2 value for the raw contact
     * row.
     */
    public Optional<RowData<RawContacts>> uidUpdateRowData;

    /**
     * Once present, commit enqueues only this operation and ignores every other recorded change.
     */
    public Optional<Operation<RawContacts>> deleteOperation;


    public ExistingContactEditor(RowSnapshot<RawContacts> contactRow, ContactsBackend backend, OperationsQueue operationsQueue,
            Single<Map<Id<?>, RowSnapshot<Data>>> indexedData)
    {
        this.contactRow = contactRow;
        removedDataRows = new HashSet<>();
        uidUpdateRowData = Absent.absent();
        deleteOperation = Absent.absent();
        removedIds = new HashSet<>();
        updatedEntities = new HashSet<>();
        newEntities = new HashSet<>();

        this.backend = backend;
        this.operationsQueue = operationsQueue;
        this.indexedData = indexedData;
    }


    @Override
    public void delete()
    {
        deleteOperation = new Present<>(new Delete<>(contactRow));
    }


    @Override
    public <V> void deleteEntity(Id<V> id)
    {
        // MapEntry is absent when the id has no existing row, so unknown ids are ignored;
        // otherwise the row is queued for deletion and the id recorded.
        new ForEach<>(new MapEntry<>(indexedData.value(), id)).process(new Composite<>(removedDataRows::add, x -> removedIds.add(id)));
    }


    @Override
    public void deleteEntity(HashId id)
    {
        throw new UnsupportedOperationException("Deleting an Entity by its HashId is currently not supported by ContactEditor");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        if (Uid.ID.equals(entity.id()))
        {
            // The Uid is not stored as a data row but in the raw contact's SYNC2 column; the cast
            // relies on the entity with Uid.ID being a Uid.
            uidUpdateRowData = new Present<>(new CharSequenceRowData<>(RawContacts.SYNC2, ((Uid) entity).uid()));
        }
        else
        {
            // An id already backed by a data row becomes an update; any other id becomes an
            // insert.
            if (indexedData.value().containsKey(entity.id()))
            {
                updatedEntities.add(entity);
            }
            else
            {
                newEntities.add(entity);
            }
        }
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        throw new UnsupportedOperationException("Contacts don't support subtrees.");
    }


    @Override
    public void commit(String updatedVersion, OnCommitCallback<Contact> onCommitCallback) throws EditorException
    {
        // Backed takes the delete operation if present, otherwise the supplier builds the update
        // batch: the raw contact Put combining SYNC1, the optional SYNC2 and the property sync
        // state, then the insert, update and delete batches.
        try
        {
            // a deleted contact only needs its delete operation, otherwise the contact row and its data rows are updated
            operationsQueue.enqueue(new Yieldable(new Backed<Iterable<? extends Operation<?>>>(
                    new Mapped<>(SingletonIterable::new, deleteOperation),
                    () -> new Joined<Operation<?>>(
                            new SingletonIterable<>(new Put<>(contactRow,
                                    new org.dmfs.android.contentpal.rowdata.Composite<>(
                                            new Present<>(new CharSequenceRowData<>(RawContacts.SYNC1, updatedVersion)),
                                            uidUpdateRowData,
                                            new Present<>(new PropertySyncStateRowData(removedIds, indexedData.value().keySet(), updatedEntities, newEntities))))),
                            new InsertDataBatch(backend.data().table(), contactRow, newEntities),
                            new UpdateDataBatch(updatedEntities, id -> indexedData.value().get(id)),
                            new DeleteDataBatch(removedDataRows)))
                    .value()));
        }
        catch (RemoteException | OperationApplicationException e)
        {
            Timber.e(e, "Can't commit contact");
            // Failures while enqueueing are logged and rethrown as EditorException, so callers see
            // one exception type.
            throw new EditorException("Can't commit contact", e);
        }
    }
}
