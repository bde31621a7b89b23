/*
 * Job that starts PollIntentService as a foreground service when run. schedule sets a single run a
 * given number of seconds ahead, and cancelJob removes every pending request under TAG.
 */
package com.meltarix.portal.poll;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.service.ServiceStarter;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

public class PollJob extends Job {

    public static final String TAG = "PollJob.TAG";

    @Override
    @NonNull
    protected Result onRunJob(@NonNull final Params params) {
        ComponentProvider.getApplicationComponent().getCrashManager()
            .addBreadcrumb(new GenericBreadcrumb("Starting PollJob", "Job"));

        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        // The job only launches the service and reports success at once; the poll's outcome never
        // reaches the job result.
        ServiceStarter.startServiceAsForeground(context, new Intent(context, PollIntentService.class));
        return Result.SUCCESS;
    }

    public static void schedule(int nextPollSeconds) {
        ComponentProvider.getApplicationComponent().getCrashManager()
            .addBreadcrumb(new GenericBreadcrumb("Schedule PollJob", "Job"));

        // For example, 300 seconds gives a window of 300000 to 301000 ms, one second wide;
        // setUpdateCurrent replaces any pending request with this tag, so only the latest time
        // stays.
        int nextStartMs = nextPollSeconds * 1000;
        new JobRequest.Builder(TAG).setExecutionWindow(nextStartMs, nextStartMs + 1000)
            .setUpdateCurrent(true)
            .build().scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }

    public static void cancelJob() {
        RxCommandExecutor sExecutorService = new RxCommandExecutor();
        sExecutorService.execute(() -> JobManager.instance().cancelAllForTag(TAG));
    }
}
