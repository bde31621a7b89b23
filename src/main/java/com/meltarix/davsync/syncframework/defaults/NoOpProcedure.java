/*
 * A procedure that accepts any argument, does nothing and never throws.
 */
package com.meltarix.davsync.syncframework.defaults;

public final class NoOpProcedure<T, E extends Exception> implements FragileProcedure<T, E> {

    @Override
    public void process(T object) {

    }
}
