/*
 * Holds one shared scheduling callback that reports a failed job scheduling as a handled crash
 * labelled with the job's tag.
 */
package com.meltarix.portal.evernotejob;

import com.evernote.android.job.JobRequest;
import com.meltarix.portal.trackingcrashes.HandledCrashCreator;

public class HandledCrashJobScheduleCallback {
    public static final JobRequest.JobScheduledCallback CALLBACK = (jobId, tag, exception) -> {
        // The job library passes -1 as the job id when scheduling failed; any successful id is
        // ignored here.
        if (jobId == -1) {
            HandledCrashCreator.submitHandledCrash(exception, "Failed Scheduling Job " + tag);
        }
    };

    private HandledCrashJobScheduleCallback() {
        //HIDE DEFAULT PUBLIC CONSTRUCTOR
    }
}
