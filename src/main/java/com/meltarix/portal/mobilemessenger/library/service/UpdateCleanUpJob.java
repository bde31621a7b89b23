/*
 * Schedules and runs a one-time background job that hands its work to the UpdateCleanUpJobRunnable
 * supplied by the library component. scheduleRun attaches the reset version as an extra, and the
 * runnable reads it back under the same key.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.concurrent.TimeUnit;

public class UpdateCleanUpJob extends Job {
    private static final String LOG_TAG = UpdateCleanUpJob.class.getSimpleName();
    private static final long EXECUTION_WINDOW_DELAY_START = 1;
    /**
     * The execution window runs from 1 ms to 100 seconds (100,000 ms) after scheduling.
     */
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(100);

    public static final String TAG = "UpdateCleanUpJob";

    public static final String EXTRA_RESET_AGENDA_VERSION = "extra_reset_agenda_version";
    private static final int RESET_AGENDA_VERSION = 102500000;


    public static void scheduleRun() {
        LogUtils.d(LOG_TAG, "Scheduling one time task");

        final PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putInt(EXTRA_RESET_AGENDA_VERSION, RESET_AGENDA_VERSION);
        // The job is identified by TAG, may run on any network type, and is queued asynchronously
        // so the caller is not blocked.
        new JobRequest.Builder(TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .addExtras(extras)
                .build()
                .scheduleAsync();
    }

    @Override
    public Result onRunJob(Params params) {
        // If the module is not ready, the job still reports success and does no clean-up for that
        // run.
        if (MessengerModule.INSTANCE.isModuleReady()) {
            return MessengerModule.INSTANCE.getLibComponent().updateCleanJobRunnable().onRun(params);
        } else {
            //nothing to do
            return Result.SUCCESS;
        }
    }
}
