/*
 * Reports that preparing a file for upload stopped, either because the user cancelled it or
 * because of an exception, with an int error message resource id and the affected media URI.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import android.net.Uri;

public class FilePrepForUploadFailureEvent {

    public final boolean canceledByUser;
    public final Exception exception;
    public final int errorMsgResId;
    public final Uri mediaFileUri;

    public FilePrepForUploadFailureEvent(
            boolean canceledByUser, Exception e, int errorMsgResId, Uri mediaFileUri) {
        this.canceledByUser = canceledByUser;
        this.exception = e;
        this.errorMsgResId = errorMsgResId;
        this.mediaFileUri = mediaFileUri;
    }
}
