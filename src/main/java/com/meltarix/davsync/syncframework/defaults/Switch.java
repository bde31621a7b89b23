package com.meltarix.davsync.syncframework.defaults;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.function.Function;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.predicate.Predicate;
import org.dmfs.jems.single.combined.Backed;

/**
 * A function that applies the first matching case of a given set of cases.
 *
 * @param <Argument>
 *         The type of the function's argument.
 * @param <Result>
 *         The type of the function's result.
 */
public final class Switch<Argument, Result> implements Function<Argument, Result>
{

    public final Iterable<? extends Case<? super Argument, ? extends Result>> cases;


    @SafeVarargs
    public Switch(Case<? super Argument, ? extends Result>... cases)
    {
        this(new Seq<>(cases));
    }


    public Switch(Iterable<? extends Case<? super Argument, ? extends Result>> cases)
    {
        this.cases = cases;
    }


    @Override
    public Result value(Argument arg)
    {
        // Cases are tested in order and only the first match is applied, so put more specific
        // cases before general ones.
        Case<? super Argument, ? extends Result> foundCase =
                new Backed<>(
                        new First<>(
                                new Sieved<>(
                                        caze -> caze.satisfiedBy(arg),
                                        cases)),
                        () -> {
                            // With no matching case this throws rather than returning null; add a
                            // catch-all case last to avoid it.
                            throw new IllegalArgumentException(String.format("No case matched %s", arg));
                        }).value();

        return foundCase.value(arg);
    }


    /**
     * A pattern matching case as part of a {@link Switch}.
     *
     * @param <Argument>
     *         The type of the switch argument.
     */
    public interface Case<Argument, Result> extends Predicate<Argument>, Function<Argument, Result>
    {
    }

}
