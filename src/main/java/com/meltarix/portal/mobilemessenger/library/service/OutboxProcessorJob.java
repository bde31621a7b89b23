/*
 * Schedules, cancels and runs outbox processing jobs under two tags: a network-required request,
 * and a no-network retry request that carries its retry count in extras. Both scheduling paths
 * first check the pending no-network requests and skip when one already holds an equal or higher
 * retry count. When the job runs, it hands its params to the outbox runnable from the library
 * component, which reads that count back.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.schedulers.Schedulers;

public class OutboxProcessorJob extends Job {

    public static final String NO_NETWORK_TAG = "OutboxProcessorTaskServiceNoNetwork";
    public static final String TAG = "OutboxProcessorTaskService";
    static final String RETRY_COUNT_KEY = "RETRY_COUNT_KEY";
    private static final long EXECUTION_WINDOW_DELAY_START = TimeUnit.SECONDS.toMillis(3);
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(60);

    public static void schedule() {
        // With a count of 0, any pending no-network request whose stored count is 0 or higher
        // suppresses this network-required request; requests lacking the extra read as -1 and
        // never do.
        if (shouldNotScheduleRequest(0)) {
            LogUtils.d(TAG, "Not rescheduling with retryCount 0");
            return;
        }
        new JobRequest.Builder(TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync();
    }

    public static void scheduleNoNetworkRequired(int retryCount) {
        if (shouldNotScheduleRequest(retryCount)) {
            LogUtils.d(TAG, "Not rescheduling with retryCount " + retryCount);
            return;
        }
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putInt(RETRY_COUNT_KEY, retryCount);

        new JobRequest.Builder(NO_NETWORK_TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .setExecutionWindow(TimeUnit.SECONDS.toMillis(retryCount), TimeUnit.SECONDS.toMillis(retryCount) + 1)
                .addExtras(extras)
                .setUpdateCurrent(true)
                .build()
                .scheduleAsync();
    }

    private static boolean shouldNotScheduleRequest(int retryCount) {
        for(JobRequest jobRequest : JobManager.instance().getAllJobRequestsForTag(NO_NETWORK_TAG)) {
            LogUtils.d(TAG,"Existing job, "+jobRequest.getExtras().getInt(RETRY_COUNT_KEY, -1));
            if(jobRequest.getExtras().getInt(RETRY_COUNT_KEY, -1) >= retryCount) {
                return true;
            }
        }
        return false;
    }

    public static void cancelTask(final AndroidJobManager jobManager) {
        // Cancellation runs on the io scheduler, so the caller does not wait; both tags are
        // cleared and the outcome is only logged.
        Completable.fromAction(() -> {
            jobManager.get().cancelAllForTag(TAG);
            jobManager.get().cancelAllForTag(NO_NETWORK_TAG);
        }).subscribeOn(Schedulers.io()).subscribe(() -> LogUtils.d(TAG, "Job canceled"),
                e -> LogUtils.e(TAG, e.getMessage()));
    }

    @Override
    protected Result onRunJob(Params params) {
        if (MessengerModule.INSTANCE.isModuleReady()) {
            return MessengerModule.INSTANCE.getLibComponent().outboxProcessorJobRunnable().onRun(params);
        }
        // An unready module gives FAILURE here rather than RESCHEDULE.
        return Result.FAILURE;
    }
}
