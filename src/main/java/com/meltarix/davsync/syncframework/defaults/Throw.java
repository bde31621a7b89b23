package com.meltarix.davsync.syncframework.defaults;

/**
 * A {@link FragileProcedure} that throws the argument exception.
 *
 * @param <E>
 *         The type of the exception.
 */
public final class Throw<E extends Exception> implements FragileProcedure<E, E>
{

    @Override
    public void process(E x) throws E
    {
        // Rethrows the given exception unchanged, as a checked exception of type E.
        throw x;
    }

}
