/*
 * Schedules the module's jobs through the job library's request builder. Config jobs are periodic
 * and are only added when no request for their tag exists yet. The item transfer, quota and
 * clean-up jobs are one-shot requests that replace any pending request with the same tag. Each
 * request is built and queued asynchronously, and ModuleJobCreator must know every tag used here
 * to turn a request into a job.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ModuleJobScheduler {

    @Inject
    RxCommandExecutor commandExecutor;

    public ModuleJobScheduler() {
        ComponentProvider.getApplicationComponent().inject(this);

    }

    /**
     * Period between runs of the config jobs: 15 minutes in debug builds, 3 hours otherwise.
     */
    private long getPeriodicJobInterval() {
        return HostBuildConfig.isDebug() ?
                TimeUnit.MINUTES.toMillis(15) :
                TimeUnit.HOURS.toMillis(3);
    }

    /**
     * Flex window at the end of each period in which the run may happen: 5 minutes in debug
     * builds, 15 minutes otherwise. For example, in a release build a job runs somewhere in the
     * last 15 minutes of each 3 hour period.
     */
    private long getPeriodicJobFlex() {
        return HostBuildConfig.isDebug() ?
                TimeUnit.MINUTES.toMillis(5) :
                TimeUnit.MINUTES.toMillis(15);
    }

    /**
     * Schedules an item transfer job.
     * @param jobTag          A job tag which determines what should the job do.
     *                        For now it is {@link UploadServiceStartingJob} and {@link DownloadServiceStartingJob}
     * @param networkType     The {@link JobRequest.NetworkType}
     * @param requiresCharging True if charging should be required.
     * @param windowStart     The window start delay.
     */
    public void scheduleItemTransferJob(final String jobTag,
                                        final JobRequest.NetworkType networkType,
                                        final boolean requiresCharging,
                                        final long windowStart) {

        Timber.d("Scheduling transfer job of type: %s", jobTag);
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("Scheduling TransferServiceStartingJob", "ACLOUD-441"));
        // Only the two service starting tags are accepted. Any other tag, including null, throws
        // after the log line and breadcrumb have been written.
        if (!UploadServiceStartingJob.TAG.equals(jobTag) && !DownloadServiceStartingJob.TAG.equals(jobTag)) {
            throw new IllegalArgumentException("Provided job tag does not seem to be one of Item Transfer Service starting job.");
        }

        // The window is one second long from windowStart; for example, a windowStart of 5000 gives
        // a run between 5000 and 6000 ms from now. Update-current replaces an earlier pending
        // request for the same tag. Enforced requirements keep the job from running until the
        // network and charging conditions hold.
        new JobRequest.Builder(jobTag)
                .setExecutionWindow(windowStart, windowStart + TimeUnit.SECONDS.toMillis(1))
                .setRequiredNetworkType(networkType)
                .setRequiresCharging(requiresCharging)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync();

    }

    public void scheduleConfigDownloadJobs() {
        schedulePeriodicJob("download_config_job_tag");
        schedulePeriodicJob("CocosConfigJob");
        schedulePeriodicJob(DownloadPclConfigJob.TAG);
    }

    /**
     * Checking for an existing request first keeps repeated calls from replacing a live periodic
     * request and restarting its period.
     */
    private void schedulePeriodicJob(String tag) {
        Timber.d("Scheduling the %s.", tag);
        boolean jobRequestMissing = JobManager.instance().getAllJobRequestsForTag(tag).isEmpty();
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("Scheduling Periodic job: " + tag + ", jobRequestMissing: "
                + jobRequestMissing, "cocos"));
        if (jobRequestMissing) {
            new JobRequest.Builder(tag)
                    .setPeriodic(getPeriodicJobInterval(), getPeriodicJobFlex())
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setUpdateCurrent(true)
                    .setRequirementsEnforced(true)
                    .build()
                    .scheduleAsync();
        }
    }

    /**
     * The account id travels in the extras under the key IncreaseQuotaJob reads back, and an empty
     * id makes that job fail at once. Backoff is linear from 30 seconds, so after RESCHEDULE
     * results the retries come roughly 30, 60 and 90 seconds later. The 1 to 3 ms window lets the
     * first attempt run as soon as a connection is present.
     */
    public void scheduleIncreaseQuotaJob(String accountUid) {
        Timber.d("Scheduling the IncreaseQuotaJob with %s accountUid", accountUid);
        final PersistableBundleCompat bundle = new PersistableBundleCompat();
        bundle.putString(IncreaseQuotaJob.ACCOUNT_UID_KEY, accountUid);

        new JobRequest.Builder(IncreaseQuotaJob.TAG)
                .setExtras(bundle)
                .setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobRequest.BackoffPolicy.LINEAR)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(1L, 3L)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync();
    }

    /**
     * This request has no network requirement and does not enforce requirements. The 1 to 3 ms
     * window asks for an almost immediate run, and update-current replaces any pending clean-up
     * request.
     */
    public void schedulePublicStorageCleanUpJob() {
        Timber.d("Scheduling the publicStorageCleanUpJob");

        new JobRequest.Builder(PublicStorageCleanUpJob.TAG)
                .setExecutionWindow(1L, 3L)
                .setUpdateCurrent(true)
                .build()
                .scheduleAsync();
    }
}
