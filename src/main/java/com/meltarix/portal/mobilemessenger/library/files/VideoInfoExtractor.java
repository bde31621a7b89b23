/*
 * Prepares a picked video for upload by producing an encrypted JPEG thumbnail and an encrypted MP4
 * copy of it, both stored as XFile objects. A Uri is opened through the content resolver, or
 * through a file lookup if that fails, and then passed through VideoTranscoder. The resulting
 * descriptors are kept in fields and shared between the two public methods. Whichever of
 * getThumbnail and getFullFile runs first for a Uri opens the descriptors and leaves them open.
 * The next call for the same Uri reuses them and then releases them. While encrypting, progress
 * events from 0.7 to 1.0 are posted on the EventBus, and each event carries a future that can be
 * cancelled to stop the encryption.
 */
package com.meltarix.portal.mobilemessenger.library.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.VisibleForTesting;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.CryptoListener;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadProgressEvent;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.VideoTranscoder;
import com.meltarix.portal.mobilemessenger.library.utils.VideoUtils;
import com.meltarix.portal.mobilemessenger.util.IOUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;

public class VideoInfoExtractor extends FileInfoExtractor {

    private static final String LOG_TAG = "ImageInfoExtractor";

    private Context context;
    private EventBus eventBus;

    /**
     * Uri whose descriptors are held in the fields below; wasVideoFDprepared compares against it
     * and cleanUpVideoFD resets it to null.
     */
    private Uri currentUri;
    /**
     * Null when the content resolver could not open the Uri, in which case currentVideoFD comes
     * from VideoUtils instead; cleanup closes it only when non-null.
     */
    private ParcelFileDescriptor currentVideoParcelFD;
    private FileDescriptor currentVideoFD;
    /**
     * Same object as currentVideoFD when no transcoding was needed, so the original and transcoded
     * sizes reported in progress events are then equal.
     */
    private FileDescriptor currentVideoFDTranscoded;

    // In order to properly close the transcoded stream
    private File transcodedFile;
    private FileInputStream transcodedFileInputStream;

    /**
     * Unchecked so that it can be thrown from inside the crypto progress callback and still escape
     * encryptStreamToFile once a listener cancels the progress future.
     */
    public static class EncryptionCanceledException extends RuntimeException {
    }

    public VideoInfoExtractor(Context context,
                              CryptoHelper cryptoHelper,
                              LocalCacheManager localCacheManager,
                              EventBus eventBus
    ) {
        super(cryptoHelper, localCacheManager);
        currentUri = null;
        currentVideoParcelFD = null;
        currentVideoFD = null;
        currentVideoFDTranscoded = null;

        transcodedFile = null;
        transcodedFileInputStream = null;

        this.eventBus = eventBus;
        this.context = context;
    }


    @Override
    public XFile getThumbnail(Uri videoToTranscode) throws IOException, GeneralSecurityException {
        // True only if an earlier call already opened descriptors for this exact Uri, which
        // decides both whether to open them here and whether to release them at the end.
        boolean wasVideoFDprepared = wasVideoFDprepared(videoToTranscode);

        if (!wasVideoFDprepared) {
            ensureVideoFDPrepared(videoToTranscode);
        }

        Bitmap thumbnailBm = BitmapUtils.createThumbnailFromVideo(
                context,
                currentVideoFD,
                currentVideoFDTranscoded,
                R.drawable.image_placeholder);

        // Releases the descriptors only when an earlier call opened them, so a thumbnail followed
        // by a full file for the same Uri opens and closes them exactly once.
        if (wasVideoFDprepared) {
            cleanUpVideoFD();
        }

        XFile videoToUpload = createEncryptedXFileForBitmap(XFile.FileType.THUMBNAIL, thumbnailBm);
        videoToUpload.setMimeType("image/jpeg");
        return videoToUpload;
    }

    @Override
    public XFile getFullFile(Uri videoToTranscode) throws IOException, GeneralSecurityException {
        boolean wasVideoFDprepared = wasVideoFDprepared(videoToTranscode);

        if (!wasVideoFDprepared) {
            ensureVideoFDPrepared(videoToTranscode);
        }

        // Reads both sizes from the descriptors, because the progress events report the original
        // size and the size of the file actually being encrypted.
        long size = IOUtils.getFDSize(currentVideoFD);
        long sizeTranscoded = IOUtils.getFDSize(currentVideoFDTranscoded);

        // The first event reports 0.7, then the crypto listener reports progress from 0.7 onwards.
        eventBus.post(new FilePrepForUploadProgressEvent(0.7, size, sizeTranscoded, videoToTranscode));
        CryptoListener cryptoListener = createCryptoListener(videoToTranscode, size, sizeTranscoded, eventBus);

        File dir = localCacheManager.getDirectoryCachedFiles();
        // Reads the transcoded file, or the original video when transcoding was not required,
        // because getTranscodedFileDescriptor falls back to the original descriptor.
        FileInputStream fileInputStream = new FileInputStream(currentVideoFDTranscoded);
        XFile videoToUpload;
        try {
            videoToUpload = encryptStreamToFile(dir, fileInputStream, XFile.FileType.ORIGINAL, cryptoListener);
        } catch (Exception e) {
            // On failure the descriptors are released whichever call opened them, so a failed
            // encryption leaves no descriptor or temporary transcoded file behind for this Uri.
            cleanUpVideoFD();
            throw e;
        }

        videoToUpload.setMimeType("video/mp4");

        if (wasVideoFDprepared) {
            cleanUpVideoFD();
        }

        return videoToUpload;
    }

    private void ensureVideoFDPrepared(Uri videoToTranscode) throws IOException {
        // The order matters: the parcel descriptor may be null, getFileDescriptor then falls back
        // or throws, and transcoding needs the valid descriptor. currentUri is assigned only after
        // all three steps succeed.
        currentVideoParcelFD = getVideoFileDescriptorFromContentResolver(videoToTranscode);
        currentVideoFD = getFileDescriptor(currentVideoParcelFD, videoToTranscode);
        currentVideoFDTranscoded = getTranscodedFileDescriptor(currentVideoFD, videoToTranscode);
        currentUri = videoToTranscode;
    }

    private boolean wasVideoFDprepared(Uri videoToTranscode) {
        return videoToTranscode.equals(currentUri);
    }

    /**
     * Clears the shared state so that the next call for any Uri prepares again. It also deletes
     * the temporary transcoded file, quietly closes its stream and closes the content resolver
     * descriptor.
     */
    private void cleanUpVideoFD() throws IOException {
        currentUri = null;
        currentVideoFD = null;
        currentVideoFDTranscoded = null;
        if (transcodedFile != null) {
            //noinspection ResultOfMethodCallIgnored
            transcodedFile.delete();
        }

        if (transcodedFileInputStream != null) {
            org.apache.commons.io.IOUtils.closeQuietly(transcodedFileInputStream);
        }

        if (currentVideoParcelFD != null) {
            currentVideoParcelFD.close();
        }
    }

    @VisibleForTesting
    FileDescriptor getTranscodedFileDescriptor(FileDescriptor originalFD, Uri videoToUpload) throws IOException {
        // Starts with the original descriptor so that it is returned unchanged when
        // VideoTranscoder reports that transcoding is not required.
        FileDescriptor transcodedVideoFD = originalFD;
        try {
            VideoTranscoder transcoder = new VideoTranscoder(originalFD, localCacheManager.getDirectoryTempFiles());
            // Kept in a field together with its stream so that cleanUpVideoFD can later delete the
            // file and close the stream.
            transcodedFile = transcoder.transcode(videoToUpload);
            transcodedFileInputStream = new FileInputStream(transcodedFile);
            transcodedVideoFD = transcodedFileInputStream.getFD();
        } catch (VideoTranscoder.TranscodingNotRequiredException e) {
            LogUtils.d(LOG_TAG, "No need to transcode, sending original video file");
        }
        return transcodedVideoFD;
    }

    @VisibleForTesting
    FileDescriptor getFileDescriptor(ParcelFileDescriptor videoFileDescriptorFromContentResolver, Uri provideVideoUri)
            throws IOException {
        // A null parcel descriptor means the content resolver failed, so the descriptor is looked
        // up through VideoUtils instead.
        FileDescriptor fileDescriptorFromUri = videoFileDescriptorFromContentResolver == null ?
                VideoUtils.getFileDescriptorFromFile(context, provideVideoUri) :
                videoFileDescriptorFromContentResolver.getFileDescriptor();

        // Both lookups can yield a missing or closed descriptor; either case becomes an
        // IOException naming the Uri.
        if (fileDescriptorFromUri == null || !fileDescriptorFromUri.valid()) {
            throw new IOException("Failed to get video file for uri: " + provideVideoUri);
        }
        return fileDescriptorFromUri;
    }

    @VisibleForTesting
    ParcelFileDescriptor getVideoFileDescriptorFromContentResolver(Uri uri) {
        ParcelFileDescriptor videoFileDescriptorFromContentResolver = null;
        try {
            // Opened read-only. A FileNotFoundException is logged and turned into a null result so
            // that getFileDescriptor can try the fallback lookup.
            videoFileDescriptorFromContentResolver = context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            LogUtils.e(LOG_TAG, "Failed to open the video file", e);
        }
        return videoFileDescriptorFromContentResolver;
    }

    private CryptoListener createCryptoListener(Uri currentlyProcessedUri, long originalSize, long transcodedSize, EventBus bus) {
        // The task is never run; it only serves as a cancellation flag that is handed out with
        // each progress event.
        Future<Void> cryptoFuture = new FutureTask<>(() -> null);

        return new CryptoListener() {
            // Minimum number of milliseconds between posted events, which limits how often the bus
            // is hit during encryption.
            private static final int BATCH_WINDOW = 20;
            long lastPosted = 0L;

            @Override
            public void onCryptoProgress(final long processedBytes) {
                // Cancelling the future from any event receiver makes the next progress callback
                // throw, which aborts the encryption.
                if (cryptoFuture.isCancelled()) {
                    throw new EncryptionCanceledException();
                }
                final long now = System.currentTimeMillis();

                // lastPosted starts at 0, so the first callback always posts; after that,
                // callbacks within 20 ms of the last post are dropped.
                if (now - lastPosted >= BATCH_WINDOW) {
                    lastPosted = now;
                    // Encryption covers the last 30% of the overall progress (from 0.7 to 1.0)
                    double progress = (Math.min(transcodedSize, Math.max(0, processedBytes)) * (1 - 0.7) / ((double) transcodedSize)) + 0.7;

                    // For example, with transcodedSize 1000 and processedBytes 500 the progress is
                    // 0.7 + 500 * 0.3 / 1000 = 0.85. Byte counts above 1000 clamp to 1.0 and
                    // negative counts clamp to 0.7.
                    FilePrepForUploadProgressEvent event = new FilePrepForUploadProgressEvent(progress, originalSize, transcodedSize, currentlyProcessedUri);
                    event.processingFuture = cryptoFuture;
                    bus.post(event);
                }
            }
        };
    }
}
