/*
 * Background job under the hid-fetch tag that runs the HID fetch runnable taken from the library
 * component. scheduleRun asks for a run between 1 ms and 5 s from now, with a connected network
 * enforced, and replaces any pending request with the same tag.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

import java.util.concurrent.TimeUnit;

public class HIDFetchHandlerJob extends Job {

    public static final String TAG = "hid-fetch";
    private static final long EXECUTION_WINDOW_DELAY_START = 1L;
    private static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(5);

    public static void scheduleRun() {
        new JobRequest.Builder(TAG)
                .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .scheduleAsync();
    }

    @Override
    protected Result onRunJob(Params params) {
        if (MessengerModule.INSTANCE.isModuleReady()) {
            return MessengerModule.INSTANCE.getLibComponent().hidFetchJobRunnable().onRun(params);
        }
        // When the module is not ready yet, the job framework is asked to retry later instead of
        // failing the run.
        return Result.RESCHEDULE;
    }

}
