package com.meltarix.davsync.syncframework.android.provideroperations;

import android.content.OperationApplicationException;
import android.os.RemoteException;

/**
 * Queue for {@link OperationsBatch}es. It might choose to commit the batch when it gets too large, e.g. to avoid out of memory exceptions or statement too long errors.
 * 
 * 
 */
public interface OperationsQueue
{

    /**
     * Add the batch to the queue.
     * 
     * @param batch
     *            The batch to be committed.
     * @throws RemoteException
     *             when the ContentProviderClient implementation throws a RemoteException.
     * @throws OperationApplicationException
     *             when the ContentProviderClient implementation throws an OperationApplicationException.
     */
    public void enqueue(OperationsBatch batch) throws RemoteException, OperationApplicationException;


    /**
     * Commit the queue.
     * 
     * @throws RemoteException
     *             when the ContentProviderClient implementation throws a RemoteException.
     * @throws OperationApplicationException
     *             when the ContentProviderClient implementation throws an OperationApplicationException.
     */
    public void commit() throws RemoteException, OperationApplicationException;
}
