/*
 * Reports the progress of preparing a media file for upload: a progress value, original and
 * transcoded sizes, and the media URI, all final.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import android.net.Uri;

import java.util.concurrent.Future;

public class FilePrepForUploadProgressEvent {

    public final double progress;

    public final long sizeOriginal;

    public final long sizeTranscoded;

    public final Uri mediaUri;

    /**
     * Boxed and non-final, so it stays null until a holder assigns an estimate after construction.
     */
    public Long estimatedVideoTargetSize;

    @SuppressWarnings("PMD:NullAssignmentRule")
    public Future<Void> processingFuture = null;

    public FilePrepForUploadProgressEvent(
            double progress, long sizeOriginal, long sizeTranscoded, Uri mediaUri) {
        this.progress = progress;
        this.sizeOriginal = sizeOriginal;
        this.sizeTranscoded = sizeTranscoded;
        this.mediaUri = mediaUri;
    }
}
