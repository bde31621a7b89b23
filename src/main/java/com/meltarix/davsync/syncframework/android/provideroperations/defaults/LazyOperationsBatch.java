package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;

import java.util.Iterator;

import org.dmfs.iterators.SingletonIterator;

/**
 * A lazy {@link OperationsBatch}. This is basically a single instances {@link SingletonOperationsBatch} which takes a {@link LazyOperation} instead of a concrete {@link Operation}.
 * 
 *
 */
public final class LazyOperationsBatch implements OperationsBatch
{

    private final LazyOperation mLazyOperation;


    public LazyOperationsBatch(LazyOperation lazyOperation)
    {
        mLazyOperation = lazyOperation;
    }


    @Override
    public int size()
    {
        // operation() is called once here and again in iterator(). A LazyOperation that builds a
        // new Operation each time can make the size differ from what is queued.
        return mLazyOperation.operation().size();
    }


    @Override
    public Iterator<Operation> iterator()
    {
        // The Operation is fetched only when iteration starts, which is the point of the lazy
        // variant.
        return new SingletonIterator<Operation>(mLazyOperation.operation());
    }

    /**
     * A lazy operation instance.
     * 
     *
     */
    public interface LazyOperation
    {
        /**
         * @return The {@link Operation}. This is to be invoked at the correct time of the calling use case.
         */
        public Operation operation();
    }
}
