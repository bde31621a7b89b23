package com.meltarix.portal.push;

/**
 * Uses evernotejob to schedule and cancel jobs.
 */
public class PushJobScheduler {

    /**
     * Cancels every pending refresh job by tag; the cancel runs asynchronously, so it may not have
     * finished on return.
     */
    public void cancelImapPusherJob() {
        RefreshImapPushersJob.cancelJob();
    }

    /**
     * Schedules a job to refresh pushers.
     *
     * @param afterSeconds The number of seconds the job should be delayed by.
     */
    public void requestRefreshPushersJob(int afterSeconds) {
        // Widened to long; replaces any pending refresh job rather than adding another.
        RefreshImapPushersJob.schedule(afterSeconds);
    }
}
