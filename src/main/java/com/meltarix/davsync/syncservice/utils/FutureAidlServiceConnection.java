/*
 * Implements a service connection that waits for a bound AIDL service. The first call to service
 * binds; later calls wait on this object's monitor until onServiceConnected stores the interface.
 * All shared state is guarded by that monitor, and disconnect unbinds and clears it so a later
 * call can bind again.
 */
package com.meltarix.davsync.syncservice.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dmfs.jems.function.Function;

import java.util.concurrent.TimeoutException;


/**
 * A {@link FutureServiceConnection} to an AIDL service: binds on the first call and returns the binder's interface once
 * connected.
 */
public final class FutureAidlServiceConnection<T> implements FutureServiceConnection<T>
{
    private final Context context;
    private final Intent intent;
    private final Function<IBinder, T> asInterface;
    private T service;
    private boolean bound;

    /**
     * Runs on the main thread. Each callback locks the outer object, so its writes are seen by
     * service().
     */
    private final ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder)
        {
            synchronized (FutureAidlServiceConnection.this)
            {
                // Turns the raw binder into the interface, then wakes every waiting caller.
                service = asInterface.value(binder);
                FutureAidlServiceConnection.this.notifyAll();
            }
        }


        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            synchronized (FutureAidlServiceConnection.this)
            {
                // The binding stays in place, so a later service() call waits for a reconnect
                // rather than binding again.
                service = null;
            }
        }
    };


    public FutureAidlServiceConnection(Context context, Intent intent, Function<IBinder, T> asInterface)
    {
        // The application context is preferred, so that the binding does not pin an activity or
        // another short-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.intent = intent;
        this.asInterface = asInterface;
    }


    @Override
    public synchronized T service(long timeout) throws TimeoutException, InterruptedException
    {
        if (!bound)
        {
            // bindService returns false when the service can't be bound. bound then stays false,
            // and the wait below throws at once.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        // The deadline is fixed once, so a spurious or early wakeup only shortens the remaining
        // wait. For example, with a timeout of 5000 and a wakeup after 3000 ms, the next wait is
        // 2000 ms.
        long end = System.currentTimeMillis() + timeout;
        while (service == null)
        {
            long left = end - System.currentTimeMillis();
            // A timeout of zero or less, or a failed bind, throws without waiting.
            if (!bound || left <= 0)
            {
                throw new TimeoutException("Service not connected within " + timeout + " ms");
            }
            // wait releases the monitor, which lets onServiceConnected enter and notify.
            wait(left);
        }
        return service;
    }


    @Override
    public synchronized void disconnect()
    {
        // Does nothing unless a bind succeeded. Clearing both fields lets the next service() call
        // bind again.
        if (bound)
        {
            context.unbindService(connection);
            bound = false;
            service = null;
        }
    }
}
