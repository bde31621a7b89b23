/*
 * Returns the delegate's operations in their order, with only the first one wrapped in the
 * library's Yieldable operation. Each iterator() call opens a new delegate iterator with its own
 * first-flag, so every pass marks its first element again.
 */
package com.meltarix.davsync.syncframework.defaults;

import java.util.Iterator;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.iterators.AbstractBaseIterator;

/**
 * Makes an iterable of {@link Operation operations} yieldable by making its first operation yieldable.
 */
public final class Yieldable implements Iterable<Operation<?>>
{
    public final Iterable<? extends Operation<?>> mDelegate;


    public Yieldable(Iterable<? extends Operation<?>> delegate)
    {
        mDelegate = delegate;
    }


    @Override
    public Iterator<Operation<?>> iterator()
    {
        final Iterator<? extends Operation<?>> delegate = mDelegate.iterator();
        return new AbstractBaseIterator<Operation<?>>()
        {
            // Cleared after the first next(), so later operations pass through unwrapped; an empty
            // delegate yields nothing at all.
            public boolean mFirst = true;


            @Override
            public boolean hasNext()
            {
                return delegate.hasNext();
            }


            @Override
            public Operation<?> next()
            {
                // The library class is fully qualified because its simple name clashes with this
                // class.
                Operation<?> op = mFirst ? new org.dmfs.android.contentpal.operations.Yieldable<>(delegate.next()) : delegate.next();
                mFirst = false;
                return op;
            }
        };
    }
}
