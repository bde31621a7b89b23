package com.meltarix.davsync.syncframework.android.provideroperations;

import android.content.ContentProviderClient;
import android.content.OperationApplicationException;
import android.os.RemoteException;

/**
 * An interface for committing a collection of {@link Operation}s.
 * 
 */
public interface ProviderTransaction
{
    /**
     * Commit a set of {@link Operation} instances. The Collection passed to this method should be small enough to be committed atomically by the {@link ContentProviderClient}.
     * 
     * The given {@link Operation}s: <br/>
     * - must not affect other rows<br/>
     * - must not depend on each other<br/>
     * - must be restricted to the current account<br/>
     * - for insert operation, back references into the same batch may be applied<br/>
     * - for insert operations yielded back references must be used to reference rows
     * 
     * @param provider
     *            A {@link ContentProviderClient} to use.
     * @throws OperationApplicationException
     *             when the {@link ContentProviderClient} throws an {@link OperationApplicationException}
     * @throws RemoteException
     *             when the {@link ContentProviderClient} throws an {@link RemoteException}
     */
    public void commit(ContentProviderClient provider) throws OperationApplicationException, RemoteException;
}
