/*
 * Tree editor decorator that passes every edit to the wrapped editor unchanged, but runs a
 * procedure with the change id just before each commit. If the procedure throws EditorException,
 * the wrapped editor's commit is not reached.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;

public final class OnCommitDecor<T> implements TreeEditor<T> {

    public final TreeEditor<T> delegate;
    public final FragileProcedure<String, EditorException> onCommitDelegate;


    public OnCommitDecor(FragileProcedure<String, EditorException> processor, TreeEditor<T> edt) {
        this.delegate = edt;
        this.onCommitDelegate = processor;
    }

    @Override
    public void delete() {
        delegate.delete();
    }

    @Override
    public <V> void deleteEntity(Id<V> id) {
        delegate.deleteEntity(id);
    }

    @Override
    public void deleteEntity(HashId hashId) {
        delegate.deleteEntity(hashId);
    }

    @Override
    public <V> void putEntity(Entity<V> entity) {
       delegate.putEntity(entity);
    }

    @Override
    public <V> TreeEditor<V> subtreeEditor(Id<V> subtreeId) throws OutOfSyncException {
        // The subtree editor comes straight from the delegate without this decorator, so commits
        // on it don't run the procedure.
        return delegate.subtreeEditor(subtreeId);
    }

    @Override
    public void commit(String changeId, OnCommitCallback<T> callback) throws EditorException, RemoteException, OperationApplicationException {
        // The procedure gets the same changeId, which may be null, and it runs before the delegate
        // commits.
        onCommitDelegate.process(changeId);
        delegate.commit(changeId, callback);
    }
}
