package com.meltarix.portal.android.onlinestorage.tracking;

/**
 * Holds campaign constants only; the private constructor stops instantiation.
 */
public class Campaign {

    /**
     * Campaign for tracking of notification from photo upload job
     */
    public static final String PHOTO_UPLOAD_NOTIFICATION = "campaign=PhotoUploadNotification";

    public static final String PHOTO_UPLOAD_NOTIFICATION_ID = "PhotoUploadNotification";

    private Campaign() {
    }
}
