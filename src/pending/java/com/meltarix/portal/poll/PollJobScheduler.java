/*
 * Forwards each call to a static method of ReschedulePollJob or PollJob, so callers can hold an
 * instance instead.
 */
package com.meltarix.portal.poll;

/**
 * Wrapper for the Job Scheduler.
 */
public class PollJobScheduler {

    public void requestReschedulePollJob() {
        ReschedulePollJob.schedule();
    }

    public void requestPollJob(int nextPollSeconds) {
        PollJob.schedule(nextPollSeconds);
    }

    public void cancelPollJob() {
        PollJob.cancelJob();
    }
}
