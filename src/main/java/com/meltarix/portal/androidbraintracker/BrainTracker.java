package com.meltarix.portal.androidbraintracker;

import android.content.Context;
import android.util.Log;

import com.evernote.android.job.JobManager;

import java.io.IOException;

/**
 * Entry point for tracking events.
 *
 * Usage:
 *
 * <ul>
 *     <li>Create Instance of builder and configure it</li>
 *     <li>Call {@link Builder#build()}</li>
 *     <li>Call {@link #trackEvent(BrainEvent)} whenever a single BrainEvent needs to be tracked</li>
 *     <li>If you want to trigger transfer manually(e.g. when application moves to background) you
 *     might call {@link #flush()}</li>
 * </ul>
 */
public class BrainTracker {

    /**
     * Log tag shared by the tracker, repository and sender.
     */
    static final String LOG_TAG = "BrainTracker";

    private final BrainEventsRepo brainEventsRepo;
    private final boolean         debug;

    // ===========================================================================================
    // Build

    public static class Builder {

        private final Context        context;
        private final BaseURLCreator baseURLCreator;

        /**
         * The batch size is measured in characters and later limits each sent URL as a whole, base
         * URL included.
         */
        private int             batchSize = BrainEventsRepo.DEFAULT_BATCH_SIZE;
        private boolean         loggingEnabled = false;
        private JobManager      jobManager;

        /**
         * Starts building a BrainTracker.
         *
         * @param context        App context (will be retained).
         * @param baseURLCreator URL creator instance.
         */
        public Builder(Context context, BaseURLCreator baseURLCreator) {
            // The context passed here is used to reach the repository singleton and to create a
            // JobManager.
            this.context = context;
            this.baseURLCreator = baseURLCreator;
        }

        /**
         * Sets the amount of characters (NOT bytes!) that should be filled until we want to send
         * data to the server(s).
         *
         * @param batchSize The new recommendation for the batch size.
         * @return The same builder, ready to get build.
         */
        public Builder batchSize(int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        /**
         * Enables or disables logging.
         *
         * @param loggingEnabled True if logging is enabled, false otherwise.
         * @return The same builder, ready to get build.
         */
        public Builder loggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        /**
         * Sets the JobManager to use for async processing.
         *
         * @param jobManager The JobManager for scheduling.
         * @return The same builder, ready to get build.
         */
        public Builder jobManager(JobManager jobManager) {
            this.jobManager = jobManager;
            return this;
        }

        /**
         * Builds a new BrainTracker instance with the configuration of this Builder.
         *
         * @return The BrainTracker
         */
        public BrainTracker build() {
            // The repository is a singleton, so each build replaces the batch size and URL creator
            // for every tracker already built.
            BrainEventsRepo repo = BrainEventsRepo.getInstance(this.context, this.loggingEnabled);
            repo.setBatchSize(this.batchSize);
            repo.setBaseURLCreator(this.baseURLCreator);

            if (jobManager == null) {
                // Without an injected JobManager, one is created from the context.
                jobManager = JobManager.create(this.context);
            }

            return new BrainTracker(repo, jobManager, this.loggingEnabled);
        }
    }

    // ===========================================================================================
    // Methods

    BrainTracker(BrainEventsRepo brainEventsRepo, JobManager jobManager, boolean debug) {
        this.brainEventsRepo = brainEventsRepo;
        this.debug = debug;

        // Init android job manger:
        AndroidJobManager.create(jobManager);
    }

    /**
     * Tracks a BrainEvent.
     *
     * @param brainEvent The BrainEvent to track.
     */
    public void trackEvent(BrainEvent brainEvent) {
        logDebug("Got event: " + brainEvent);
        // The result means the batch threshold was reached, not only that the save worked; a
        // failed insert throws instead.
        boolean saved = this.brainEventsRepo.saveEvent(brainEvent);
        if (saved) {
            logDebug("Collected enough events for sending, starting the service");
            this.flush();
        }
    }

    /**
     * Manually flushes the data to the server(s).
     * <p>
     * Call this whenever you think the conditions are so that the user will probably not lose the
     * connection.
     */
    public void flush() {
        logDebug("Flushing all collected events");
        // Only schedules a job; sending happens later, once a network is connected.
        BrainURLSender.sendPendingURLs(this.debug);
    }

    /**
     * Clears all temporary data of {@link BrainTracker} during runtime.
     * <p>In other words: All queued events yet to be sent are deleted.</p>
     *
     * @throws IOException If the tracker could not be reset.
     */
    public void clearData() throws IOException {
        logDebug("Clearing BrainTracker cache");
        // Pending jobs are cancelled first, so a running job does not send events that are about
        // to be deleted.
        BrainURLSender.cancelAllTasks();
        this.brainEventsRepo.clear();
    }

    // ===========================================================================================
    // Helpers

    private void logDebug(String message) {
        if (this.debug) {
            Log.d(LOG_TAG, message);
        }
    }
}
