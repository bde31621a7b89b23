package com.meltarix.davsync.syncframework.model;

/**
 * Identifies a node in the tree.
 * 
 * @param <T>
 *            The type of the node.
 * 
 */
public interface Id<T>
{
    /**
     * The identity part of this id, independent of the node type.
     */
    HashId hashId();


    /**
     * The type of the identified node, used to compare values and derive ids.
     */
    Type<T> type();
}
