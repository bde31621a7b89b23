package com.meltarix.davsync.syncframework.model;

/**
 * The identifier of {@link Entity}s and {@link Directory}s. Ids must have a valid equals implementation.
 * Identifies a node in the tree.
 * 
 * @param <T>
 *            The type of the node.
 * 
 */
public interface Id<T>
{
    /**
     * Return the hash code of this id, uniquely containing all necessary information to tell two Ids apart.
     * The identity part of this id, independent of the node type.
     */
    HashId hashId();

    /**
     * Return the {@link Type} of this id, i.e. the Type of the elements it references.
     * The type of the identified node, used to compare values and derive ids.
     */
    Type<T> type();
}
