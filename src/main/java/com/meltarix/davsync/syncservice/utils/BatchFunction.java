/*
 * Arguments passed to value between two batch evaluations are collected and resolved by one
 * delegate call. Each call records its argument in the current set and returns a Single tied to
 * the current batch. The first value() on any of those Singles swaps in a fresh set and batch,
 * then calls the delegate with the collected set. Frozen caches that map, so other Singles of the
 * same batch read from it. For example, value(a), value(b), then a.value() sends {a, b} to the
 * delegate; a later value(c) goes into the next batch.
 */
package com.meltarix.davsync.syncservice.utils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.elementary.Frozen;

/**
 * A function that batches multiple concurrent calls together and issues a single call to the delegate.
 */
public final class BatchFunction<Argument, Result> implements Function<Argument, Single<Result>> {

    public final Function<Iterable<Argument>, Map<Argument, Result>> delegate;
    public Single<Map<Argument, Result>> currentBatch;
    public Set<Argument> arguments = new HashSet<>();

    public BatchFunction(Function<Iterable<Argument>, Map<Argument, Result>> delegate) {
        this.delegate = delegate;
        // Each batch wraps one BatchValues, which performs the swap when first evaluated.
        this.currentBatch = new Synchronized<>(new Frozen<>(new BatchValues()));
    }

    @Override
    public Single<Result> value(Argument argument) {
        synchronized (this) {
            Single<Map<Argument, Result>> batch = currentBatch;
            arguments.add(argument);
            // The batch is read into a local variable so the returned Single stays tied to this
            // batch after currentBatch is replaced; an argument missing from the delegate's map
            // yields null.
            return () -> batch.value().get(argument);
        }
    }

    public final class BatchValues implements Single<Map<Argument, Result>> {
        @Override
        public Map<Argument, Result> value() {
            Set<Argument> batchArguments;
            synchronized (BatchFunction.this) {
                // Set and batch are swapped under the same lock as value, so an argument added
                // concurrently lands in exactly one of this batch or the next.
                batchArguments = arguments;
                arguments = new HashSet<>();
                currentBatch = new Synchronized<>(new Frozen<>(new BatchValues()));
            }

            // Runs outside the lock, so new arguments can be collected while the delegate works.
            return delegate.value(batchArguments);
        }
    }
}
