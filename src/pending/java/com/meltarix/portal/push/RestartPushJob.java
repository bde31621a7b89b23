package com.meltarix.portal.push;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

import timber.log.Timber;

/**
 * This is a job to be scheduled through evernotejob intended to (re)start IMAP push notifications.
 * See {@link RefreshImapPushersJob} for the reason of this job.
 *
 * <p>To restart push notification this job will request a stop to the pushers should it be running
 * and then the scheduling of pushers.
 */
public class RestartPushJob extends Job {
    public static final String TAG = "RestartPushJob.RESTART_PUSHERS";
    private static final String FORCE_REGISTRATION_EXTRA = "force_registration";

    private final PushController pushController = new PushController();

    @Override
    protected Result onRunJob(Params params) {
        ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(new GenericBreadcrumb("Starting RestartPushJob", "Job"));
        Timber.i("Rescheduling pushers");

        // Pushers are stopped before setup so old and new pushers never run side by side.
        pushController.stopImapPushersNow();
        // The flag comes from the job extras stored when the job was scheduled.
        pushController.setupPushers(shouldForceRegistration(params));
        // Restarting also reschedules the periodic refresh so pushes stay alive afterwards.
        pushController.scheduleRefreshImapPushers();

        return Result.SUCCESS;
    }

    private boolean shouldForceRegistration(Params params) {
        PersistableBundleCompat persistableBundleCompat = params.getExtras();

        // Extras without the flag count as no forced registration.
        return persistableBundleCompat.getBoolean(FORCE_REGISTRATION_EXTRA, false);
    }

    public static void schedule(boolean forceRegistration) {
        ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(new GenericBreadcrumb("Schedule RestartPushJob", "Job"));

        final PersistableBundleCompat bundleCompat = new PersistableBundleCompat();
        bundleCompat.putBoolean(FORCE_REGISTRATION_EXTRA, forceRegistration);

        // The 1–2 ms window means "as soon as possible" once a network connection exists;
        // update-current collapses repeated restarts into one pending job.
        new JobRequest.Builder(TAG)
                .setExecutionWindow(1L, 2L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(bundleCompat)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .setBackoffCriteria(30_000, JobRequest.BackoffPolicy.LINEAR)
                .build()
                .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }
}
