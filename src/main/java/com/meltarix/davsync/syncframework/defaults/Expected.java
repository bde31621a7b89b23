/*
 * Turns an Optional into a Fragile. value() returns the optional's value. If the optional throws
 * NoSuchElementException because it is empty, value() throws the checked exception that the error
 * function builds instead.
 */
package com.meltarix.davsync.syncframework.defaults;

import java.util.NoSuchElementException;

import org.dmfs.jems.fragile.Fragile;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.Optional;

public final class Expected<T, E extends Exception> implements Fragile<T, E> {

    public final Optional<? extends T> delegate;
    public final Function<? super NoSuchElementException, ? extends E> errorFunction;

    public Expected(Optional<? extends T> delegate, Function<? super NoSuchElementException, ? extends E> errorFunction) {
        this.delegate = delegate;
        this.errorFunction = errorFunction;
    }

    @Override
    public T value() throws E {
        try {
            return delegate.value();
        }
        catch (NoSuchElementException e) {
            // The function receives the original NoSuchElementException, so it can keep it as the
            // cause.
            throw errorFunction.value(e);
        }
    }
}
