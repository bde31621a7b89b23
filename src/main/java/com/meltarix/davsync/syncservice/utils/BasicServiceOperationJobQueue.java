/*
 * Runs service operation jobs one after another on a single background thread, each job passing
 * through all connections. Because the executor has one thread, queuing a no-op job and waiting on
 * it waits for every job queued before it. close stops the thread and unbinds every connection.
 */
package com.meltarix.davsync.syncservice.utils;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BasicServiceOperationJobQueue<T> implements ServiceOperationJobQueue<T> {

    public final List<TypedServiceConnection<T>> connectionList;
    /**
     * A single thread keeps jobs in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BasicServiceOperationJobQueue(List<TypedServiceConnection<T>> connectionList) {
        this.connectionList = connectionList;
    }

    @Override
    public ServiceOperationJob<T> job(ServiceOperation<T> op) {
        BasicServiceOperationJob<T> job = new BasicServiceOperationJob<>(connectionList, op);
        executor.execute(job);
        return job;
    }

    @Override
    public void waitForCompletion() throws InterruptedException {
        // The no-op job can only complete after every earlier job has finished, since jobs run in
        // order.
        job(new NoOpServiceOperation<T>()).waitForCompletion();
    }

    @Override
    public void close(Context context) {
        // Interrupts the running job and discards queued ones before unbinding.
        executor.shutdownNow();
        // Unbinds through the application context, the same context the factory binds with.
        Context appContext = context.getApplicationContext();
        for (TypedServiceConnection<T> connection : connectionList) {
            appContext.unbindService(connection);
        }
    }
}
