/*
 * Binds each given service intent with its own BasicServiceConnection. It returns a job queue over
 * those connections, kept in the intents' iteration order.
 */
package com.meltarix.davsync.syncservice.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates {@link ServiceOperationJobQueue}s with asynchronous connections to the given services.
 */
public final class BasicServiceOperationJobQueueFactory {

    public final Context context;

    public BasicServiceOperationJobQueueFactory(Context context) {
        // Keeps only the application context, so bindings are not tied to an activity passed in,
        // and they match the unbinding in the queue's close.
        this.context = context.getApplicationContext();
    }

    public <T> ServiceOperationJobQueue<T> jobQueue(Iterable<Intent> services) {
        List<TypedServiceConnection<T>> connectionList = new ArrayList<>(10);
        for (Intent service : services) {
            BasicServiceConnection<T> connection = new BasicServiceConnection<>();
            connectionList.add(connection);
            // Binds a copy of the caller's intent.
            Intent bindingIntent = new Intent(service);
            // BIND_AUTO_CREATE starts the service if needed; bindService returns at once, and the
            // connection's execute blocks until onServiceConnected fires.
            context.bindService(bindingIntent, connection, Context.BIND_AUTO_CREATE);
        }

        return new BasicServiceOperationJobQueue<>(connectionList);
    }
}
