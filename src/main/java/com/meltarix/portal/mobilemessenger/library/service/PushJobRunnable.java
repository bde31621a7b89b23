/*
 * Runs push payload processing through PushProcessorFacade in two ways, both bounded by the same
 * timeout. forceRun subscribes on the IO scheduler and returns at once; if processing reports
 * false or fails with anything but MessageAlreadyStoredException, the payload is handed to PushJob
 * to be retried once a network connection is available. onRun blocks the job thread instead and
 * turns the outcome into a job result: true gives SUCCESS, false or a timeout gives RESCHEDULE,
 * and any other exception gives FAILURE.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.os.Bundle;

import com.evernote.android.job.Job;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.push.MessageAlreadyStoredException;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessorFacade;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Processes a push message in background.
 */
public class PushJobRunnable implements JobRunnable {
    private static final String LOG_TAG = PushJobRunnable.class.getSimpleName();

    /**
     * Default limit of 30 seconds, that is 30000 ms, used by the injected constructor.
     */
    private static final long PUSH_PROCESS_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);

    private final PushProcessorFacade pushProcessorFacade;
    private final long timeoutInMs;

    /**
     * Default constructor
     *
     * @param pushProcessorFacade for handling push messages
     */
    @Inject
    PushJobRunnable(PushProcessorFacade pushProcessorFacade) {
        this(pushProcessorFacade, PUSH_PROCESS_TIMEOUT_MS);
    }

    /**
     * Alternative constructor with a custom timeout
     *
     * @param pushProcessorFacade for handling push messages
     * @param timeoutInMs         timeout to wait for (ms)
     */
    PushJobRunnable(PushProcessorFacade pushProcessorFacade, long timeoutInMs) {
        this.pushProcessorFacade = pushProcessorFacade;
        this.timeoutInMs = timeoutInMs;
    }

    /**
     * Starts handling a push message without having to go through JobRequest creation and scheduling
     *
     * @param transientExtras push message payload
     */
    public void forceRun(Bundle transientExtras) {
        LogUtils.d(LOG_TAG, "Start processing payload: " + transientExtras);

        pushProcessorFacade.processPush(transientExtras)
                .timeout(timeoutInMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(success -> {
                    if (!success) {
                        logErrorAndReschedule(transientExtras);
                    }
                }, error -> {
                    // A payload that is already stored counts as handled, so it is not
                    // rescheduled; every other error is.
                    if (!(error instanceof MessageAlreadyStoredException)) {
                        logErrorAndReschedule(transientExtras);
                    }
                });
    }

    /**
     * Shared by the false-result path and the error path of forceRun; the retry goes through
     * PushJob's network-bound job request with the same payload.
     */
    private void logErrorAndReschedule(Bundle transientExtras) {
        LogUtils.e(LOG_TAG, "Failed to process push with payload: " + transientExtras);
        PushJob.scheduleRunOnNetworkAvailable(transientExtras);
    }

    @Override
    public Job.Result onRun(Job.Params params) {
        Bundle transientExtras = params.getTransientExtras();

        LogUtils.d(LOG_TAG, "Start processing payload: " + transientExtras);

        final boolean success;
        try {
            success = pushProcessorFacade.processPush(transientExtras)
                    .timeout(timeoutInMs, TimeUnit.MILLISECONDS)
                    .toBlocking().value();
        } catch (Exception e) {
            // The blocking call surfaces a timeout as an exception whose cause is a
            // TimeoutException; only that case is treated as worth retrying, so it reschedules
            // while other failures end the job.
            if (e.getCause() != null && e.getCause() instanceof TimeoutException) {
                LogUtils.w(LOG_TAG, "Timeout on processing the payload: " + transientExtras, e);
                return Job.Result.RESCHEDULE;
            } else {
                LogUtils.e(LOG_TAG, "Failed to process push with payload: " + transientExtras, e);
                return Job.Result.FAILURE;
            }
        }

        LogUtils.d(LOG_TAG, "Push processing complete for push payload: " + transientExtras + ". Succeeded: " + success);
        // A false result from the facade is treated as a transient failure and rescheduled.
        return success ? Job.Result.SUCCESS : Job.Result.RESCHEDULE;
    }
}
