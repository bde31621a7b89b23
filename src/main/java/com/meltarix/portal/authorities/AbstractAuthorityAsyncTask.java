/*
 * Runs one ServiceOperation over SyncSetup for the authority names passed to execute, on
 * AsyncTask's background thread. doInBackground builds a job queue from setup intents for those
 * authorities, queues the operation, blocks until it completes and then closes the queue.
 * Subclasses only supply the operation through the constructor.
 */
package com.meltarix.portal.authorities;

import android.content.Context;
import android.os.AsyncTask;

import com.meltarix.davsync.syncservice.SyncSetup;
import com.meltarix.davsync.syncservice.utils.BasicServiceOperationJobQueueFactory;
import com.meltarix.davsync.syncservice.utils.ServiceOperation;
import com.meltarix.davsync.syncservice.utils.ServiceOperationJobQueue;
import com.meltarix.davsync.syncservice.utils.SetupServiceIntents;

import java.util.Arrays;

public abstract class AbstractAuthorityAsyncTask extends AsyncTask<String, Void, Void>{

    private final Context context;

    private final ServiceOperation<SyncSetup> serviceOperation;

    public AbstractAuthorityAsyncTask(Context context, ServiceOperation<SyncSetup> serviceOperation) {
        // Keeps the application context rather than the caller's, so a pending task does not hold
        // an Activity alive.
        this.context = context.getApplicationContext();
        this.serviceOperation = serviceOperation;
    }

    @Override
    public final Void doInBackground(String... authorities) {
        ServiceOperationJobQueue queue = new BasicServiceOperationJobQueueFactory(context)
            .jobQueue(new SetupServiceIntents(context, Arrays.asList(authorities)));
        try {
            queue.job(serviceOperation);
            queue.waitForCompletion();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so later code on
            // this thread can still see it; the queue is still closed in finally.
            Thread.currentThread().interrupt();
            // bail
        } finally {
            queue.close(context);
        }
        return null;
    }
}
