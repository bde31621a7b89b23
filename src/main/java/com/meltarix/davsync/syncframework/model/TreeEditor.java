package com.meltarix.davsync.syncframework.model;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;

/**
 * Editor interface as a lightweight counterpart to {@link Directory}. It can be viewed as a sub-tree of a backend
 * store.
 *
 * Changes to the backend won't be applied until {@link TreeEditor#commit} is
 * called.
 * <br>
 * Use {@link TreeEditor#subtreeEditor(Id)} to edit the children of an entry.
 */
public interface TreeEditor<T>
{
    /**
     * Creates a sub-editor for an entry with a given id. The given sub-directory must exist.
     *
     * @param entityId
     *         The {@link Id} of the entry to create the sub-editor for.
     */
    <V> TreeEditor<V> subtreeEditor(Id<V> entityId) throws OutOfSyncException;


    /**
     * Put an entity into the current {@link Directory}, overwriting any entity with the same id. This change will be
     * temporary until {@link #commit} is called.
     *
     * @param entity
     *         The {@link Entity} to add, or replace.
     */
    <V> void putEntity(Entity<V> entity);

    /**
     * Delete an entity by id. This change will be temporary until {@link #commit} is called. If the entity isn't part
     * of the current {@link Directory}, calling this method will have no effect.
     *
     * @param entityId
     *         The id of the entity that should be deleted.
     */
    void deleteEntity(HashId entityId);


    /**
     * Delete an entity by id.
     *
     * @param entityId
     *         The id of the entity that should be deleted.
     */
    <V> void deleteEntity(Id<V> entityId);


    /**
     * Delete this {@link TreeEditor}. Afterwards no operations should be performed.
     */
    void delete();

    /**
     * Commit all editor changes into the backend.
     *
     * @param version
     *         The version to commit.
     * @param callback
     *         The {@link OnCommitCallback} to notify about committed elements and errors.
     * @throws EditorException
     *         If the target tree editor does not comply with the current restrictions.
     */
    void commit(String version, OnCommitCallback<T> callback) throws EditorException, RemoteException, OperationApplicationException;
}
