/*
 * A transformation that yields exactly one tree operation and is then exhausted. It cannot be
 * reset, so a caller needs a new instance for each pass.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.TreeOperation;

import java.util.NoSuchElementException;

/**
 * A {@link TreeTransformation} containing a singleton {@link TreeOperation}
 *
 */
public final class SingletonTreeTransformation<T> extends AbstractTreeTransformation<T> {

	private final TreeOperation<T> treeOperation;
	/**
	 * Starts as false and becomes true after the first next(); hasNext simply returns the negation
	 * of this flag.
	 */
	private boolean iterated;

	public SingletonTreeTransformation(TreeOperation<T> treeOperation) {
		this.treeOperation = treeOperation;
	}

	@Override
	public boolean hasNext() {
		return !iterated;
	}

	@Override
	public TreeOperation<T> next() {
		if (iterated) {
			// A second next() call throws, following the Iterator contract, instead of returning
			// the operation again.
			throw new NoSuchElementException("Sole TreeOperation already iterated.");
		}
		iterated = true;
		return treeOperation;
	}
}
