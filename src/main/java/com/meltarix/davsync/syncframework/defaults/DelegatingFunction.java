/*
 * Base for functions that a subclass constructor builds by composition; value() is final and
 * passes each argument unchanged to the delegate.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.function.Function;

public abstract class DelegatingFunction<A, R> implements Function<A, R> {
    public final Function<A, R> delegate;

    public DelegatingFunction(Function<A, R> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final R value(A argument) {
        return delegate.value(argument);
    }
}
