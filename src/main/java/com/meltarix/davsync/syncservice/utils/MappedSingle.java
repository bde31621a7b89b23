/*
 * Lazily applies a function to another Single's value.
 */
package com.meltarix.davsync.syncservice.utils;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.single.Single;

public final class MappedSingle<From, To> implements Single<To> {
    public final Function<? super From, ? extends To> function;
    public final Single<? extends From> delegate;

    public MappedSingle(Function<? super From, ? extends To> function, Single<? extends From> delegate) {
        this.function = function;
        this.delegate = delegate;
    }

    @Override
    public To value() {
        // Recomputes on each call; neither the delegate's value nor the result is cached.
        return function.value(delegate.value());
    }
}
