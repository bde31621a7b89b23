package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.function.BiFunction;
import org.dmfs.jems.function.Function;

/**
 * Compares two objects by comparing two other objects provided by two mapping functions.
 * To do so, the objects have to provide a way to be compared by extending the {@link Comparable} interface.
 *
 *
 * @param <First>
 *         The type of the first object
 * @param <Second>
 *         The type of the second object
 */
public final class CompareBy<First, Second> implements BiFunction<First, Second, Integer>
{
    public final BiFunction<First, Second, Integer> delegate;


    public <V extends Comparable<? super V>> CompareBy(Function<First, V> firstProperty, Function<Second, V> secondProperty)
    {
        // The result follows compareTo: negative, zero or positive. A null property value throws.
        delegate = (first, second) -> firstProperty.value(first).compareTo(secondProperty.value(second));
    }


    @Override
    public Integer value(First first, Second second)
    {
        return delegate.value(first, second);
    }
}
