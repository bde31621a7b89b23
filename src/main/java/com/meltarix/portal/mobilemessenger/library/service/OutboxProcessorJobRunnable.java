/*
 * Drains the outbox once per job run and decides what follows. onRun stores the retry count from
 * the job extras in shared preferences, binds to the server, and runs pending outbox processing
 * under a timeout. It then unbinds and clears the stored count. A non-empty outbox below MAX_RETRY
 * schedules a no-network retry with the count plus one; at MAX_RETRY or above, it requests a
 * network-required run and fails.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.SharedPreferences;

import com.evernote.android.job.Job;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.manager.OutboxManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import java.util.concurrent.TimeUnit;

import rx.Completable;

public class OutboxProcessorJobRunnable implements JobRunnable {

    private static final String LOG_TAG = OutboxProcessorJobRunnable.class.getSimpleName();

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(9);

    // how many times the no-network task should be retried
    // the tasks backoff is linear:
    // e.g. retry count 1 schedules a task with 1 seconds network requirement
    // e.g. retry count 2 schedules a task with 2 seconds network requirement etc.
    public static final int MAX_RETRY = 3;

    // holds the task RETRY_COUNT_KEY while the job runs
    public static final String SP_KEY_RETRY_COUNT = "SP_KEY_RETRY_COUNT";


    private final SharedPreferences sharedPreferences;
    private final OutboxProcessorJobManager outboxProcessorJobManager;
    private final MessageDataManager messageDataManager;
    private final MessengerSettings messengerSettings;
    /**
     * Starts at 9 s; setTimeout can change it before onRun is called.
     */
    private long timeout;

    public OutboxProcessorJobRunnable(final MessengerSettings messengerSettings, final MessageDataManager messageDataManager, final SharedPreferences sharedPreferences, final OutboxProcessorJobManager outboxProcessorJobManager) {
        this.messengerSettings = messengerSettings;
        this.messageDataManager = messageDataManager;
        this.sharedPreferences = sharedPreferences;
        this.outboxProcessorJobManager = outboxProcessorJobManager;
        timeout = TIMEOUT_MILLIS;
    }

    /* Overrides the timeout for waiting on the server */
    void setTimeout(final long time_millis) {
        this.timeout = time_millis;
    }

    @Override
    public Job.Result onRun(final Job.Params params) {
        // Network-required requests are built without extras, so their count reads as 0.
        int retryCount = params.getExtras().getInt(OutboxProcessorJob.RETRY_COUNT_KEY, 0);
        LogUtils.d(LOG_TAG, "Waking up, counter is at: " + retryCount);
        sharedPreferences.edit().putInt(SP_KEY_RETRY_COUNT, retryCount).apply();

        // Unconfigured settings end the run as FAILURE before any binding, so no retry is
        // scheduled.
        if (!messengerSettings.isConfigured()) {
            return Job.Result.FAILURE;
        }

        ServiceBinder serviceBinder = createBinder();
        LogUtils.d(LOG_TAG, "created the ServiceBinder");
        boolean outboxIsEmpty = waitUntilOutboxIsEmpty(serviceBinder);

        // Trace: a run at count 0 that leaves messages pending schedules count 1, then 2, then 3;
        // a run at count 3 that still leaves messages pending requests a network-required job and
        // returns FAILURE.
        if (!outboxIsEmpty && retryCount >= MAX_RETRY) {
            scheduleNetworkTask();
        }
        serviceBinder.unbind();

        sharedPreferences.edit().remove(SP_KEY_RETRY_COUNT).apply();
        return outboxIsEmpty ? Job.Result.SUCCESS : shouldRetry(retryCount);
    }

    void scheduleNetworkTask() {
        OutboxProcessorJob.schedule();
    }

    private Job.Result shouldRetry(int retryCount) {
        if(retryCount < MAX_RETRY) {
            scheduleNoNetworkTask(retryCount);
            // SUCCESS is returned because the retry is a new request scheduled here, not a
            // framework reschedule.
            return Job.Result.SUCCESS;
        }
        return Job.Result.FAILURE;
    }

    void scheduleNoNetworkTask(int retryCount) {
        OutboxProcessorJob.scheduleNoNetworkRequired(retryCount + 1);
    }

    /**
     * This method and the two scheduling methods are package-private and non-final, so a subclass
     * in the same package can replace binding and scheduling.
     */
    ServiceBinder createBinder() {
        ServiceBinder binder = ServiceBinder.getInstance(null, LOG_TAG);
        binder.establishServerConnection();
        return binder;
    }

    private boolean waitUntilOutboxIsEmpty(final ServiceBinder binder) {
        final OutboxManager outboxManager = binder.getServerCommunicationPlugin(OutboxManager.class);

        try {
            // await runs processPending on the calling thread and throws a RuntimeException on
            // timeout or error, which reaches the catch below.
            Completable.fromAction(outboxManager::processPending)
                    .timeout(timeout, TimeUnit.MILLISECONDS)
                    .await();
        } catch (RuntimeException e) {
            // After a timeout or error, messages marked in progress are reset and
            // outboxProcessorJobManager.checkAndSchedule runs; the return value still comes from
            // hasPending alone.
            messageDataManager.resetMessagesInProgress();
            outboxProcessorJobManager.checkAndSchedule();
            LogUtils.e(LOG_TAG, "Interrupted", e);
        }

        return !outboxManager.hasPending();
    }
}
