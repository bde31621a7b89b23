/*
 * Edits one contact stored on the CardDAV server. Changes go to a VCardContactEditor working on
 * the contact's vCard, which is read through a Lazy. commit() queues a backend operation instead
 * of sending anything itself. delete() only sets a flag; after it every edit throws, and commit
 * queues a DELETE instead of an upload. The queued upload applies pending edits to the vCard,
 * updates the resource with its known ETag, recreates it if missing, and ignores a 412 answer.
 */
package com.meltarix.davsync.syncframework.carddav.contacts;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.davclient.VCardContent;
import com.meltarix.davsync.davclient.http.requests.CreateRequest;
import com.meltarix.davsync.davclient.http.requests.DeleteRequest;
import com.meltarix.davsync.davclient.http.requests.UpdateRequest;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavBackend;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.CardDavOperation;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.Lazy;
import com.meltarix.davsync.syncframework.carddav.addressbook.backend.VCardResource;
import com.meltarix.davsync.syncframework.carddav.contacts.vcard.SimpleVCardAdapter;
import com.meltarix.davsync.syncframework.carddav.contacts.vcard.VCardContactEditor;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.Cached;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

import java.io.IOException;
import java.net.URI;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.NotFoundException;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.exceptions.UnexpectedStatusException;

import timber.log.Timber;

/**
 * A contact editor on the CardDAV backend.
 */
public final class CardDavContactEditor implements TreeEditor<Contact> {

    /**
     * Both the editor's vCard and the upload read through this field, so the upload relies on
     * repeated get() calls yielding the resource whose vCard the editor changed.
     */
    public final Lazy<VCardResource> lazyVCard;
    public final VCardContactEditor editor;

    public final Id<Contact> id;
    public final CardDavBackend backend;
    /**
     * Set by delete() and never cleared; it selects the branch in commit(), so earlier edits are
     * not uploaded.
     */
    public boolean deleted;

    /**
     * Create a new editor for a server entity.
     *
     * @param backend
     *         The backend implementation.
     * @param lazyVCard
     *         A lazy contact's vCard resource.
     * @param contactId
     *         The contact's id.
     */
    public CardDavContactEditor(CardDavBackend backend, Lazy<VCardResource> lazyVCard, Id<Contact> contactId) {
        this.lazyVCard = new Cached<>(lazyVCard);
        this.backend = backend;
        // The lambda reads this.lazyVCard, the wrapped field rather than the parameter, and hands
        // backend::photo to the adapter for photo URIs.
        this.editor = new VCardContactEditor(() ->
                new SimpleVCardAdapter(this.lazyVCard.get().vCard(), backend::photo), contactId);
        this.id = contactId;
    }

    @Override
    public void delete() {
        deleted = true;
    }

    @Override
    public <V> void deleteEntity(Id<V> entityId) {
        // Edits after delete() throw IllegalArgumentException, as in the other editing methods.
        if (!deleted) {
            editor.deleteEntity(entityId);
        } else {
            throw new IllegalArgumentException("Can't edit a deleted contact.");
        }
    }

    @Override
    public void deleteEntity(HashId entityId) {
        if (!deleted) {
            editor.deleteEntity(entityId);
        } else {
            throw new IllegalArgumentException("Can't edit a deleted contact.");
        }
    }

    @Override
    public <T> void putEntity(Entity<T> entity) {
        if (!deleted) {
            editor.putEntity(entity);
        } else {
            throw new IllegalArgumentException("Can't edit a deleted contact.");
        }
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> entityId) {
        if (!deleted) {
            return editor.subtreeEditor(entityId);
        } else {
            throw new IllegalArgumentException("Can't edit a deleted contact.");
        }
    }

    @Override
    public void commit(final String version, final OnCommitCallback<Contact> onCommit) throws EditorException {

        // Nothing is sent here: the operation runs when the backend commits, which
        // BasicCardDavBackend also does once more than ten operations are queued.
        if (deleted) {
            backend.postOperation(new CardDavOperation() {
                @Override
                public void commit(HttpRequestExecutor requestExecutor, URI baseUri)
                        throws ProtocolException, ProtocolError, IOException, RemoteException,
                        OperationApplicationException {
                    try {
                        // The contact's id string is resolved against the address book URI; on
                        // success the callback gets a null version.
                        requestExecutor.execute(baseUri.resolve(id.toString()), new DeleteRequest("*"));

                        if (onCommit != null) {
                            onCommit.onCommit(id, null);
                        }
                    } catch (NotFoundException e) {
                        // A missing resource is only logged; the callback is not called.
                        Timber.i("Ignoring not found error for %s", baseUri.resolve(id.toString()));
                    }
                }
            });
        } else {
            backend.postOperation(new CardDavOperation() {
                @Override
                public void commit(HttpRequestExecutor requestExecutor, URI baseUri)
                        throws ProtocolException, ProtocolError, IOException, RemoteException,
                        OperationApplicationException, EditorException {
                    // apply the pending entity changes to the vCard before uploading it
                    try {
                        // Applies the edits to the vCard with no version or callback of its own.
                        editor.commit(null, null);
                    } catch (EditorException e) {
                        try {
                            // With a callback, the error is reported and the upload skipped; an
                            // exception from onError becomes an EditorException.
                            if (onCommit != null) {
                                onCommit.onError(e);
                                return;
                            }
                        } catch (Exception exception) {
                            throw new EditorException("got a exception form the error callback", exception);
                        }
                    }

                    try {
                        String etag = requestExecutor.execute(lazyVCard.get().uri(),
                                new UpdateRequest(new VCardContent(lazyVCard.get().vCard()), lazyVCard.get().etag()));

                        if (onCommit != null) {
                            // The new ETag is reported only when the caller's version equals the
                            // ETag the vCard was read with. Example: version "e1", read ETag "e1",
                            // server answers "e2" gives onCommit(id, "e2"); version "e0" gives
                            // onCommit(id, null).
                            onCommit.onCommit(id, version != null && version.equals(lazyVCard.get().etag()) ? etag : null);
                        }
                    } catch (NotFoundException e) {
                        // The resource is created again at the same href, and its new ETag is
                        // always reported.
                        String etag = requestExecutor.execute(lazyVCard.get().uri(),
                                new CreateRequest(new VCardContent(lazyVCard.get().vCard())));
                        if (onCommit != null) {
                            onCommit.onCommit(id, etag);
                        }
                    } catch (UnexpectedStatusException e) {
                        // A 412 answer is logged, no callback is called and the operation
                        // completes normally; other statuses are rethrown.
                        if (HttpStatus.PRECONDITION_FAILED.equals(e.status())) {
                            Timber.i(
                                    "Ignoring precondition error for %s",
                                    lazyVCard.get().uri()
                            );
                        } else {
                            throw e;
                        }
                    }
                }
            });
        }
    }
}
