/*
 * Bridges asynchronous service binding to blocking callers. execute waits on the connection's own
 * monitor until onServiceConnected has stored the binder, then runs the operation. The binding
 * callbacks and execute share isConnected and service under that monitor. notifyAll wakes waiting
 * callers on both connect and disconnect.
 */
package com.meltarix.davsync.syncservice.utils;

import android.content.ComponentName;
import android.os.IBinder;

import timber.log.Timber;

/**
 * A {@link TypedServiceConnection} that waits until the service is connected before executing an operation on it.
 */
public final class BasicServiceConnection<T> implements TypedServiceConnection<T> {
    public boolean isConnected;
    public T service;

    @Override
    public void execute(ServiceOperation<T> op) throws InterruptedException {
        synchronized (this) {
            while (!isConnected) {
                // The loop covers spurious wake-ups and the notify sent on disconnect; after a
                // disconnect the caller keeps waiting for a reconnect.
                wait();
            }
            // The operation runs while the lock is held, so binding callbacks for this connection
            // wait until it returns.
            op.executeOn(service);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this) {
            Timber.v("Service %s connected", componentName.getClassName());
            isConnected = true;
            // Unchecked cast: nothing is checked here, so a binder that is not a T fails only
            // where it is later used as a T.
            service = (T) iBinder;
            notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (this) {
            Timber.v("Service %s disconnected", componentName.getClassName());
            isConnected = false;
            service = null;
            notifyAll();
        }
    }
}
