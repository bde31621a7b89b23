/*
 * A change set that names an id but transforms nothing, used when an entry needs no local change.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

/**
 * A {@link ChangeSet} that doesn't do anything.
 *
 */
public final class EmptyChangeSet<T> implements ChangeSet<T> {

	private final Id<T> id;

	public EmptyChangeSet(Id<T> id) {
		this.id = id;
	}

	@Override
	public Id<T> id() {
		return id;
	}

	@Override
	public TreeTransformation<T> treeTransformation() {
		// The unchecked cast lets one shared no-op instance serve every element type.
		return (TreeTransformation<T>) NoOpTransformation.INSTANCE;
	}
}
