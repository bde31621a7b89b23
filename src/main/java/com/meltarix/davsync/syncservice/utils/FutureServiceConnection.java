package com.meltarix.davsync.syncservice.utils;

import java.util.concurrent.TimeoutException;

/**
 * A connection to a service that may not be established yet.
 */
public interface FutureServiceConnection<T> {
    /**
     * Waits up to timeout for the service; it throws TimeoutException if the service isn't
     * connected by then.
     */
    T service(long timeout) throws TimeoutException, InterruptedException;

    void disconnect();
}
