package com.meltarix.davsync.syncservice;

import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.exceptions.EditorException;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;

import java.io.IOException;

import org.dmfs.android.syncstate.SyncState;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;

/**
 * A local or remote source for sync purposes.
 */
public interface SyncSource<T>
{
    /**
     * Prepare this SyncSource. If the SyncSource will return <code>true</code>, the other methods must be called on
     * this {@link SyncSource} in the following order:
     * <ol>
     * <li>{@link #directory(SyncState)}, which should return a valid {@link Directory} that can be used with the
     * {@link SyncSource}</li>
     * <li>{@link #changeSet(Directory, SyncState)}.</li>
     * <li>{@link #cleanup} to cleanup the {@link SyncSource}</li>
     * </ol>
     * 
     * @param context
     *            The {@link Context} of the application.
     * @param syncState
     *            The {@link SyncState} of the SyncAdapter.
     * @return Whether the sync can be performed.
     */
    boolean prepare(Context context, SyncState syncState, Bundle extras, SyncResult syncResult) throws IOException, RemoteException, OperationApplicationException, ProtocolException, ProtocolError;

    /**
     * Obtain the directory for this synchronization run.
     * 
     * @param syncState
     *            The {@link SyncState} which can be used to store states.
     * @return The {@link Directory} for this synchronization run.
     */
    Directory<T> directory(SyncState syncState) throws RemoteException;

    /**
     * Obtain a {@link ChangeSet} for the backend in its current state.
     *
     * @param directory
     *            The local or remote directory.
     * @param syncState
     *            The {@link SyncState} which can be used to store states.
     * @return  A {@link ChangeSet} specifying how the other directory should be changed to get this one
     */
    ChangeSet<T> changeSet(Directory<T> directory, SyncState syncState) throws RemoteException;

    /**
     * Cleanup this {@link SyncSource}.
     * 
     * @param syncState
     *            The {@link SyncState} which can be used to store states.
     */
    void cleanup(SyncState syncState);


    /**
     * Commit all pending operations to the repo.
     */
    void commit() throws RemoteException, OperationApplicationException, EditorException;
}
