package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.carddav.addressbook.backend.Lazy;

import java.io.IOException;

import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;

/**
 * A {@link Lazy} that is lazy, i.e. it calls the delegate when it's first value is queried and caches it's result.
 *
 */
public final class Cached<T> implements Lazy<T>
{
    public final Lazy<T> delegate;
    public T cachedResult;


    public Cached(Lazy<T> delegate)
    {
        this.delegate = delegate;
    }


    @Override
    public T get() throws ProtocolException, ProtocolError, IOException
    {
        T result = cachedResult;
        // A null result is never cached, so a delegate that returns null is called again on every
        // get(). This field has no synchronization.
        if (result == null)
        {
            result = delegate.get();
            cachedResult = result;
        }
        return result;
    }

}
