/*
 * Checks a video's bitrate before sending and reports the outcome only through exceptions.
 * transcode reads the bitrate from the descriptor given to the constructor and throws
 * TranscodingNotRequiredException when the bitrate is missing or at most MAX_BITRATE. It throws
 * NotEnoughSpaceException when the output directory reports zero usable bytes, and a plain
 * TranscodingException otherwise. Every path through transcode ends in one of these exceptions, so
 * callers tell the cases apart by exception type, and all of them are IOExceptions.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Decides whether a video must be shrunk before it is sent. Videos up to {@link #MAX_BITRATE} go as
 * they are ({@link TranscodingNotRequiredException}); re-encoding larger ones is not available here
 * and fails with a {@link TranscodingException}.
 */
public class VideoTranscoder {

    /**
     * Bits per second, compared with the bitrate metadata: 1500000 stays at or under it, while
     * 2500000 goes over.
     */
    static final int MAX_BITRATE = 2_000_000;

    public static class TranscodingException extends IOException {
        public TranscodingException(String message) {
            super(message);
        }
    }

    public static class TranscodingNotRequiredException extends TranscodingException {
        public TranscodingNotRequiredException() {
            super("video is small enough");
        }
    }

    public static class TranscodingCanceledException extends TranscodingException {
        public TranscodingCanceledException() {
            super("transcoding canceled");
        }
    }

    public static class NotEnoughSpaceException extends TranscodingException {
        public NotEnoughSpaceException() {
            super("not enough space for the transcoded video");
        }
    }

    private final FileDescriptor source;
    private final File outputDirectory;

    public VideoTranscoder(FileDescriptor source, File outputDirectory) {
        this.source = source;
        this.outputDirectory = outputDirectory;
    }

    /**
     * @return the transcoded file in the output directory
     */
    public File transcode(Uri videoUri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String bitrate;
        try {
            retriever.setDataSource(source);
            bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        } catch (RuntimeException e) {
            throw new TranscodingException("unreadable video " + videoUri);
        } finally {
            // Released in finally so the retriever's resources are freed even when setDataSource
            // or extraction throws.
            retriever.release();
        }
        // A missing bitrate is treated like a small one.
        if (bitrate == null || Integer.parseInt(bitrate) <= MAX_BITRATE) {
            throw new TranscodingNotRequiredException();
        }
        if (outputDirectory.getUsableSpace() == 0) {
            throw new NotEnoughSpaceException();
        }
        throw new TranscodingException("re-encoding not available for " + videoUri);
    }
}
