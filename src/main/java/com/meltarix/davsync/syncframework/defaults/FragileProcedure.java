package com.meltarix.davsync.syncframework.defaults;

/**
 * A one-argument action that may throw the declared exception type.
 */
public interface FragileProcedure<Arg, E extends Throwable> {
    void process(Arg object) throws E;
}
