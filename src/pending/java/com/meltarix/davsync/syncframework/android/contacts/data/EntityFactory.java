/*
 * Maps between contact data rows and entities: one method reads a row into an entity, and the
 * other two build provider writes for an entity against a new or an existing row.
 */
package com.meltarix.davsync.syncframework.android.contacts.data;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.Row;
import com.meltarix.davsync.syncframework.exceptions.UnsupportedContentException;
import com.meltarix.davsync.syncframework.model.Entity;

public interface EntityFactory {
	Entity<?> entity(Row row) throws UnsupportedContentException;

	<T> Operation rowCreateOperation(Entity<T> entity, Row row);

	<T> Operation rowUpdateOperation(Entity<T> entity, Row row);
}
