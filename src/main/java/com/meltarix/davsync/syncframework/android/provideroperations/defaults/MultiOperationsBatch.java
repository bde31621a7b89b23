/*
 * Joins several batches into one. Its size is the sum of the parts' estimates, and iteration
 * chains the parts' operations in argument order. Parts are asked for their size and iterators on
 * each call, so batches whose content is computed on demand, such as LazyOperationsBatch, are
 * evaluated again every time.
 */
package com.meltarix.davsync.syncframework.android.provideroperations.defaults;

import com.meltarix.davsync.syncframework.android.provideroperations.Operation;
import com.meltarix.davsync.syncframework.android.provideroperations.OperationsBatch;

import java.util.Iterator;

import org.dmfs.iterators.AbstractConvertedIterator;
import org.dmfs.iterators.ArrayIterator;
import org.dmfs.iterators.ConvertedIterator;
import org.dmfs.iterators.SerialIteratorIterator;

/**
 * A chain of several {@link OperationsBatch} put together into a single {@link OperationsBatch}.
 * 
 * 
 */
public final class MultiOperationsBatch implements OperationsBatch
{

    private final OperationsBatch[] operationsBatches;


    public MultiOperationsBatch(OperationsBatch... operationsBatches)
    {
        // Cloning the varargs array keeps later writes to a caller-supplied array out of this
        // batch; the batches themselves are shared. With no arguments, size is 0 and iteration is
        // empty.
        this.operationsBatches = operationsBatches.clone();
    }


    @Override
    public int size()
    {
        int size = 0;
        for (OperationsBatch operationsBatch : operationsBatches)
        {
            size += operationsBatch.size();
        }
        return size;
    }


    @Override
    public Iterator<Operation> iterator()
    {
        // The array iterator yields each part, the converter turns it into that part's iterator,
        // and the serial iterator drains these one after another.
        return new SerialIteratorIterator<Operation>(new ConvertedIterator<Iterator<Operation>, OperationsBatch>(
                new ArrayIterator<OperationsBatch>(operationsBatches),
                new AbstractConvertedIterator.Converter<Iterator<Operation>, OperationsBatch>()
                {

                    @Override
                    public Iterator<Operation> convert(OperationsBatch input)
                    {
                        return input.iterator();
                    }
                }));
    }
}
