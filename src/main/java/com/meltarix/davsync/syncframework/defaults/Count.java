/*
 * Counts the elements of an iterable, optionally only those that satisfy a predicate, by folding
 * from 0 and adding one per element; an empty iterable gives 0.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.predicate.Predicate;
import org.dmfs.jems.single.decorators.DelegatingSingle;
import org.dmfs.jems.single.elementary.Reduced;

public final class Count extends DelegatingSingle<Integer>
{
    public <V> Count(Iterable<V> iterable)
    {
        super(new Reduced<V, Integer>(() -> 0, (last, next) -> last + 1, iterable));
    }


    public <V> Count(Predicate<? super V> predicate, Iterable<V> iterable)
    {
        this(new Sieved<>(predicate, iterable));
    }
}
