/*
 * Wraps a commit as a tree operation: apply reads the version from the Single and commits the
 * editor with that version and the callback, without changing anything else.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeOperation;

import org.dmfs.jems.single.Single;

/**
 * A {@link TreeOperation} that just commits the given version of the tree.
 *
 */
public final class CommitOperation<T> implements TreeOperation<T>
{
    public final Single<String> version;
    public final OnCommitCallback<T> commitCallback;


    public CommitOperation(OnCommitCallback<T> commitCallback)
    {
        // Without a version, the Single yields null, so commit receives a null version.
        this(() -> null, commitCallback);
    }


    public CommitOperation(Single<String> version, OnCommitCallback<T> commitCallback)
    {
        this.version = version;
        this.commitCallback = commitCallback;
    }


    @Override
    public void apply(TreeEditor<T> dataSet) throws EditorException, RemoteException, OperationApplicationException
    {
        // The Single is evaluated on each apply call, not when the operation is built.
        dataSet.commit(version.value(), commitCallback);
    }
}
