/*
 * Presents the device address book as a read-only tree. Its version is the backend's sync token,
 * and its children are contact directories, one per raw-contact row. The raw-contact rows are
 * queried with the default projection and cached by Frozen in a map keyed by contact id. contains,
 * directory, directories and iterator all read that one map. Writes go through transactions, which
 * apply each operation of a transformation to a single AddressbookEditor sharing this backend and
 * queue.
 */
package com.meltarix.davsync.syncframework.android.addressbook;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.android.addressbook.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.addressbook.backend.FullDataProjection;
import com.meltarix.davsync.syncframework.android.addressbook.backend.RawContactId;
import com.meltarix.davsync.syncframework.android.contacts.AndroidContactDirectory;
import com.meltarix.davsync.syncframework.android.contacts.data.RowDataEntityFunction;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;
import com.meltarix.davsync.syncservice.utils.MapCollected;
import com.meltarix.davsync.syncservice.utils.contentpal.projections.DefaultRawContactsProjection;

import java.util.Iterator;
import java.util.Map;

import org.dmfs.android.contactspal.rowsets.RawContactDataRows;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.android.contentpal.predicates.AnyOf;
import org.dmfs.android.contentpal.rowsets.QueryRowSet;
import org.dmfs.iterators.EmptyIterator;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.elementary.Frozen;

public final class AndroidAddressbook implements Addressbook
{

    /**
     * The map is computed on the first value() and then reused, so all readers see the rows as
     * they were at that query.
     */
    public final Single<? extends Map<? extends Id<Contact>, ? extends RowSnapshot<ContactsContract.RawContacts>>> contactRows;

    public final ContactsBackend backend;
    public final OperationsQueue operationsQueue;


    public AndroidAddressbook(final ContactsBackend backend, final OperationsQueue operationsQueue)
    {
        this.backend = backend;
        this.operationsQueue = operationsQueue;
        contactRows = new Frozen<>(
                new MapCollected<>(
                        snapshot -> new RawContactId(snapshot).value(),
                        new QueryRowSet<>(
                                backend.rawContacts(),
                                new DefaultRawContactsProjection(),
                                new AnyOf<ContactsContract.RawContacts>()))
        );

    }


    @Override
    public String version()
    {
        // AddressbookEditor.commit updates this token after flushing its operations.
        return backend.syncToken();
    }


    @Override
    public <V> boolean contains(Id<V> id)
    {
        // Only contact ids are keys, so ids of other types give false.
        return contactRows.value().containsKey(id);
    }


    @Override
    public <V> Entity<V> entity(final Id<V> id)
    {
        throw new UnsupportedOperationException("Entities are not supported by Addressbooks");
    }


    @Override
    public <V> Iterator<Entity<V>> entities(final Type<V> type)
    {
        // The address book holds no entities of its own, so every type gets an empty iterator.
        return EmptyIterator.instance();
    }


    @SuppressWarnings("unchecked")
    @Override
    public <V> Directory<V> directory(Id<V> id)
    {
        if (Contact.TYPE.equals(id.type()))
        {

            // When the id is not in the map, NullSafe gives an absent optional, so value() throws
            // rather than returning null.
            return (Directory<V>) new Mapped<>(
                    contactRowSnapshot -> new AndroidContactDirectory(
                            contactRowSnapshot,
                            new RawContactDataRows(
                                    backend.data(),
                                    FullDataProjection.INSTANCE,
                                    contactRowSnapshot
                            ),
                            new RowDataEntityFunction(backend)
                    ),
                    new NullSafe<>(contactRows.value().get(id))
            ).value();
        }

        throw new UnsupportedOperationException(String.format("Ids of type %s are not supported by AndroidAddressbook", id.type().toString()));
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(final Type<V> type)
    {
        // Only contacts are directories here; other types give no directories.
        if (!Contact.TYPE.equals(type))
        {
            return EmptyIterator.instance();
        }

        // The mapping runs as the iterator advances, building one AndroidContactDirectory per
        // cached row; the raw cast widens the element type.
        return (Iterator) new org.dmfs.jems.iterable.decorators.Mapped<>(
                contactRowSnapshot -> new AndroidContactDirectory(
                        contactRowSnapshot,
                        new RawContactDataRows(
                                backend.data(),
                                FullDataProjection.INSTANCE,
                                contactRowSnapshot
                        ),
                        new RowDataEntityFunction(backend)
                ),
                contactRows.value().values()).iterator();
    }


    @Override
    public Iterator<Transaction> transactions(final TreeTransformation<Addressbook> transformation)
    {
        // One editor serves every operation of this transformation, so all of them share its
        // contact cache and queue.
        AddressbookEditor editor = new AddressbookEditor(backend, operationsQueue);
        // Each operation is applied to the editor only when its Transaction is run, not while
        // iterating.
        return new org.dmfs.jems.iterator.decorators.Mapped<>(
                (TreeOperation<Addressbook> op) -> () -> op.apply(editor),
                transformation);
    }


    @Override
    public Iterator<Id<?>> iterator()
    {
        // The identity mapping only widens Id<Contact> to Id<?>.
        return new org.dmfs.jems.iterable.decorators.Mapped<Id<Contact>, Id<?>>(
                v -> v,
                contactRows.value().keySet()).iterator();
    }


    @Override
    public Id<Addressbook> id()
    {
        return Addressbook.ID;
    }
}
