/*
 * Yields the value of an Optional, and throws a RuntimeException from value() when the optional is
 * absent.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.decorators.DelegatingSingle;

public final class Required<T> extends DelegatingSingle<T>
{
    public Required(Optional<T> optional, String message)
    {
        this(optional, () -> new RuntimeException(message));
    }


    public Required(Optional<T> optional, Single<RuntimeException> exception)
    {
        // The exception is built lazily inside the fallback, only when value() is called on an
        // absent optional, not at construction time.
        super(new Backed<>(optional, () -> {
            throw exception.value();
        }));
    }
}
