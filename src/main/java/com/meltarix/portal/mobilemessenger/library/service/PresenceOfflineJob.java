/*
 * Background job under the PresenceOfflineTaskService tag that runs the presence-offline runnable
 * from the library component. schedule asks for a run 10 to 15 s from now, with a connected
 * network enforced, and replaces any pending request of the same tag. cancelTask clears that tag
 * on the io scheduler without blocking the caller and only logs the outcome.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.schedulers.Schedulers;

public class PresenceOfflineJob extends Job {
    public static final String TAG = "PresenceOfflineTaskService";
    private static final long EXECUTION_WINDOW_DELAY_START = TimeUnit.SECONDS.toMillis(10);
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(15);

    @Override
    public Result onRunJob(Params params) {
        if (MessengerModule.INSTANCE.isModuleReady()) {
            return MessengerModule.INSTANCE.getLibComponent().presenceOfflineJobRunnable().onRun(params);
        }
        // An unready module ends the run as FAILURE rather than RESCHEDULE.
        return Result.FAILURE;
    }

    public static void schedule() {
        new JobRequest.Builder(TAG)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build()
                .scheduleAsync();
    }

    static void cancelTask(AndroidJobManager jobManager) {
        Completable.fromAction(() -> jobManager.get().cancelAllForTag(TAG)).subscribeOn(Schedulers.io())
                .subscribe(() -> LogUtils.d(TAG, "Job canceled"),
                        e -> LogUtils.e(TAG, e.getMessage()));
    }

}
