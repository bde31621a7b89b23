/*
 * Adapts an Optional to a Single that returns the optional's value, or null when it is absent,
 * checking presence on each call.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.single.Single;

public final class Nullable<T> implements Single<T> {

    public final Optional<T> delegate;

    public Nullable(Optional<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T value() {
        return delegate.isPresent() ? delegate.value() : null;
    }
}
