/*
 * Maps an optional's value with a function whose result may be null. A null result becomes an
 * absent optional instead of a present null, and an absent delegate also stays absent.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.DelegatingOptional;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.elementary.NullSafe;

public final class NullSafeMapped<From, To> extends DelegatingOptional<To> {

    public NullSafeMapped(Function<From, To> fn, Optional<From> delegate) {
        super(new MapCollapsed<>(
                from -> new NullSafe<>(fn.value(from)),
                delegate
        ));
    }
}
