/*
 * Wraps a Single so calls to value() are serialized on the wrapper's monitor and the delegate is
 * evaluated by one thread at a time.
 */
package com.meltarix.davsync.syncservice.utils;

import org.dmfs.jems.single.Single;

public final class Synchronized<T> implements Single<T>
{
    public final Single<T> delegate;

    public Synchronized(Single<T> delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public synchronized T value()
    {
        return this.delegate.value();
    }
}
