package com.meltarix.davsync.syncframework.model;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.exceptions.OutOfSyncException;
import com.meltarix.davsync.syncframework.exceptions.PatchException;

import org.dmfs.httpessentials.exceptions.ProtocolException;

/**
 * An operation applied on a Tree.
 */
public interface TreeOperation<T>
{
    /**
     * Perform the operation.
     * 
     * @param editor
     *            The {@link TreeEditor} to execute this {@link TreeOperation} on.
     */
    void apply(TreeEditor<T> editor) throws OutOfSyncException, PatchException, EditorException, RemoteException, OperationApplicationException, ProtocolException;
}
