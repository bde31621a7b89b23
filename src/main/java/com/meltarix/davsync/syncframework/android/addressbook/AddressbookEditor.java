/*
 * Edits the device address book as a tree whose only children are contacts. It rejects deleting
 * itself and any direct entity work, and hands out one editor per contact id. On commit it writes
 * the queued operations and the new sync token. Contacts are looked up in a map from contact id to
 * raw-contact row that is cached by Frozen. A known id gets an ExistingContactEditor over that
 * contact's data rows, and an unknown id gets a NewContactEditor over a virtual row. All editors
 * share one OperationsQueue, so their changes are written together when commit flushes it.
 */
package com.meltarix.davsync.syncframework.android.addressbook;

import android.content.OperationApplicationException;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.addressbook.backend.FullDataProjection;
import com.meltarix.davsync.syncframework.android.addressbook.backend.RawContactId;
import com.meltarix.davsync.syncframework.android.addressbook.backend.RawContactIds;
import com.meltarix.davsync.syncframework.android.contacts.ExistingContactEditor;
import com.meltarix.davsync.syncframework.android.contacts.NewContactEditor;
import com.meltarix.davsync.syncframework.android.contacts.data.RowDataEntityFunction;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncservice.utils.MapCollected;
import com.meltarix.davsync.syncservice.utils.contentpal.batches.AggregateContactsBatch;

import java.util.Map;

import org.dmfs.android.contactspal.rowsets.RawContactDataRows;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.rowsnapshots.VirtualRowSnapshot;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.MapEntry;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.pair.elementary.ValuePair;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.elementary.Frozen;

import timber.log.Timber;

public final class AddressbookEditor implements TreeEditor<Addressbook>
{

    /**
     * Maps each contact id to its raw-contact row; subtreeEditor uses it to choose between editing
     * an existing contact and creating a new one.
     */
    public final Single<Map<Id<Contact>, RowSnapshot<ContactsContract.RawContacts>>> contactCache;
    public final ContactsBackend backend;
    public final OperationsQueue operationsQueue;

    /**
     * Keys every row that RawContactIds yields by the id RawContactId reads from it; Frozen reuses
     * the result for later value() calls.
     */
    public AddressbookEditor(ContactsBackend backend, OperationsQueue operationsQueue)
    {
        this(backend, operationsQueue,
                new Frozen<>(
                        new MapCollected<>(
                                snapshot -> new RawContactId(snapshot).value(),
                                new RawContactIds(backend)
                        )
                )
        );
    }

    /**
     * Takes a ready-made contact cache instead of deriving it from the backend.
     */
    public AddressbookEditor(
            final ContactsBackend backend,
            final OperationsQueue operationsQueue,
            final Single<Map<Id<Contact>, RowSnapshot<ContactsContract.RawContacts>>> contactCache)
    {
        this.backend = backend;
        this.operationsQueue = operationsQueue;
        this.contactCache = contactCache;
    }


    public Id<Addressbook> id()
    {
        return Addressbook.ID;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Addressbooks can't be removed");
    }


    @Override
    public <V> void deleteEntity(final Id<V> id)
    {
        throw new UnsupportedOperationException("Entities are not supported by Addressbooks");
    }


    @Override
    public void deleteEntity(final HashId id)
    {
        throw new UnsupportedOperationException("Entities are not supported by Addressbooks");
    }


    /**
     * Contact data is only edited through the editors returned by subtreeEditor.
     */
    @Override
    public <V> void putEntity(final Entity<V> entity)
    {
        throw new UnsupportedOperationException("Entities are not supported by Addressbooks");
    }


    @SuppressWarnings("unchecked")
    @Override
    public <V> TreeEditor<V> subtreeEditor(final Id<V> id)
    {
        // Only contact ids are accepted; any other type falls through to the exception at the end.
        if (Contact.TYPE.equals(id.type()))
        {
            // known contacts get an editor for their existing data rows, unknown ids get an editor for a new contact
            final Function rowDataParser = new RowDataEntityFunction(backend);
            // Backed yields the mapped editor when MapEntry finds the id in the cache, and
            // otherwise the supplier's NewContactEditor. For example, with cached ids {A}, asking
            // for A gives an ExistingContactEditor whose map keys each data row by its parsed
            // entity id, and rows the parser returns absent for are dropped by PresentValues.
            // Asking for B gives a NewContactEditor.
            return ((Single<TreeEditor<V>>) (Single) new Backed<>(
                    new Mapped<>(
                            contactSnapshot -> new ExistingContactEditor(
                                    contactSnapshot,
                                    backend,
                                    operationsQueue,
                                    new Frozen<Map<Id<?>, RowSnapshot<ContactsContract.Data>>>(
                                            new MapCollected<Id<?>, RowSnapshot<ContactsContract.Data>>(ValuePair::left, ValuePair::right, new PresentValues<>(
                                                    new org.dmfs.jems.iterable.decorators.Mapped<RowSnapshot<ContactsContract.Data>, Optional<ValuePair<Id<?>, RowSnapshot<ContactsContract.Data>>>>(dataRowSnapshot -> new Mapped<Entity<?>, ValuePair<Id<?>, RowSnapshot<ContactsContract.Data>>>(entity -> new ValuePair<>(entity.id(), dataRowSnapshot), (Optional<Entity<?>>) rowDataParser.value(dataRowSnapshot.values())),
                                                            new RawContactDataRows(backend.data(), FullDataProjection.INSTANCE, contactSnapshot))
                                            ))
                                    )),
                            new MapEntry<>(contactCache.value(), (Id<Contact>) id)
                    ),
                    () -> new NewContactEditor(new VirtualRowSnapshot<>(backend.rawContacts().table()), backend, operationsQueue, (Id<Contact>) id)
            )).value();
        }

        throw new UnsupportedOperationException(String.format("Ids of type %s are not supported by AndroidAddressbook", id.type().toString()));
    }


    @Override
    public void commit(final String syncVersion, final OnCommitCallback<Addressbook> onCommit)
            throws RemoteException, OperationApplicationException
    {
        // Flushing first writes every queued contact edit before the sync token is stored, and if
        // the flush throws, the token stays unchanged.
        operationsQueue.flush();

        backend.updateSyncToken(syncVersion);
        // The manufacturer check ignores case; on all other devices the aggregation pass is
        // skipped.
        if ("Samsung".equalsIgnoreCase(Build.MANUFACTURER))
        {
            // trigger contact aggregation on Samsung devices only
        	Timber.d("Aggregating contacts on Samsung device");
            // Each aggregation batch is enqueued, then the second flush writes them.
            for (Iterable batch : new AggregateContactsBatch(backend))
            {
                operationsQueue.enqueue(batch);
            }
            operationsQueue.flush();
        }
        // The callback is optional and runs last, after the token and any aggregation have been
        // written.
        if (onCommit != null)
        {
            onCommit.onCommit(id(), syncVersion);
        }
    }

}
