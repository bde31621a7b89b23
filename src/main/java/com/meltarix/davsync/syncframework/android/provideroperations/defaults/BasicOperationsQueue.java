/*
 * Collects the operations of enqueued batches and applies them through one
 * BasicProviderTransaction, first committing what is pending whenever a new batch would push the
 * estimated size over 500 KiB. No-op operations are dropped, but sizes are tracked with each
 * batch's own estimate. Callers must call commit at the end to flush whatever is still queued.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import android.content.ContentProviderClient;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsQueue;
import com.meltarix.davsync.syncframework.android.provideroperations.ProviderTransaction;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * An {@link OperationsQueue} implementation which applies that batches if a size is exceeded.
 * 
 */
public final class BasicOperationsQueue implements OperationsQueue
{
    private final List<Operation> mOperations;
    private final ContentProviderClient mClient;
    /**
     * Running sum of batch estimates since the last commit; reset only after a commit that
     * succeeds.
     */
    private int mCurrentSize = 0;


    public BasicOperationsQueue(ContentProviderClient client)
    {
        mOperations = new ArrayList<Operation>(100);
        mClient = client;
    }


    @Override
    public void enqueue(OperationsBatch batch) throws RemoteException, OperationApplicationException
    {
        int batchSize = batch.size();
        // The limit is 500 * 1024 = 512000. With 400000 pending and a batch estimated at 150000,
        // the total 550000 is over the limit, so the pending operations are committed first and
        // the batch starts a fresh count. A single batch larger than the limit is still taken
        // whole. If that commit throws, the new batch is not added.
        if (mCurrentSize + batchSize > 500 * 1024)
        {
            commit();
        }
        for (Operation operation : batch)
        {
            if (!operation.isNoOp())
            {
                mOperations.add(operation);
            }
        }
        // The batch's full estimate is added, including the share of any operations skipped as
        // no-ops.
        mCurrentSize += batchSize;
    }


    @Override
    public void commit() throws RemoteException, OperationApplicationException
    {
        if (mOperations.size() == 0)
        {
            return;
        }

        ProviderTransaction transaction = new BasicProviderTransaction(mOperations);

        Timber.v("Committing batch of estimated size %d", mCurrentSize);
        transaction.commit(mClient);

        // The list is cleared only after the transaction returns; if it throws, the operations
        // stay queued.
        mOperations.clear();
        mCurrentSize = 0;
    }
}
