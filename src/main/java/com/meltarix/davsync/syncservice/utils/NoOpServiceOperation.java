package com.meltarix.davsync.syncservice.utils;

/**
 * A {@link ServiceOperation} that does nothing; queued to wait for the jobs before it.
 */
public final class NoOpServiceOperation<T> implements ServiceOperation<T> {

    @Override
    public void executeOn(T service) {
    }
}
