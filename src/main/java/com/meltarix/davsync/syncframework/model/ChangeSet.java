/*
 * Pairs an identifier with the tree transformation that carries its changes.
 */
package com.meltarix.davsync.syncframework.model;

public interface ChangeSet<T>
{
    Id<T> id();

    TreeTransformation<T> treeTransformation();
}
