/*
 * Collects contact edits as queued procedures and applies them only on commit, to a VCardAdapter
 * obtained lazily at that point. deleteEntity and putEntity each add one operation, and commit
 * runs them in the order they were added. A delete followed by a put for the same id therefore
 * acts on the result of the delete. Deleting the whole contact and editing subtrees are not
 * supported and throw.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.carddav.addressbook.backend.Lazy;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.Composite;

/**
 * A simple VCard based editor.
 *
 *
 */
public final class VCardContactEditor implements TreeEditor<Contact> {

    public final Id<Contact> id;
    public final Lazy<VCardAdapter> vCard;
    /**
     * Pending edits in call order; nothing touches the vCard until commit runs them.
     */
    public final List<Procedure<? super VCardAdapter>> operations = new ArrayList<>();


    /**
     * Create a {@link VCardContactEditor} for a contact.
     *
     * @param vCard
     *         The contact's {@link Lazy} {@link VCardAdapter}.
     * @param id
     *         The contact's {@link Id}.
     */
    public VCardContactEditor(Lazy<VCardAdapter> vCard, Id<Contact> id) {
        this.vCard = vCard;
        this.id = id;
    }


    @Override
    public void delete() {
        throw new UnsupportedOperationException("Can't delete a detached vcard.");
    }


    @Override
    public <V> void deleteEntity(Id<V> id) {
        operations.add(vCardAdapter -> vCardAdapter.delete(id));
    }


    @Override
    public void deleteEntity(HashId hashId) {
        operations.add(vCardAdapter -> vCardAdapter.delete(hashId));
    }


    @Override
    public <T> void putEntity(Entity<T> entity) {
        // The lambda keeps the given entity reference, so the entity is read when commit runs, not
        // when putEntity is called.
        operations.add(vCardAdapter -> vCardAdapter.update(entity));
    }


    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id) {
        throw new UnsupportedOperationException("VCardContactEditor doesn't support subtrees.");
    }


    @Override
    public void commit(String message, OnCommitCallback<Contact> onCommitCallback) throws EditorException {
        try {
            // The adapter is fetched here, so loading the vCard waits until commit. Protocol and
            // I/O failures are rethrown as EditorException.
            new Composite<>(operations).process(vCard.get());
        } catch (ProtocolException | ProtocolError | IOException e) {
            throw new EditorException("Could not edit VCard", e);
        }
    }
}
