/*
 * A Switch case that accepts every argument and computes its result with the function it holds.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.function.Function;

public final class Default<Argument, Result> implements Switch.Case<Argument, Result> {

    public final Function<? super Argument, ? extends Result> function;

    public Default(Result result) {
        // Wraps a fixed result in a function that ignores its argument.
        this(x -> result);
    }

    public Default(Function<? super Argument, ? extends Result> function) {
        this.function = function;
    }

    @Override
    public Result value(Argument a) {
        return function.value(a);
    }

    @Override
    public boolean satisfiedBy(Argument a) {
        return true;
    }
}
