/*
 * Schedules and runs the real emotion sync as an Android job under one tag, in two forms: a
 * one-time run that starts within a few seconds once a network connection exists, and a daily
 * periodic run. When the job fires, it hands the work to the runnable from the messenger module's
 * component. If the module is not ready yet, it returns FAILURE.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.concurrent.TimeUnit;

/**
 * Android Job to sync the real emotions.
 */
public class RealEmotionSyncJob extends Job {

    public static final String TAG = "real-emotion-sync-one-run";
    private static final String LOG_TAG = RealEmotionSyncJob.class.getSimpleName();

    private static final long EXECUTION_WINDOW_DELAY_START = 1L;
    /**
     * One day in milliseconds, used as the periodic interval; the flex given alongside it is 60
     * minutes.
     */
    private static final long RUN_PERIOD = TimeUnit.DAYS.toMillis(1L);
    /**
     * Defines time period for execution window (plus start delay) this Job can be run.
     */
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(5L);

    public static void scheduleRun() {
        LogUtils.d(LOG_TAG, "Scheduling one time task");
        // Both scheduling methods share one tag; a one-time request replaces only pending one-time
        // requests, so the periodic one keeps running.
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(RealEmotionSyncJob.TAG)) {
            if (!request.isPeriodic()) {
                JobManager.instance().cancel(request.getJobId());
            }
        }
        // Network is required and enforced, and the window runs from 1 ms to 5000 ms.
        // Update-current is off, which leaves other requests under the tag to the cancel loop
        // above.
        new JobRequest.Builder(RealEmotionSyncJob.TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .setUpdateCurrent(false)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync();
    }

    public static void schedulePeriodicRun() {
        LogUtils.d(LOG_TAG, "Scheduling periodic task");
        // Update-current is on here, so the library updates a request already scheduled under this
        // tag instead of adding another periodic one.
        new JobRequest.Builder(RealEmotionSyncJob.TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setPeriodic(RUN_PERIOD, TimeUnit.MINUTES.toMillis(60L))
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync();
    }


    @Override
    public Result onRunJob(Params params) {
        if (MessengerModule.INSTANCE.isModuleReady()) {
            return MessengerModule.INSTANCE.getLibComponent().realEmotionJobRunnable().onRun(params);
        }

        return Result.FAILURE;
    }
}
