/*
 * Locks the app's PIN lock after a delay, using an exact android-job request under TAG. schedule
 * queues the run and replaces any pending request with the same tag. When the job fires, onRunJob
 * sets the PIN lock manager to locked. cancelJob drops every pending run for the tag.
 */
package com.meltarix.portal.ui.pinlock;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback;
import com.meltarix.portal.injection.ComponentProvider;

public class LockAppJob extends Job {
    public static final String TAG = "LockAppJob";

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        ComponentProvider.getApplicationComponent().getPinlockMananger().setLocked();
        return Result.SUCCESS;
    }

    public static void schedule(int intervalMs) {
        // intervalMs is the delay from now. Because of setUpdateCurrent(true), calling this again
        // restarts the countdown instead of adding a second job.
        new JobRequest.Builder(TAG)
                    .setExact(intervalMs)
                    .setUpdateCurrent(true)
                    .build()
                    .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }

    public static void cancelJob() {
        // The cancel call is passed to RxCommandExecutor rather than run inline in the caller.
        new RxCommandExecutor().execute(() -> {
            JobManager.instance().cancelAllForTag(TAG);
        });
    }
}
