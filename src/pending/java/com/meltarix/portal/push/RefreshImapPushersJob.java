package com.meltarix.portal.push;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

/**
 * This is a job to be scheduled through evernotejob intended to keep IMAP push notifications alive.
 * For that, it employs a {@link PushController} to refresh the IMAP pushers and to schedule the
 * next refresh.
 */
public class RefreshImapPushersJob extends Job {
    public static final String TAG = "RefreshImapPushersJob.REFRESH_PUSHERS";

    private final PushController pushController = new PushController();

    @Override
    protected Result onRunJob(Params params) {
        ComponentProvider.getApplicationComponent().getCrashManager()
            .addBreadcrumb(new GenericBreadcrumb("Starting RefreshImapPushersJob", "Job"));

        // Refresh first, then schedule the next run, so each run keeps the periodic chain going.
        pushController.refreshImapPushers();
        pushController.scheduleRefreshImapPushers();
        // Always reports success, so evernotejob never reschedules this run with backoff;
        // continuity depends only on the explicit reschedule.
        return Result.SUCCESS;
    }

    /**
     * Schedules a job to refresh pushers.
     *
     * @param afterSeconds The number of seconds the job should be delayed by.
     */
    public static void schedule(final long afterSeconds) {
        // Seconds are converted to milliseconds; for example 60 gives a window of 60000 to 61000
        // ms.
        ComponentProvider.getApplicationComponent().getCrashManager()
            .addBreadcrumb(new GenericBreadcrumb("Schedule RefreshImapPushersJob", "Job"));

        // Execution window starts after the given delay and lasts one second
        new JobRequest.Builder(RefreshImapPushersJob.TAG)
                .setExecutionWindow(afterSeconds * 1000L, (afterSeconds + 1L) * 1000L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }

    public static void cancelJob() {
        // Cancelling goes through the command executor so the JobManager call does not run on the
        // caller's thread.
        new RxCommandExecutor().execute(() ->
                JobManager.instance().cancelAllForTag(TAG));
    }
}
