/*
 * Holds a fixed array of operations as a batch; size sums each operation's estimate, and iteration
 * follows argument order.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;

import java.util.Iterator;

import org.dmfs.iterators.ArrayIterator;

/**
 * An {@link OperationsBatch} with a list of {@link Operation}s.
 * 
 * 
 */
public final class SimpleOperationsBatch implements OperationsBatch
{

    private final Operation[] mOperations;


    public SimpleOperationsBatch(Operation... operations)
    {
        // The clone keeps later writes to a caller-supplied array out of this batch.
        mOperations = operations.clone();
    }


    @Override
    public int size()
    {
        int size = 0;
        for (Operation operation : mOperations)
        {
            // No-op operations are counted here too, unlike in SingletonOperationsBatch;
            // BasicOperationsQueue still drops them when enqueuing.
            size += operation.size();
        }
        return size;
    }


    @Override
    public Iterator<Operation> iterator()
    {
        return new ArrayIterator<Operation>(mOperations);
    }
}
