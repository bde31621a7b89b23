// Stand-in for dmfs ContentPal (org.dmfs:contentpal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contentpal.queues;

import android.content.ContentProviderClient;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.dmfs.android.contentpal.Transaction;
import org.dmfs.android.contentpal.transactions.BaseTransaction;


/**
 * Queues operations and commits them once the estimated size (about 1 KiB per operation) would exceed the limit.
 * An enqueued batch is never split, so its back references stay in one transaction.
 */
public final class BasicOperationsQueue implements OperationsQueue
{
    private final ContentProviderClient mClient;
    private final int mMaxOperations;
    private Transaction mTransaction = new BaseTransaction();


    public BasicOperationsQueue(ContentProviderClient client)
    {
        this(client, 400 * 1024);
    }


    public BasicOperationsQueue(ContentProviderClient client, int maxSize)
    {
        mClient = client;
        mMaxOperations = Math.max(1, maxSize / 1024);
    }


    @Override
    public void enqueue(Iterable<? extends Operation> operations) throws RemoteException, OperationApplicationException
    {
        Transaction next = mTransaction.with(operations);
        if (mTransaction.size() > 0 && next.size() > mMaxOperations)
        {
            mTransaction = mTransaction.commit(mClient);
            next = mTransaction.with(operations);
        }
        mTransaction = next;
    }


    @Override
    public void flush() throws RemoteException, OperationApplicationException
    {
        mTransaction = mTransaction.commit(mClient);
    }


    @Override
    public void close() throws RemoteException, OperationApplicationException
    {
        flush();
    }
}
