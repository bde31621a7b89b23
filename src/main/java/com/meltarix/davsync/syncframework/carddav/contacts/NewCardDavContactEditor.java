/*
 * Builds a new vCard 4.0 contact in memory and uploads it with a create request on commit. Each
 * edit method forwards to a VCardContactEditor whose adapter wraps the vCard field, so edits build
 * up in that one object. delete() only sets a flag. After that, edits throw IllegalStateException
 * and commit sends nothing. commit first commits the inner editor, then queues an operation on the
 * backend. That operation resolves the id against the address book URI, uploads the vCard and
 * reports the new path and etag to the callback.
 */
package com.meltarix.davsync.syncframework.carddav.contacts;

import com.meltarix.davsync.davclient.VCardContent;
import com.meltarix.davsync.davclient.http.requests.CreateRequest;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.carddav.contacts.vcard.SimpleVCardAdapter;
import com.meltarix.davsync.syncframework.carddav.contacts.vcard.VCardContactEditor;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import ezvcard.VCard;
import ezvcard.VCardVersion;

import java.net.URI;

import lombok.SneakyThrows;

public final class NewCardDavContactEditor implements TreeEditor<Contact> {
    /**
     * The inner editor's adapters wrap this instance, and commit uploads this same object.
     */
    public final VCard vCard = new VCard(VCardVersion.V4_0);
    public final VCardContactEditor editor;
    public final CardDavBackend backend;
    public final Id<Contact> id;
    /**
     * Once set it is never cleared: later edits throw and commit skips the upload.
     */
    public boolean deleted;

    public NewCardDavContactEditor(CardDavBackend backend, Id<Contact> id) {
        this.backend = backend;
        // The adapter comes from a supplier, but each adapter it yields wraps the same vCard
        // field.
        editor = new VCardContactEditor(() -> new SimpleVCardAdapter(vCard, backend::photo), id);
        this.id = id;
    }

    /**
     * No server call is made here; the flag only stops later edits and makes commit a no-op.
     */
    @Override
    public void delete() {
        deleted = true;
    }

    /**
     * Each edit method, this one included, forwards to the inner editor only while the contact
     * isn't deleted.
     */
    @Override
    public <V> void deleteEntity(Id<V> id) {
        if (!deleted) {
            editor.deleteEntity(id);
        } else {
            throw new IllegalStateException("Can't edit a deleted contact.");
        }
    }

    @Override
    public void deleteEntity(HashId id) {
        if (!deleted) {
            editor.deleteEntity(id);
        } else {
            throw new IllegalStateException("Can't edit a deleted contact.");
        }
    }

    @Override
    public <V> void putEntity(Entity<V> entity) {
        if (!deleted) {
            editor.putEntity(entity);
        } else {
            throw new IllegalStateException("Can't edit a deleted contact.");
        }
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> id) {
        if (!deleted) {
            return editor.subtreeEditor(id);
        }
        throw new IllegalStateException("Can't edit a deleted contact.");
    }

    @Override
    @SneakyThrows
    public void commit(String pushMessage, OnCommitCallback<Contact> callback) throws EditorException {
        if (!deleted) {
            // The inner editor is committed first, with no message or callback, before the vCard
            // is serialized below.
            editor.commit(null, null);
            // The upload isn't run here but queued on the backend, which later supplies the HTTP
            // executor and the address book URI.
            backend.postOperation((httpRequestExecutor, addressBook) -> {
                // The id's string form is resolved as a name relative to the address book. For
                // example, a book whose path is /books/a/ and the id x.vcf give /books/a/x.vcf.
                URI newContact = addressBook.resolve(id.toString());
                String etag = httpRequestExecutor.execute(newContact, new CreateRequest(new VCardContent(vCard)));
                if (callback != null) {
                    // The callback gets only the raw path of the new resource, for example
                    // /books/a/x.vcf, wrapped as a contact UriId, together with the etag the
                    // create request returned.
                    callback.onCommit(new UriId<>(Contact.TYPE, URI.create(newContact.getRawPath())), etag);
                }
            });
        }
    }
}
