package com.meltarix.portal.mobilemessenger.library.service;

import android.os.Bundle;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.concurrent.TimeUnit;

/**
 * Android {@link Job} to process push messages.
 */
public class PushJob extends Job {
    public static final String LOG_TAG = PushJob.class.getSimpleName();

    /**
     * Tag to run a push notification task without network requirement
     */
    public static final String NO_NETWORK_TAG = "no-network-background-update";

    /**
     * Tag to run a push notification task with network requirement, i.e. network is needed
     */
    public static final String WITH_NETWORK_TAG = "network-background-update";

    /**
     * When scheduling this job, we should only wait a little time before executing it.
     */
    private static final long EXECUTION_WINDOW_DELAY_START = 1L;
    /**
     * With a start of 1 ms, the job may run between 1 ms and 1 s after scheduling.
     */
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(1);

    @Override
    public Result onRunJob(Params params) {
        // While the module is not ready the job asks to be rescheduled rather than dropping the
        // push.
        if (MessengerModule.INSTANCE.isModuleReady()) {
            Result pushJobResult = MessengerModule.INSTANCE.getLibComponent().backgroundServiceJobRunnable().onRun(params);
            // If the job without network requirement is re-scheduled it is replaced with one working on network availability
            if (pushJobResult == Result.RESCHEDULE && NO_NETWORK_TAG.equals(params.getTag())) {
                LogUtils.d(LOG_TAG, "Rescheduling task on network available");
                scheduleRunOnNetworkAvailable(params.getTransientExtras());
                return Result.SUCCESS;
            }

            return pushJobResult;
        }

        return Result.RESCHEDULE;
    }

    /**
     * Process a push message in background if a network connection is available.
     *
     * @param transientExtras the bundle used as extras for {@link JobRequest}, containing the push payload
     */
    public static void scheduleRunOnNetworkAvailable(Bundle transientExtras) {
        LogUtils.d(LOG_TAG, "Scheduling one push notification task when network is available");
        // No setUpdateCurrent here, so each call adds another request instead of replacing a
        // pending one.
        new JobRequest.Builder(WITH_NETWORK_TAG)
                .setTransientExtras(transientExtras)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync();
    }

    /**
     * Process a push message in background and do not wait for a connection to be established
     *
     * @param transientExtras the bundle containing the push payload
     */
    public static void handlePush(Bundle transientExtras) {
        LogUtils.d(LOG_TAG, "Handling new push: " + transientExtras);

        // When the module is not ready, the push is scheduled to be processed by a job later.
        if (MessengerModule.INSTANCE.isModuleReady()) {
            MessengerModule.INSTANCE.getLibComponent().backgroundServiceJobRunnable().forceRun(transientExtras);
        } else {
            scheduleRunOnNetworkAvailable(transientExtras);
        }
    }
}
