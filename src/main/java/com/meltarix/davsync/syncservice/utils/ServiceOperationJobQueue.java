package com.meltarix.davsync.syncservice.utils;

import android.content.Context;

/**
 * A queue of {@link ServiceOperation}s. All jobs are executed in order on the same thread.
 */
public interface ServiceOperationJobQueue<T> {
    ServiceOperationJob<T> job(ServiceOperation<T> op);

    void waitForCompletion() throws InterruptedException;

    /**
     * Unbinds all services; call it after the jobs have finished.
     */
    void close(Context context);
}
