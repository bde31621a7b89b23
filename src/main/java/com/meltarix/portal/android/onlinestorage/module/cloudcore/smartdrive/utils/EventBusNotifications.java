/*
 * Turns download and upload lifecycle callbacks into progress events on the default EventBus, each
 * tagged with a numeric status code. Most callbacks post only when some subscriber is registered
 * for that event class. Upload start instead posts a sticky event unconditionally, so a subscriber
 * that registers later still receives the most recent start.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.DownloadProgressEvent;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.UploadProgressEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementation of a {@link SmartDriveNotifications} implementation using the
 * EventBus to communicate the events to registered subscribers.
 * Currently event status of uploads & downloads is implemented.
 */
public class EventBusNotifications implements SmartDriveNotifications {

    @Override
    public void notifyDownloadCacheHit(String tempFile) {
        // The subscriber check skips building and posting the event when nobody listens for
        // download progress.
        if (EventBus.getDefault().hasSubscriberForEvent(DownloadProgressEvent.class)) {
            EventBus.getDefault().post(new DownloadProgressEvent(tempFile, 5));
        }
    }

    @Override
    public void notifyDownloadSuccess(String tempFile) {
        if (EventBus.getDefault().hasSubscriberForEvent(DownloadProgressEvent.class)) {
            EventBus.getDefault().post(new DownloadProgressEvent(tempFile, 3));
        }
    }

    @Override
    public void notifyDownloadCancelled(String tempFile, String fileName) {
        if (EventBus.getDefault().hasSubscriberForEvent(DownloadProgressEvent.class)) {
            EventBus.getDefault().post(
                    new DownloadProgressEvent(tempFile, 6, fileName));
        }
    }

    @Override
    public void notifyDownloadError(String tempFile, String name) {
        if (EventBus.getDefault().hasSubscriberForEvent(DownloadProgressEvent.class)) {
            EventBus.getDefault().post(new DownloadProgressEvent(tempFile, 7, name));
        }
    }

    @Override
    public void notifyDownloadStart(String downloadId, long contentLength, String name) {
        if (EventBus.getDefault().hasSubscriberForEvent(DownloadProgressEvent.class)) {
            // This constructor takes the status code first, then name, length and id, unlike the
            // tempFile-first constructors above.
            EventBus.getDefault().post(new DownloadProgressEvent(1, name, contentLength, downloadId));
        }
    }

    @Override
    public void notifyDownloadProgress(String downloadId, int percentage, String tempFile, String name, long contentLength) {
        if (EventBus.getDefault().hasSubscriberForEvent(DownloadProgressEvent.class)) {
            // Arguments are positional: the id, temp file, length, percentage and name must keep
            // this order to match the constructor.
            EventBus.getDefault().post(new DownloadProgressEvent(2,
                    downloadId, tempFile, contentLength, percentage, name));
        }
    }

    @Override
    public void notifyUploadSuccess() {
        if (EventBus.getDefault().hasSubscriberForEvent(UploadProgressEvent.class)) {
            EventBus.getDefault().post(new UploadProgressEvent(12));
        }
    }

    @Override
    public void notifyUploadCancelled(String uploadId) {
        if (EventBus.getDefault().hasSubscriberForEvent(UploadProgressEvent.class)) {
            EventBus.getDefault().post(
                    new UploadProgressEvent(14, uploadId));
        }
    }

    @Override
    public void notifyUploadStart(long contentLengthAsLong, String uploadId, String name) {
        // EventBus keeps only the latest sticky event per type, so each start replaces the
        // previous sticky UploadProgressEvent.
        EventBus.getDefault().
                postSticky(new UploadProgressEvent(10, uploadId, contentLengthAsLong, name));
    }

    @Override
    public void notifyUploadProgress(int percentage, String tempFile, String uploadId, String name,
                                     long contentLength, boolean canceled) {
        if (EventBus.getDefault().hasSubscriberForEvent(UploadProgressEvent.class)) {
            // The name comes before the temp file here, which is the reverse of the download
            // progress event.
            EventBus.getDefault().post(
                    new UploadProgressEvent(11,
                            name, tempFile, contentLength, percentage, uploadId));
        }
    }

}
