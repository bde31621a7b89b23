/*
 * Tree operation that removes a whole subtree. It gets an editor for the subtree with the given
 * id, marks it deleted and commits it right away, handing its callback to that commit.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeOperation;

public final class DeleteSubDirectoryOperation<T, V> implements TreeOperation<T> {
    public final Id<V> id;
    public final OnCommitCallback<V> callback;

    public DeleteSubDirectoryOperation(Id<V> id) {
        // With no callback given, null reaches the subtree commit.
        this(id, null);
    }

    public DeleteSubDirectoryOperation(Id<V> id, OnCommitCallback<V> callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void apply(TreeEditor<T> editor) throws OutOfSyncException, EditorException, RemoteException, OperationApplicationException {
        // subtreeEditor may throw OutOfSyncException here, before anything is deleted.
        TreeEditor<V> subtreeEditor = editor.subtreeEditor(id);
        subtreeEditor.delete();
        // Committed with no change id.
        subtreeEditor.commit(null, callback);
    }
}
