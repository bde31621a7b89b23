/*
 * Collects the entities of a contact that does not exist in the provider yet and writes them in
 * one batch when commit is called. Every putEntity call must come before commit, because commit
 * reads the uid field and the entities list at that moment. A Uid entity is kept apart in the uid
 * field, and every other entity becomes a data row. Commit enqueues one Yieldable batch that first
 * updates the raw contact row and then inserts one data row per collected entity. Deleting the
 * contact, deleting entities and opening subtrees are all rejected with
 * UnsupportedOperationException.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import org.dmfs.android.contentpal.Operation;
import android.content.OperationApplicationException;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.android.contacts.batches.InsertDataBatch;
import com.meltarix.davsync.syncframework.android.contacts.rowdata.MetaRowData;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.defaults.Yieldable;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.util.ArrayList;
import java.util.Collection;

import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.operations.Put;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.jems.iterable.composite.Joined;

public final class NewContactEditor implements TreeEditor<Contact>
{
    /**
     * Raw contact row that commit updates and that each inserted data row refers back to.
     */
    public final RowSnapshot<RawContacts> rowSnapshot;
    public final ContactsBackend backend;
    public final OperationsQueue operationsQueue;
    public final Id<Contact> contactId;
    /**
     * Non-uid entities in the order putEntity received them; duplicates are not filtered out.
     */
    public final Collection<Entity<?>> entities = new ArrayList<>();
    /**
     * Stays null until a Uid entity is put; a later Uid entity overwrites an earlier one.
     */
    public String uid;


    public NewContactEditor(RowSnapshot<RawContacts> rowSnapshot,
            ContactsBackend backend,
            OperationsQueue operationsQueue,
            Id<Contact> contactId)
    {
        this.rowSnapshot = rowSnapshot;
        this.backend = backend;
        this.operationsQueue = operationsQueue;
        this.contactId = contactId;
    }


    public Id<Contact> id()
    {
        // Returned exactly as given at construction; commit also writes it into the raw contact's
        // meta data.
        return contactId;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Deleting a new contact is currently not supported by NewContactEditor");
    }


    @Override
    public <V> void deleteEntity(Id<V> entityId)
    {
        throw new UnsupportedOperationException("Deleting an Entity is currently not supported by NewContactEditor");
    }


    @Override
    public void deleteEntity(HashId entityId)
    {
        throw new UnsupportedOperationException("Deleting an Entity by its HashId is currently not supported by NewContactEditor");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        // The cast assumes that any entity carrying Uid.ID is a Uid instance; any other type fails
        // here with ClassCastException.
        if (Uid.ID.equals(entity.id()))
        {
            // the uid is stored in the raw contact row, not as a data row
            this.uid = ((Uid) entity).uid();
            return;
        }

        entities.add(entity);
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id)
    {
        throw new UnsupportedOperationException("Contacts don't support subtrees.");
    }


    @Override
    public void commit(String etag, OnCommitCallback<Contact> onCommitCallback)
            throws RemoteException, OperationApplicationException
    {
        // In the joined sequence the raw contact Put comes before the data inserts. Its
        // MetaRowData records this contact's id, the given etag and the same entities that are
        // inserted as data rows.
        operationsQueue.enqueue(new Yieldable(new Joined<Operation<?>>(
                new SingletonIterable<>( // update the RowData with the etag
                        new Put<>(rowSnapshot, new Composite<>(
                                new MetaRowData(id(), etag, entities),
                                new CharSequenceRowData<>(RawContacts.SYNC2, uid),
                                // on Samsung devices aggregation is suspended, elsewhere the default aggregation mode is used
                                new IntegerRowData<>(RawContacts.AGGREGATION_MODE,
                                        "Samsung".equalsIgnoreCase(Build.MANUFACTURER) ? RawContacts.AGGREGATION_MODE_SUSPENDED : RawContacts.AGGREGATION_MODE_DEFAULT)))),
                new InsertDataBatch(backend.data().table(), rowSnapshot, entities))));
    }
}
