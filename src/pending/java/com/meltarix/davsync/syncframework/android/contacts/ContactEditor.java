/*
 * Collects edits to one Android contact and turns them into provider operations that are queued
 * only on commit. Entity puts and deletes go to a data patch builder taken from the contact's data
 * at construction, except the Uid entity, whose value is kept aside for the contact row update.
 * Calling delete only sets a flag. Commit then enqueues either the contact's delete batch or its
 * update batch combined with the builder's data operations.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.android.backend.AndroidContact;
import com.meltarix.davsync.syncframework.android.backend.ContactDataOperationsBuilder;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsQueue;
import com.meltarix.davsync.syncframework.android.provideroperations.defaults.MultiOperationsBatch;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.contracts.contacts.Uid;
import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

public final class ContactEditor implements TreeEditor<Contact> {

	private final AndroidContact contact;
	private final OperationsQueue operationsQueue;
	private final ContactDataOperationsBuilder contactDataOperationsBuilder;
	private boolean deleted;
	/**
	 * Stays null unless a Uid entity was put; it is passed to the contact row update as it stands.
	 */
	private String uid;

	public ContactEditor(AndroidContact contact, OperationsQueue operationsQueue) {
		this.contact = contact;
		this.operationsQueue = operationsQueue;
		this.contactDataOperationsBuilder = contact.contactData().patchBuilder();
	}

	@Override
	public void delete() {
		// Only marks the contact. A later commit enqueues the delete batch instead, dropping any
		// data edits gathered in the builder.
		deleted = true;
	}

	@Override
	public <V> void deleteEntity(Id<V> id) {
		contactDataOperationsBuilder.delete(id);
	}

	@Override
	public void deleteEntity(HashId id) {
		throw new UnsupportedOperationException(
				"Deleting an Entity by its HashId is currently not supported by ContactEditor");
	}

	@Override
	public <V> void putEntity(Entity<V> entity) {
		if (Uid.ID.equals(entity.id())) {
			uid = ((Uid) entity).uid();
		} else {
			contactDataOperationsBuilder.put(entity);
		}
	}

	@Override
	public <V> TreeEditor<V> subtreeEditor(Id<V> id) {
		throw new UnsupportedOperationException("Contacts don't support subtrees.");
	}

	@Override
	public void commit(String etag, OnCommitCallback<Contact> onCommitCallback) throws EditorException {
		try {
			// Only enqueuing happens here, and onCommitCallback is never invoked by this method.
			// RemoteException and OperationApplicationException from the queue are wrapped into
			// EditorException.
			operationsQueue.enqueue(
					deleted ? contact.deleteOperationsBatch()
							: new MultiOperationsBatch(
									contact.updateOperationsBatch(etag, uid),
									contactDataOperationsBuilder.batchOperations()));
		} catch (RemoteException | OperationApplicationException e) {
			throw new EditorException("Can't commit contact", e);
		}
	}
}
