/*
 * Runnable that applies one operation to every connection in list order, each execute blocking
 * until its service is bound. It then signals completion on the operation object's monitor, which
 * waitForCompletion waits on.
 */
package com.meltarix.davsync.syncservice.utils;

import java.util.List;

public final class BasicServiceOperationJob<T> implements ServiceOperationJob<T>, Runnable {
    public final List<TypedServiceConnection<T>> connections;
    public final ServiceOperation<T> op;
    /**
     * Read and written only under op's monitor; it stays false when run ends through interruption.
     */
    public boolean completed;

    public BasicServiceOperationJob(List<TypedServiceConnection<T>> connections, ServiceOperation<T> op) {
        this.connections = connections;
        this.op = op;
    }

    @Override
    public void waitForCompletion() throws InterruptedException {
        synchronized (op) {
            while (!completed) {
                op.wait();
            }
        }
    }

    @Override
    public void run() {
        try {
            // Connections are handled one at a time, so a service that never binds holds up the
            // ones after it.
            for (TypedServiceConnection<T> connection : connections) {
                connection.execute(op);
            }
            synchronized (op) {
                completed = true;
                op.notifyAll();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the executor's thread; completion is not signalled
            // on this path.
            Thread.currentThread().interrupt();
        }
    }
}
