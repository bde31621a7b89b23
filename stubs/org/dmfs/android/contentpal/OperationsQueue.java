// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal;

import android.content.OperationApplicationException;
import android.os.RemoteException;


/** Collects operations and applies them in batches. */
public interface OperationsQueue extends AutoCloseable
{
    void enqueue(Iterable<? extends Operation> operations) throws RemoteException, OperationApplicationException;

    void flush() throws RemoteException, OperationApplicationException;

    @Override
    void close() throws Exception;
}
