/*
 * Sorts a raw contact row by its sourceid, deleted and dirty columns and builds the matching
 * change set. A row without a sourceid counts as never synchronized and is identified by its sync2
 * value. Otherwise the sourceid is parsed as a URI id. Change sets that must touch the provider
 * share the backend and operations queue given at construction.
 */
package com.meltarix.davsync.syncframework.android.contacts;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meltarix.davsync.syncframework.android.backend.ContactsBackend;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsQueue;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.contracts.contacts.Contact;
import com.meltarix.davsync.syncframework.defaults.DeletedChangeSet;
import com.meltarix.davsync.syncframework.defaults.EmptyChangeSet;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.defaults.UriId;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;

import java.net.URI;

import timber.log.Timber;

public final class SimpleContactChangeSetFactory implements ContactChangeSetFactory {

	private final ContactsBackend backend;
	private final OperationsQueue operationsQueue;

	public SimpleContactChangeSetFactory(ContactsBackend backend, OperationsQueue operationsQueue) {
		this.backend = backend;
		this.operationsQueue = operationsQueue;
	}

	@Override
	public ChangeSet<Contact> changeSet(Row row) {
		ContentValues contactValues = row.values();
		String sourceId = contactValues.getAsString("sourceid");
		// TextUtils.isEmpty treats a missing (null) sourceid and an empty one the same way.
		boolean unsynchronized = TextUtils.isEmpty(sourceId);
		Id<Contact> id = unsynchronized
				? new StringId<>(Contact.TYPE, contactValues.getAsString("sync2"))
				: new UriId<>(Contact.TYPE, URI.create(sourceId));
		// A deleted row the server never knew has nothing to send, so it yields an empty change
		// set. A synchronized deleted row yields a deleted change set whose commit queues the
		// local delete batch and whose onError rethrows the failure.
		if (contactValues.getAsInteger("deleted") != 0) {
			if (unsynchronized) {
				return new EmptyChangeSet<>(id);
			}
			return new DeletedChangeSet<>(id, new OnCommitCallback<Contact>() {
				@Override
				public void onCommit(Id<Contact> id, String newTag) throws RemoteException, OperationApplicationException {
					operationsQueue.enqueue(backend.contact(id).deleteOperationsBatch());
				}

				@Override
				public void onError(Throwable failure) throws Throwable {
					throw failure;
				}
			});
		}
		if (unsynchronized) {
			Timber.d("UnsyncedContactChangeSet");
			return new UnsyncedContactChangeSet(id, backend.contact(id), backend, operationsQueue);
		}
		// A synchronized row that is neither deleted nor dirty yields an empty change set.
		if (contactValues.getAsInteger("dirty") != 0) {
			Timber.d("ModifiedContactChangeSet");
			return new ModifiedContactChangeSet(id, backend.contact(id), backend, operationsQueue);
		}
		return new EmptyChangeSet<>(id);
	}
}
