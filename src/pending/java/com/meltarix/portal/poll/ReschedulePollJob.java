/*
 * Job whose run asks PollController to reschedule the poll; schedule queues it for near-immediate
 * execution.
 */
package com.meltarix.portal.poll;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

public class ReschedulePollJob extends Job {

    public static final String TAG = "ReschedulePollJob.TAG";
    /**
     * A fresh PollController per job instance, built with its no-argument constructor.
     */
    private PollController pollController = new PollController();

    @Override
    @NonNull
    protected Result onRunJob(@NonNull final Params params) {
        ComponentProvider.getApplicationComponent().getCrashManager()
            .addBreadcrumb(new GenericBreadcrumb("Starting ReschedulePollJob", "Job"));

        pollController.reschedulePoll();
        return Result.SUCCESS;
    }

    /**
     * Reschedules the poll right away.
     */
    public static void schedule() {
        ComponentProvider.getApplicationComponent().getCrashManager()
            .addBreadcrumb(new GenericBreadcrumb("Schedule ReschedulePollJob", "Job"));

        // A 1 to 2 ms execution window makes the job eligible almost at once;
        // setUpdateCurrent(true) replaces a still-pending request, so repeated calls collapse into
        // one run.
        new JobRequest.Builder(TAG).setExecutionWindow(1L, 2L).setUpdateCurrent(true)
            .build().scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }
}
