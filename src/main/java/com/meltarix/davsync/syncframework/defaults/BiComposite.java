package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * A {@link BiProcedure} that forwards the arguments to each of the delegating {@link BiProcedure}
 */
public final class BiComposite<T, V> implements BiProcedure<T, V>
{
    public final Iterable<BiProcedure<? super T, ? super V>> delegates;


    public BiComposite(Iterable<BiProcedure<? super T, ? super V>> delegates)
    {
        this.delegates = delegates;
    }


    @Override
    public void process(T t, V v)
    {
        // Every delegate receives the same pair of arguments, in iteration order.
        new ForEach<>(delegates).process(procedure -> procedure.process(t, v));
    }
}
