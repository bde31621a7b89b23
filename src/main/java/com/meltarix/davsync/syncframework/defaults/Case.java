/*
 * Forms a single branch for Switch: the predicate decides whether the case applies, and the
 * function computes the result from the argument. The convenience constructors match by equality
 * or return a fixed result.
 */
package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.predicate.Predicate;
import org.dmfs.jems.predicate.elementary.Equals;

public final class Case<Argument, Result> implements Switch.Case<Argument, Result>
{

    public final Predicate<? super Argument> predicate;
    public final Function<? super Argument, ? extends Result> function;


    public Case(Argument argument, Result result)
    {
        // Equals compares against the given argument, so new Case<>(5, "five") is satisfied only
        // by 5 and then always yields "five".
        this(new Equals(argument), from -> result);
    }


    public Case(Predicate<? super Argument> predicate, Result result)
    {
        this(predicate, from -> result);
    }


    public Case(Predicate<? super Argument> predicate, Function<? super Argument, ? extends Result> function)
    {
        this.predicate = predicate;
        this.function = function;
    }


    @Override
    public Result value(Argument from)
    {
        return function.value(from);
    }


    @Override
    public boolean satisfiedBy(Argument argument)
    {
        return predicate.satisfiedBy(argument);
    }
}
