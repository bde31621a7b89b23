package com.meltarix.davsync.syncframework.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A directory is a special {@link Node} that knows its sub-nodes.
 */
public interface Directory<T> extends Node<T>, Iterable<Id<?>>
{
    /**
     * Tells whether this directory contains something with that id.
     */
    <V> boolean contains(Id<V> entityId);

    /**
     * Retrieves an {@link Entity} by id.
     */
    <V> Entity<V> entity(Id<V> entityId) throws NoSuchElementException;

    /**
     * Retrieves a sub-directory by id.
     */
    <V> Directory<V> directory(Id<V> directoryId) throws NoSuchElementException;

    /**
     * Retrieves an iterator for all {@link Entity}s of a given type.
     */
    <V> Iterator<? extends Entity<V>> entities(Type<V> type);

    /**
     * Retrieves an iterator for all sub-{@link Directory}s of a given type.
     */
    <V> Iterator<? extends Directory<V>> directories(Type<V> type);

    /**
     * Retrieves the state of this {@link Directory}. This changes when the {@link Directory} is changed.
     *
     * @return A String uniquely identifying the current version of this {@link Directory}.
     */
    String version();

    /**
     * Retrieves an iterator of Transactions bringing this {@link Directory} into the given tree.
     */
    Iterator<Transaction> transactions(TreeTransformation<T> changeSet);
}
