package com.meltarix.davsync.syncframework.model;

/**
 * Interface for elements of a tree.
 */
public interface Node<T>
{
    /**
     * Identifies this node within its tree.
     */
    Id<T> id();
}
