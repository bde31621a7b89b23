/*
 * An empty tree transformation: hasNext() is always false and next() always throws
 * NoSuchElementException.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.model.TreeOperation;

import java.util.NoSuchElementException;

public final class NoOpTransformation<T> extends AbstractTreeTransformation<T> {

    /**
     * A single shared instance; it holds no state, so a cast lets it be used for any type
     * parameter.
     */
    public final static NoOpTransformation<?> INSTANCE = new NoOpTransformation<>();

    @Override
    public TreeOperation<T> next() {
        throw new NoSuchElementException("NoOpTransformation doesn't have any next TreeOperation");
    }

    @Override
    public boolean hasNext() {
        return false;
    }
}
