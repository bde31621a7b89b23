package com.meltarix.davsync.syncservice.utils;

import android.content.ServiceConnection;

/**
 * A ServiceConnection that runs typed operations against the bound service.
 */
public interface TypedServiceConnection<T> extends ServiceConnection
{
    /**
     * Execute an operation via the service.
     *
     * @param serviceOperation The {@link ServiceOperation} to be executed.
     *
     * @throws InterruptedException When the current thread was interrupted.
     */
    void execute(ServiceOperation<T> serviceOperation) throws InterruptedException;
}
