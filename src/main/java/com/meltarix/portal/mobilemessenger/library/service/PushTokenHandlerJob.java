package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.concurrent.TimeUnit;

/**
 * Android Job that sends the push token to the push indication service.
 */
public class PushTokenHandlerJob extends Job {

    public static final String TAG = "push-upload";

    private static final long EXECUTION_WINDOW_DELAY_START = 1L;
    /**
     * The job may start between 1 ms and 5 s after scheduling, once a network connection exists.
     */
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(5L);

    /**
     * Starts to send the push token to the push indication service.
     *
     * @param pushToken A new push token to send to the push indication service.
     */
    public static void scheduleRun(String pushToken) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString(PushTokenJobRunnable.ARG_PUSH_TOKEN, pushToken);

        new JobRequest.Builder(PushTokenHandlerJob.TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .setExtras(extras)
                .build()
                .scheduleAsync();
    }

    @Override
    public Result onRunJob(Params params) {
        if (MessengerModule.INSTANCE.isModuleReady()) {
            return MessengerModule.INSTANCE.getLibComponent().pushTokenJobRunnable().onRun(params);
        }

        // Unlike PushJob, a module that is not ready ends this run with no retry.
        return Result.FAILURE;
    }
}
