/*
 * Background job that drains the stored events to the tracking server. sendPendingURLs schedules
 * the job for when a network is connected, and onRunJob reads every stored row and packs
 * consecutive rows into segments sized to fit the batch size. Each segment is sent as base URL,
 * segment and send time, and its rows are deleted only after that request returns. A base URL that
 * is not ready or an IOException stops the loop and asks for a reschedule, so unsent rows stay
 * stored.
 */
package com.meltarix.portal.androidbraintracker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BrainURLSender extends Job {

    public static final String TAG = "BrainURLSender";

    static final String KEY_DEBUG = "debug";
    private static final long EXECUTION_WINDOW_DELAY_START = 1L;
    static final long EXECUTION_WINDOW_DELAY_END = TimeUnit.SECONDS.toMillis(30);

    /**
     * The debug flag travels in the job extras because the job runs later, in an instance made by
     * BrainTrackerJobCreator, and reads it back in onRunJob.
     */
    static void sendPendingURLs(boolean debug) {
        PersistableBundleCompat bundleCompat = new PersistableBundleCompat();
        bundleCompat.putBoolean(KEY_DEBUG, debug);

        // setUpdateCurrent(true) makes repeated flushes update the one pending request instead of
        // queueing more; the window lets the job start between 1 ms and 30 s after scheduling.
        new JobRequest.Builder(TAG)
            .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
            .setExecutionWindow(EXECUTION_WINDOW_DELAY_START, EXECUTION_WINDOW_DELAY_END)
            .setUpdateCurrent(true)
            .addExtras(bundleCompat)
            .build()
            .scheduleAsync();
    }

    static void cancelAllTasks() {
        AndroidJobManager.instance().get().cancelAllForTag(TAG);
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {

        // A missing extra falls back to false, so logging stays off.
        final boolean debug = params.getExtras().getBoolean(KEY_DEBUG, false);

        BrainEventsRepo repo = BrainEventsRepo.getInstance(getAndroidContext(), debug);
        BaseURLCreator baseURLCreator = repo.getBaseURLCreator();
        // The creator lives only in the repo's memory and is set by BrainTracker.Builder.build, so
        // it is null when no tracker was built in this process; the job returns FAILURE rather
        // than RESCHEDULE.
        if (baseURLCreator == null) {
            logDebug("BaseURLCreator is null, probably a configuration failure", debug);
            return Result.FAILURE;
        }
        BrainHTTPClient httpClient = createClient();

        String urlToSend = null;
        try {
            // The limit is estimated once per run from a base URL for the current time, while each
            // segment is later sent with the base URL for its first event's time.
            int estimatedLimit = calculateEstimatedEventsLengthLimit(baseURLCreator, repo);
            List<EventsSegment> eventSegments = createSegments(
                repo.getAllEvents(), estimatedLimit
            );

            for (EventsSegment segment : eventSegments) {
                String baseURL = baseURLCreator.createBaseURL(
                    segment.usedEvents.get(0).timestamp
                );

                urlToSend = baseURL + segment.urlSegment + createSendTimeString();

                logDebug("Sending URL: " + urlToSend, debug);
                httpClient.sendURL(urlToSend);

                logDebug("Success, removing " + segment.usedEvents.size() + " events", debug);
                // Rows are removed right after their own segment is sent, so a failure on a later
                // segment leaves only the unsent rows for the next run.
                repo.removeEvents(segment.usedEvents);
            }
        } catch (BaseURLCreator.BaseURLNotReadyException | IOException e) {
            if (debug) {
                Log.e(BrainTracker.LOG_TAG, "Failed to send URL: " + urlToSend, e);
            }
            return Result.RESCHEDULE;
        }

        logDebug("Sent all URLs, success", debug);
        return Result.SUCCESS;
    }

    private int calculateEstimatedEventsLengthLimit(BaseURLCreator baseURLCreator,
                                                    BrainEventsRepo repo)
    {
        int baseURLLen = baseURLCreator.createBaseURL(
            System.currentTimeMillis()
        ).length();
        int sendTimeLen = createSendTimeString().length();

        // Example: a batch size of 1000, a 40-char base URL and "?t=" plus a 13-digit time (16
        // chars) leave 1000 - 40 - 16 = 944 chars for event segments.
        return repo.getBatchSize() - baseURLLen - sendTimeLen;
    }

    String createSendTimeString() {
        return "?t=" + System.currentTimeMillis();
    }

    /**
     * Packs events greedily in stored order. Each event is appended as its segment plus "&p=" and
     * its offset in ms from the segment's first event, and a segment closes when the next event
     * would pass the limit. The check runs only after appending, so an event longer than the limit
     * still gets a segment of its own.
     */
    private List<EventsSegment> createSegments(List<BrainEventRow> allEvents,
                                               int estimatedEventsLengthLimit)
    {
        List<EventsSegment> result = new ArrayList<>();
        StringBuilder oneStringBuilder = new StringBuilder();
        List<BrainEventRow> oneUsedEvents = new ArrayList<>();

        // Zero means no reference yet, so each new segment takes its first event's timestamp and
        // that event's offset is 0.
        long referenceTimestamp = 0;

        int eventsLen = allEvents.size();
        for (int i = 0; i < eventsLen; i++) {
            BrainEventRow event = allEvents.get(i);

            if (referenceTimestamp == 0) {
                referenceTimestamp = event.timestamp;
            }

            oneStringBuilder.append(event.urlSegment)
                .append("&p=")
                .append(event.timestamp - referenceTimestamp);
            // Example with a limit of 100: with 60 chars built and a next event of 30 chars at
            // offset 1500, 60 + 30 + 3 + 4 = 97 fits; with 70 chars built it is 107, and the
            // segment closes.
            oneUsedEvents.add(event);

            // Finalize segment?
            if (i == eventsLen-1 // last one
                || oneStringBuilder.length() + allEvents.get(i+1).urlSegmentLength + "&p=".length()
                    + String.valueOf(allEvents.get(i+1).timestamp - referenceTimestamp).length() > estimatedEventsLengthLimit // next one is too long
            ) {
                result.add(
                    new EventsSegment(oneStringBuilder.toString(), oneUsedEvents)
                );

                // Resetting all three starts a fresh segment; EventsSegment copied the row list,
                // so clearing it here leaves the finished segment intact.
                oneStringBuilder.setLength(0);
                oneUsedEvents.clear();
                referenceTimestamp = 0;
            }
        }

        return result;
    }

    BrainHTTPClient createClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        return new BrainHTTPClient(okHttpClient);
    }

    private void logDebug(String message, boolean debug) {
        if (debug) {
            Log.d(BrainTracker.LOG_TAG, message);
        }
    }

    /**
     * Wrapper method to allow testing without the need of getContext() from Job
     * which cannot be mocked.
     */
    @VisibleForTesting
    Context getAndroidContext() {
        return super.getContext();
    }

    private static class EventsSegment {
        final String urlSegment;
        final List<BrainEventRow> usedEvents;

        private EventsSegment(String urlSegment, List<BrainEventRow> usedEvents) {
            this.urlSegment = urlSegment;
            // The copy is needed because createSegments reuses and clears the list it passes in.
            this.usedEvents = new ArrayList<>(usedEvents);
        }
    }
}
