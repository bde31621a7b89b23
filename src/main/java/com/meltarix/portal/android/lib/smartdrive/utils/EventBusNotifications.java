package com.meltarix.portal.android.lib.smartdrive.utils;

import com.meltarix.portal.android.lib.smartdrive.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SmartDriveNotifications by posting ProgressEvent objects to the default EventBus.
 * Each method first checks that a subscriber is registered for ProgressEvent and otherwise does
 * nothing, so no event is built when nobody listens. Each callback passes its own numeric code as
 * the first constructor argument, with download codes below 10 and upload codes from 10 up. These
 * codes must stay in step with whatever reads ProgressEvent.
 */
public class EventBusNotifications implements SmartDriveNotifications {
    @Override
    public void notifyDownloadCacheHit() {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            // Cache hit and download success send only the code, with no resource name.
            EventBus.getDefault().post(new ProgressEvent(5));
        }
    }

    @Override
    public void notifyDownloadSuccess() {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            EventBus.getDefault().post(new ProgressEvent(3));
        }
    }

    @Override
    public void notifyDownloadCancelled(String resource) {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            // Cancel and error pass the resource string as the second argument.
            EventBus.getDefault().post(new ProgressEvent(6, resource));
        }
    }

    @Override
    public void notifyDownloadError(String resource) {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            EventBus.getDefault().post(new ProgressEvent(7, resource));
        }
    }

    @Override
    public void notifyDownloadStart(long fileSize, String currentDownloadResourceName) {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            EventBus.getDefault().post(new ProgressEvent(1,
                    currentDownloadResourceName, fileSize));
        }
    }

    @Override
    public void notifyDownloadProgress(int progress, String currentDownloadResourceKey, String currentDownloadResourceName, long fileSize, String currentDownloadDestinationPath) {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            // The arguments are reordered from the method signature: code, destination path,
            // resource key, file size, progress, then name.
            ProgressEvent progressEvent = new ProgressEvent(2,
                    currentDownloadDestinationPath,
                    currentDownloadResourceKey,
                    fileSize,
                    progress,
                    currentDownloadResourceName);
            EventBus.getDefault().post(progressEvent);
        }
    }

    @Override
    public void notifyUploadSuccess() {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            EventBus.getDefault().post(new ProgressEvent(12));
        }
    }

    @Override
    public void notifyUploadCancelled(String currentUploadResourceName) {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            EventBus.getDefault().post(new ProgressEvent(14, currentUploadResourceName));
        }
    }

    @Override
    public void notifyUploadStart(long fileSize, String currentUploadResourceName) {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            // Uses the same code, name and size shape as the download start event.
            EventBus.getDefault().post(new ProgressEvent(10,
                    currentUploadResourceName,
                    fileSize));
        }
    }

    @Override
    public void notifyUploadProgress(int progress, String currentUploadResourceKey, String currentUploadResourceName,
                                     String currentUploadUri, long fileSize, boolean isSpacePushout) {
        if (EventBus.getDefault().hasSubscriberForEvent(ProgressEvent.class)) {
            // Uses the download progress layout, with the upload URI in the slot that download
            // progress fills with the destination path.
            ProgressEvent progressEvent = new ProgressEvent(11,
                    currentUploadUri,
                    currentUploadResourceKey,
                    fileSize,
                    progress,
                    currentUploadResourceName
            );
            EventBus.getDefault().post(progressEvent);
        }
    }
}
