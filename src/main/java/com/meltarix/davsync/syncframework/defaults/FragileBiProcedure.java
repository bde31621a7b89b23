package com.meltarix.davsync.syncframework.defaults;

/**
 * A two-argument action that may throw either of two declared exception types.
 */
public interface FragileBiProcedure<Arg1, Arg2, E1 extends Throwable, E2 extends Throwable> {
        void process(Arg1 o1, Arg2 o2) throws E1, E2;
}
