/*
 * Presents a CardDAV backend as an Addressbook whose working members are id() and transactions();
 * the lookup and iteration members throw UnsupportedOperationException, and version() returns
 * null. transactions() turns each operation of a given transformation into a Transaction that
 * applies it to a CardDavAddressbookEditor over the same backend.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook;

import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Transaction;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeTransformation;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Iterator;

import org.dmfs.jems.iterator.decorators.Mapped;

public final class CardDavAddressBook implements Addressbook
{

    public final CardDavBackend backend;

    public CardDavAddressBook(CardDavBackend backend)
    {
        this.backend = backend;
    }


    @Override
    public Id<Addressbook> id()
    {
        // The id pairs the addressbook TYPE with the URI the backend reports, whereas
        // CardDavAddressbookChangeSet identifies itself with the fixed Addressbook.ID.
        return new UriId<>(TYPE, backend.addressbookUri());
    }


    @Override
    public <V> boolean contains(Id<V> id)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public <V> Entity<V> entity(Id<V> id)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public String version()
    {
        return null;
    }


    @Override
    public <V> Iterator<Entity<V>> entities(Type<V> type)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public <V> Directory<V> directory(Id<V> id)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public <V> Iterator<? extends Directory<V>> directories(Type<V> type)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public Iterator<Transaction> transactions(
            TreeTransformation<Addressbook> transformation)
    {
        // One editor serves every transaction produced by this call, so all of them write through
        // the same backend.
        final TreeEditor<Addressbook> editor = new CardDavAddressbookEditor(backend);
        // Mapped converts operations as the returned iterator is consumed, and each operation
        // reaches the editor only when its Transaction is run, not when it is produced.
        return new Mapped<>(op -> (() -> op.apply(editor)), transformation);
    }


    @Override
    public Iterator<Id<?>> iterator()
    {
        throw new UnsupportedOperationException();
    }
}
