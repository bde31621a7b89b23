/*
 * Presents one raw contact row and its data rows as a read-only Contact with flat entities and no
 * subdirectories. The convenience constructor maps each data row's values through a function to
 * optional entities, keeps the present ones and collects them into a map keyed by Node::id. Frozen
 * caches that map, so the collection is built once and later calls reuse it. The Uid entity is
 * never in the map; it is built from the raw contact row on demand and added by contains, entity,
 * entities and iterator. Version and id are read from the raw contact's SYNC1 and SOURCE_ID
 * columns.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.meltarix.davsync.syncframework.android.contacts.data.entities.AndroidUid;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Node;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;
import com.meltarix.davsync.syncservice.utils.MapCollected;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.iterables.SingletonIterable;
import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.iterators.EmptyIterator;
import org.dmfs.iterators.SingletonIterator;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.adapters.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.elementary.Frozen;

public final class AndroidContactDirectory implements Contact
{
    public final RowSnapshot<RawContacts> rawContact;

    /**
     * Entities keyed by id, excluding the Uid entity, which every lookup handles separately.
     */
    public final Single<? extends Map<? extends Id<?>, ? extends Entity<?>>> entities;


    public AndroidContactDirectory(final RowSnapshot<RawContacts> rawContact,
            final Iterable<RowSnapshot<Data>> rawDataRows,
            final Function<? super RowDataSnapshot<Data>, ? extends Optional<? extends Entity<?>>> rowDataFunction)
    {
        // Data row snapshots go to their values, then to optional entities; absent results are
        // dropped before collecting.
        this(rawContact,
                new Frozen<>(
                        new MapCollected<>(Node::id, new PresentValues<>(new Mapped<>(rowDataFunction, new Mapped<>(RowSnapshot::values, rawDataRows))))));
    }


    public AndroidContactDirectory(final RowSnapshot<RawContacts> rawContact,
            final Single<? extends Map<? extends Id<?>, ? extends Entity<?>>> entities)
    {
        this.rawContact = rawContact;
        this.entities = entities;
    }


    @Override
    public String version()
    {
        // A missing SYNC1 value falls back to an empty version instead of throwing.
        return new Backed<String>(rawContact.values().data(RawContacts.SYNC1, x -> x), "").value();
    }


    @Override
    public <V> boolean contains(final Id<V> id)
    {
        // Uid.ID counts as contained even though it is never a key of the map.
        return entities.value().containsKey(id) || Uid.ID.equals(id);
    }


    @Override
    public <V> Entity<V> entity(final Id<V> id) throws NoSuchElementException
    {
        if (Uid.ID.equals(id))
        {
            // A new Uid entity is built from the raw contact values on each call, so it always
            // reflects the current row snapshot.
            return (Entity<V>) new AndroidUid(rawContact.values());
        }
        // NullSafe turns a missing map entry into an absent optional, whose value() throws the
        // declared NoSuchElementException.
        return (Entity<V>) new NullSafe<>(entities.value().get(id)).value();
    }


    @Override
    public <V> Iterator<Entity<V>> entities(final Type<V> type)
    {
        if (Uid.TYPE.equals(type))
        {
            return new SingletonIterator(entity(Uid.ID));
        }
        else
        {
            // Keeps only map entries whose key type equals the requested type and yields their
            // values; the raw casts bridge the wildcard generics of the map.
            return (Iterator<Entity<V>>) (Iterator<?>) new Mapped<>(Map.Entry::getValue,
                    new Sieved<Map.Entry<? extends Id<?>, ? extends Entity<?>>>(entry -> type.equals(entry.getKey().type()),
                            (Iterable) entities.value().entrySet())).iterator();
        }
    }


    @Override
    public <V> Directory<V> directory(final Id<V> id) throws NoSuchElementException
    {
        throw new NoSuchElementException("Contacts don't contain any directories.");
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(final Type<V> type)
    {
        return EmptyIterator.instance();
    }


    @Override
    public Iterator<Transaction> transactions(final TreeTransformation<Contact> changes)
    {
        return EmptyIterator.instance();
    }


    @Override
    public Iterator<Id<?>> iterator()
    {
        // Yields every map key followed by Uid.ID, so a contact with three mapped entities
        // iterates four ids.
        return new Joined<Id<?>>(entities.value().keySet(), new SingletonIterable<>(Uid.ID)).iterator();
    }


    @Override
    public Id<Contact> id()
    {
        // Throws if SOURCE_ID is absent, and URI.create throws IllegalArgumentException if it is
        // not valid URI syntax.
        return new UriId<>(Contact.TYPE, URI.create(rawContact.values().data(RawContacts.SOURCE_ID, x -> x).value()));
    }
}
