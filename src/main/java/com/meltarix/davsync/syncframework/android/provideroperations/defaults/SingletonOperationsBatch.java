/*
 * Wraps one operation as a batch and hides it when it is a no-op: size is then 0 and iteration is
 * empty, so the operation adds nothing to a queue's size estimate.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;

import java.util.Iterator;

import org.dmfs.iterators.EmptyIterator;
import org.dmfs.iterators.SingletonIterator;

/**
 * A single {@link Operation} package into a {@link OperationsBatch}.
 * 
 */
public final class SingletonOperationsBatch implements OperationsBatch
{

    private final Operation mOperation;


    public SingletonOperationsBatch(Operation operation)
    {
        mOperation = operation;
    }


    @Override
    public int size()
    {
        // isNoOp is asked on every call rather than once at construction.
        return mOperation.isNoOp() ? 0 : mOperation.size();
    }


    @Override
    public Iterator<Operation> iterator()
    {
        // Uses the same no-op check as size, so an operation counted as size 0 is also never
        // yielded.
        return mOperation.isNoOp() ? EmptyIterator.<Operation> instance() : new SingletonIterator<Operation>(
                mOperation);
    }
}
