/*
 * Maps a job tag to a fresh job instance for the job framework. Both outbox tags map to
 * OutboxProcessorJob, which tells them apart by the retry extras, and both background-update tags
 * map to PushJob. Any unknown tag gets null, meaning this creator does not handle it.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class MessengerJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        switch (tag){
            case OutboxProcessorJob.TAG:
            case OutboxProcessorJob.NO_NETWORK_TAG:
                return new OutboxProcessorJob();
            case HIDFetchHandlerJob.TAG:
                return new HIDFetchHandlerJob();
            case "push-upload":
                return new PushTokenHandlerJob();
            case "no-network-background-update":
            case "network-background-update":
                return new PushJob();
            case PresenceOfflineJob.TAG:
                return new PresenceOfflineJob();
            case "real-emotion-sync-one-run":
                return new RealEmotionSyncJob();
            case "UpdateCleanUpJob":
                return new UpdateCleanUpJob();
            default:
                return null;
        }
    }
}
