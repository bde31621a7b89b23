package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.procedure.Procedure;

/**
 * A function that runs the given {@link Procedure procedure} and then returns the given argument.
 *
 * @param <T>
 *         The type of the argument to process.
 */
public final class Processed<T> implements Function<T, T>
{

    public final Procedure<? super T> procedure;


    public Processed(Procedure<? super T> procedure)
    {
        this.procedure = procedure;
    }


    @Override
    public T value(T argument)
    {
        // The procedure runs for its side effect only; the argument itself is passed through
        // unchanged, so this can sit inside a mapping chain.
        procedure.process(argument);
        return argument;
    }

}
