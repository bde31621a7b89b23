package com.meltarix.portal.androidbraintracker;

import com.evernote.android.job.JobManager;

/**
 * Holds the JobManager the tracker was built with, for the jobs that send the events.
 */
final class AndroidJobManager {

    private static AndroidJobManager instance;

    private final JobManager jobManager;

    private AndroidJobManager(JobManager jobManager) {
        this.jobManager = jobManager;
    }

    static synchronized void create(JobManager jobManager) {
        instance = new AndroidJobManager(jobManager);
    }

    static synchronized AndroidJobManager instance() {
        return instance;
    }

    JobManager get() {
        return jobManager;
    }
}
