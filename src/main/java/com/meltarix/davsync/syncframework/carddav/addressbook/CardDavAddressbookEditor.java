/*
 * Edits the addressbook tree of a CardDAV backend only through its contact subtrees; every method
 * that would delete or put on the addressbook itself throws UnsupportedOperationException.
 * subtreeEditor picks an editor for a new or an existing contact from the form of the id. commit
 * only reports Addressbook.ID with a null version to its callback and ignores the version passed
 * in.
 */
package com.meltarix.davsync.syncframework.carddav.addressbook;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.carddav.contacts.CardDavContactEditor;
import com.meltarix.davsync.syncframework.carddav.contacts.NewCardDavContactEditor;
import com.meltarix.davsync.syncframework.contracts.contacts.Addressbook;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

public final class CardDavAddressbookEditor implements TreeEditor<Addressbook>
{

    public final CardDavBackend backend;


    public CardDavAddressbookEditor(CardDavBackend backend)
    {
        this.backend = backend;
    }


    @Override
    public void delete()
    {
        throw new UnsupportedOperationException("Can't delete the entire CardDAV addressbook.");
    }


    @Override
    public <V> void deleteEntity(Id<V> entityId)
    {
        throw new UnsupportedOperationException("CardDAV addressbook doesn't support entities that can be deleted.");
    }


    @Override
    public void deleteEntity(HashId hashId)
    {
        throw new UnsupportedOperationException("CardDAV addressbook doesn't support entities that can be deleted.");
    }


    @Override
    public <V> void putEntity(Entity<V> entity)
    {
        throw new UnsupportedOperationException("CardDAV addressbook doesn't support entities that can be added or updated.");
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> subtreeId) throws OutOfSyncException
    {
        TreeEditor<V> result = null;
        // Only contact subtrees are accepted; any other type ends in IllegalArgumentException, so
        // the returned result is never null.
        if (Contact.TYPE.equals(subtreeId.type()))
        {
            // ids of contacts that exist on the server are paths
            if (!subtreeId.toString().startsWith("/"))
            {
                // An id that doesn't start with "/" is treated as a contact not yet on the server
                // and gets an editor that creates it.
                result = (TreeEditor<V>) new NewCardDavContactEditor(backend, (Id<Contact>) subtreeId);
            }
            else
            {
                // Path ids, such as the ones CardDavAddressbookChangeSet builds from the raw path
                // of a response href (for example /ab/1.vcf), name a server resource that the
                // backend resolves before the editor is built. The casts are unchecked and rely on
                // the type check above.
                result = (TreeEditor<V>) new CardDavContactEditor(backend, backend.vCardResource((Id<Contact>) subtreeId), (Id<Contact>) subtreeId);
            }
        }
        else
        {
            throw new IllegalArgumentException(String.format("CardDavAdressbookEditor does not support subtrees of type %s", subtreeId.type()));
        }
        return result;
    }


    @Override
    public void commit(String version, OnCommitCallback<Addressbook> commitCallback) throws EditorException, RemoteException, OperationApplicationException
    {
        // The callback may be null, in which case commit does nothing.
        if (commitCallback != null)
        {
            commitCallback.onCommit(Addressbook.ID, null);
        }
    }
}
