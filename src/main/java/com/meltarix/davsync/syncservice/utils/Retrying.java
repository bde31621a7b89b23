/*
 * Wraps a FutureServiceConnection and calls service() again after a timeout, with the full timeout
 * on each attempt, up to tries attempts in all.
 */
package com.meltarix.davsync.syncservice.utils;

import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public final class Retrying<T> implements FutureServiceConnection<T> {
    public final int tries;
    public final FutureServiceConnection<T> delegate;

    public Retrying(int tries, FutureServiceConnection<T> delegate) {
        this.tries = tries;
        this.delegate = delegate;
    }

    @Override
    public T service(long timeout) throws TimeoutException, InterruptedException {
        int t = tries;
        while (true) {
            try {
                return delegate.service(timeout);
            } catch (TimeoutException e) {
                // Pre-decrement: with tries 3, the first two timeouts log 2 and then 1 retries
                // left, and the third timeout is rethrown. Tries of 0 or 1 allow one attempt.
                // InterruptedException is never retried.
                if (--t <= 0) {
                    Timber.i("Service connection failed for good");
                    throw e;
                }
                Timber.i("Service connection failed, retrying %d more times", t);
            }
        }
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }
}
