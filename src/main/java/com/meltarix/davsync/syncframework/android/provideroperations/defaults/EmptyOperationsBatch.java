package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;

import java.util.Iterator;

import org.dmfs.iterators.EmptyIterator;

/**
 * An empty {@link OperationsBatch}. Use the public {@link #INSTANCE} field for a concrete instance instead of creating a new one.
 * 
 */
public final class EmptyOperationsBatch implements OperationsBatch
{

    /**
     * The class has no state, so this one shared instance serves everywhere.
     */
    public final static OperationsBatch INSTANCE = new EmptyOperationsBatch();


    @Override
    public Iterator<Operation> iterator()
    {
        return EmptyIterator.instance();
    }


    @Override
    public int size()
    {
        // An empty batch adds nothing toward the queue's size limit.
        return 0;
    }

}
