/*
 * Turns images and videos chosen for sending into encrypted local copies described by XFile
 * records, and manages the messenger's cache, regular and temp directories. An image is loaded
 * twice through Picasso, scaled to a thumbnail and an original bound, JPEG-compressed and
 * encrypted. A video is opened through the content resolver or a file path and transcoded into the
 * temp directory if needed. It is then encrypted while progress events go to EventBus, and a
 * thumbnail is taken from it. Every encrypted output goes through encryptStreamToFile into the
 * cached-files directory. The class also copies shared content into a share cache and deletes
 * files.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.CryptoListener;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.library.FileEmptyException;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadProgressEvent;
import com.meltarix.portal.mobilemessenger.util.IOUtils;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Singleton;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

@Singleton
public class LocalFileHelper {

    private static final String LOG_TAG = "LocalFileHelper";

    /**
     * Subdirectory of the module cache dir that holds encrypted outputs; the share cache sits
     * inside it.
     */
    private static final String DIRECTORY_CACHED_FILES = "messenger-cache";
    /**
     * Lives under the module files dir rather than the cache dir.
     */
    private static final String DIRECTORY_REGULAR_FILES = "messenger-regular";
    private static final String DIRECTORY_TEMP_FILES = "messenger-temp";
    /**
     * Nested inside the cached-files directory, so deleteAllFiles' flat delete removes it only
     * when it is empty.
     */
    private static final String SHARE_CACHE_DIR = "share_cache";

    /**
     * Both pixel bounds are passed as width and height with centerInside, so they cap the longer
     * side. For example, a 4000x3000 photo becomes about 1334x1000 for the original and 500x375
     * for the thumbnail; smaller images are not enlarged.
     */
    private static final int MAX_THUMBNAIL_WIDTH = 500;
    static final int MAX_ORIGINAL_WIDTH = 1334;
    /**
     * JPEG quality on the 0 to 100 scale, used for every bitmap that gets encrypted.
     */
    private static final int COMPRESSION_RATIO = 70;

    private final Directories directories;
    private final CryptoHelper cryptoHelper;
    private final Picasso picasso;
    private final Context context;

    @Inject
    public LocalFileHelper(Context context, Directories directories, CryptoHelper cryptoHelper,
                           PicassoEncrypted picassoEncrypted) {
        this.context = context;
        this.directories = directories;
        this.cryptoHelper = cryptoHelper;
        // Only the Picasso instance from PicassoEncrypted is kept; all image loading goes through
        // it.
        this.picasso = picassoEncrypted.getPicasso();
    }

    public static boolean isSendingVideoSupported() {
        // video sending requires android api >= 18
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * A null or any other media type falls through to IllegalArgumentException. Images come back
     * as thumbnail then original; videos as original then thumbnail.
     */
    public List<XFile> getMediaFilesToSend(Uri mediaUri, ChatMessage.FileMediaType mediaType) throws GeneralSecurityException, IOException {
        List<XFile> mediaFiles;
        if (mediaType == ChatMessage.FileMediaType.VIDEO) {
            mediaFiles = getVideoFilesToSend(mediaUri);
        } else if (mediaType == ChatMessage.FileMediaType.IMAGE) {
            mediaFiles = getImageFilesToSend(mediaUri);
        } else {
            throw new IllegalArgumentException("Type: " + mediaType);
        }
        return mediaFiles;
    }

    private List<XFile> getImageFilesToSend(Uri imageUri) throws GeneralSecurityException, IOException {
        List<XFile> xFiles = new ArrayList<>();
        XFile thumbnail = createXFileImage(imageUri, XFile.FileType.THUMBNAIL, MAX_THUMBNAIL_WIDTH);
        xFiles.add(thumbnail);
        XFile original = createXFileImage(imageUri, XFile.FileType.ORIGINAL, MAX_ORIGINAL_WIDTH);
        xFiles.add(original);
        return xFiles;
    }

    /**
     * Steps run in this order: get a descriptor, transcode or keep the original, encrypt it with
     * progress, post completion, then build the thumbnail. The temp transcoded file and all
     * descriptors are released in the finally blocks.
     */
    private List<XFile> getVideoFilesToSend(Uri videoUri) throws GeneralSecurityException, IOException {
        List<XFile> xFiles = new ArrayList<>();
        File transcodedFile = null;
        FileInputStream videoFileFromTranscoding = null;

        // The content resolver is tried first; null here makes the next line fall back to a
        // path-based descriptor.
        ParcelFileDescriptor fileDescriptor = getVideoFileDescriptorFromContentResolver(videoUri);
        try {
            FileDescriptor videoFileDescriptor = fileDescriptor != null ? fileDescriptor.getFileDescriptor()
                    : getFileDescriptorFromFile(context, videoUri);
            // A missing or no-longer-valid descriptor stops the method with IOException before any
            // transcoding.
            if (videoFileDescriptor == null || !videoFileDescriptor.valid()) {
                throw new IOException("Failed to get video file for uri: " + videoUri);
            }
            // The pre-transcoding size is measured here, and every progress event reports it next
            // to the size actually sent.
            long sizeOriginal = IOUtils.getFDSize(videoFileDescriptor);

            FileDescriptor fdToSend;
            try {
                // The transcoder writes its output into the temp directory.
                // TranscodingNotRequiredException is how it signals that the original descriptor
                // should be sent unchanged.
                transcodedFile = new VideoTranscoder(videoFileDescriptor,
                        getDirectoryTempFiles()).transcode(videoUri);
                videoFileFromTranscoding = new FileInputStream(transcodedFile);
                fdToSend = videoFileFromTranscoding.getFD();
            } catch (VideoTranscoder.TranscodingNotRequiredException ignored) {
                LogUtils.d(LOG_TAG, "No need to transcode, sending original video file");
                fdToSend = videoFileDescriptor;
            }
            // Size of what is really encrypted; it is the denominator of the progress fraction in
            // the listener.
            long size = IOUtils.getFDSize(fdToSend);

            try {
                CryptoListener cryptoListener = createCryptoListener(videoUri, sizeOriginal, size);
                XFile original = getEncryptedXFileForInputStream(
                        XFile.FileType.ORIGINAL, new FileInputStream(fdToSend), cryptoListener);
                xFiles.add(original);
                // Report the preparation as complete before generating the thumbnail.
                EventBus.getDefault().post(new FilePrepForUploadProgressEvent(1.0, sizeOriginal, size, videoUri));
                // Both the source and the sent descriptors are passed, with a placeholder drawable
                // as fallback.
                Bitmap thumbnail = BitmapUtils.createThumbnailFromVideo(context, videoFileDescriptor,
                        fdToSend, R.drawable.image_placeholder);
                XFile thumbnailXFile = createEncryptedXFileForBitmap(XFile.FileType.THUMBNAIL, thumbnail);
                xFiles.add(thumbnailXFile);
            } finally {
                // The transcoded temp file is deleted whether encryption succeeded or threw; the
                // encrypted copy in the cache dir is what remains.
                if (transcodedFile != null) {
                    Log.d(LOG_TAG, "Deleted transcoded file " + transcodedFile.delete());
                }
            }
        } finally {
            if (fileDescriptor != null) {
                try {
                    // A failure to close the descriptor is swallowed, so it cannot mask an
                    // exception already propagating from the try block.
                    fileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
            org.apache.commons.io.IOUtils.closeQuietly(videoFileFromTranscoding);
        }
        return xFiles;
    }

    /**
     * The FutureTask is never run; it only serves as a cancellation flag attached to every
     * progress event. Once a subscriber cancels it through processingFuture, the next progress
     * callback throws EncryptionCanceledException and aborts encryption.
     */
    private CryptoListener createCryptoListener(final Uri fileUri, final long sizeOriginal, final long sizeTranscoded) {
        final Future<Void> future = new FutureTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                return null;
            }
        });

        return new CryptoListener() {
            // Starts at 0, so the first callback always posts an event.
            long lastPosted;

            @Override
            public void onCryptoProgress(long bytesProcessed) {
                if (future.isCancelled()) {
                    throw new EncryptionCanceledException();
                }

                // throttle progress events
                long now = System.currentTimeMillis();
                // Posts at most one event per 20 ms; callbacks in between still check for
                // cancellation but post nothing.
                if (now - lastPosted >= 20) {
                    lastPosted = now;

                    // Clamps the byte count into the range 0 to sizeTranscoded, so progress never
                    // exceeds 1.0.
                    bytesProcessed = Math.max(0, bytesProcessed);
                    bytesProcessed = Math.min(sizeTranscoded, bytesProcessed);

                    // Encryption fills the range 0.7 to 1.0 of overall progress. For example, 500
                    // of 1000 bytes gives 0.7 + 0.3 * 500 / 1000 = 0.85.
                    double transcodingProgress = 0.7;
                    double currentProgress = (1 - transcodingProgress) * bytesProcessed / sizeTranscoded;
                    double progress = transcodingProgress + currentProgress;
                    FilePrepForUploadProgressEvent event =
                            new FilePrepForUploadProgressEvent(progress,
                                    sizeOriginal, sizeTranscoded, fileUri);
                    event.processingFuture = future;
                    EventBus.getDefault().post(event);
                }
            }
        };
    }

    /**
     * "file" URIs use their path directly, "content" URIs ask the resolver for the MediaStore DATA
     * column, and any other scheme yields null.
     */
    private static String getVideoFilePath(Context context, Uri videoUri) {
        String result = null;
        if ("file".equals(videoUri.getScheme())) {
            result = videoUri.getPath();
        } else if ("content".equals(videoUri.getScheme())) {
            result = queryVideoFileUri(context, videoUri);
        }
        return result;
    }

    /**
     * Returns null rather than throwing when the URI cannot be opened, leaving the fallback to the
     * caller.
     */
    private ParcelFileDescriptor getVideoFileDescriptorFromContentResolver(Uri videoUri) {
        try {
            return context
                    .getContentResolver()
                    .openFileDescriptor(videoUri, "r");
        } catch (FileNotFoundException e) {
            LogUtils.e(LOG_TAG, "Failed to open the video file", e);
        }
        return null;
    }

    /**
     * Returns null when no path can be resolved or opening the file fails; both failures are only
     * logged.
     */
    public static FileDescriptor getFileDescriptorFromFile(Context context, Uri videoUri) {
        String videoFilePath = getVideoFilePath(context, videoUri);
        if (videoFilePath != null) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File(videoFilePath));
                return fileInputStream.getFD();
            } catch (FileNotFoundException e) {
                LogUtils.e(LOG_TAG, "Failed to open the video file", e);
            } catch (IOException e) {
                LogUtils.e(LOG_TAG, "Failed to get file descriptor for video file", e);
            } finally {
                org.apache.commons.io.IOUtils.closeQuietly(fileInputStream);
            }
        }
        return null;
    }

    @SuppressWarnings("ThrowFromFinallyBlock")
    private static String queryVideoFileUri(Context context, Uri videoUri) {
        Cursor cursor = null;
        try {
            cursor = context
                    .getContentResolver()
                    .query(videoUri, null, null, null, null);
            // Only the first row is read; a result without a DATA column gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int dataIdx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                if (dataIdx >= 0) {
                    return cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                }
            }
        } catch (SecurityException ex) {
            // A missing read permission is logged and treated like "no path".
            LogUtils.e(LOG_TAG, "Don't have permission", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private XFile createXFileImage(Uri imageUri, XFile.FileType type, int maxWidth) throws GeneralSecurityException, IOException {
        // A zero or negative bound is rejected before any loading.
        if (maxWidth <= 0) {
            throw new IllegalArgumentException("Illegal size: " + maxWidth);
        }
        try {
            // Load the image rotated and scaled down to fit maxWidth, then store it encrypted as JPEG
            Bitmap rotatedBitmap = picasso
                    .load(imageUri)
                    .resize(maxWidth, maxWidth).centerInside().onlyScaleDown()
                    .get();
            return createEncryptedXFileForBitmap(type, rotatedBitmap);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError, the raw bytes from the resolver are encrypted without scaling
            // or JPEG re-encoding.
            Log.w(LOG_TAG, "OutOfMemoryError when rotating image. Using original size as a fallback");
            // fall back to the unscaled original
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            return getEncryptedXFileForInputStream(type, inputStream, null);
        }
    }

    /**
     * Compresses the bitmap to JPEG at COMPRESSION_RATIO and encrypts the resulting stream.
     */
    private XFile createEncryptedXFileForBitmap(XFile.FileType type, Bitmap rotatedBitmap) throws IOException, GeneralSecurityException {
        InputStream inputStream = BitmapUtils.convertBitmapToJPEGStream(rotatedBitmap, COMPRESSION_RATIO);
        return getEncryptedXFileForInputStream(type, inputStream, null);
    }

    /**
     * Closes the input stream in every case. cryptoListener may be null, as it is for all image
     * paths.
     */
    private XFile getEncryptedXFileForInputStream(XFile.FileType type, InputStream inputStream,
                                                  CryptoListener cryptoListener) throws GeneralSecurityException, IOException {
        try {
            return encryptStreamToFile(getDirectoryCachedFiles(), inputStream, type, cryptoListener);
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(inputStream);
        }
    }

    @SuppressWarnings("ThrowFromFinallyBlock")
    private XFile encryptStreamToFile(File targetDir, InputStream inputStream,
                                      XFile.FileType type, CryptoListener cryptoListener) throws GeneralSecurityException, IOException {
        XFile file = new XFile();
        // The file name comes from the current time in milliseconds plus a fixed suffix.
        File tempFile = new File(targetDir, System.currentTimeMillis() + "_local.encrypted");
        BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(tempFile));
        try {
            // The returned value is the plaintext byte count.
            long streamSize = cryptoHelper.encryptLocalStorage(inputStream, outStream, cryptoListener);
            // The flush must come before tempFile.length(), or bytes still in the buffer would be
            // missing from the encrypted size.
            outStream.flush();
            file.setTotalSizeDecrypted(streamSize);
            file.setTotalSizeEncrypted(tempFile.length());
            file.setLocalFile(tempFile.getAbsolutePath());
            file.setType(type);

            // A zero-length encrypted file is deleted and reported as FileEmptyException.
            checkFileNotEmpty(tempFile);

        } catch (GeneralSecurityException | IOException e) {
            // On failure, the stream is closed first so the partial file can be deleted, and the
            // original exception is rethrown.
            org.apache.commons.io.IOUtils.closeQuietly(outStream);
            tempFile.delete();
            throw e;
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(outStream);
        }
        return file;
    }

    private static void checkFileNotEmpty(File file) throws FileEmptyException {
        if (file.length() == 0) {
            file.delete();
            throw new FileEmptyException();
        }
    }

    /**
     * Each directory getter creates its directory on first use and ignores whether mkdirs
     * succeeded.
     */
    public File getDirectoryCachedFiles() {
        File cacheDir = new File(directories.getModuleCacheDir(), DIRECTORY_CACHED_FILES);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public File getDirectoryRegularFiles() {
        File cacheDir = new File(directories.getModuleFilesDir(), DIRECTORY_REGULAR_FILES);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public File getDirectoryTempFiles() {
        File cacheDir = new File(directories.getModuleCacheDir(), DIRECTORY_TEMP_FILES);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Calling the getters recreates any missing directory before emptying it.
     */
    public void deleteAllFiles() {
        deleteFileInDirectoryFlat(getDirectoryTempFiles());
        deleteFileInDirectoryFlat(getDirectoryRegularFiles());
        deleteFileInDirectoryFlat(getDirectoryCachedFiles());
    }

    /**
     * Returns how many entries were deleted. A directory that cannot be listed yields 0, and
     * subdirectories are removed only if already empty because File.delete does not recurse.
     */
    public static int deleteFileInDirectoryFlat(File directory) {
        // This only works with a flat file hierarchy
        int deleted = 0;
        File[] tempFiles = directory.listFiles();

        if (tempFiles != null && tempFiles.length > 0) {
            for (File file : tempFiles) {
                if (file.delete()) {
                    deleted += 1;
                }

            }
            LogUtils.d(LOG_TAG, "Deleted " + deleted + " of " + tempFiles.length + " files in " + directory.getName());
        }

        return deleted;
    }

    /**
     * Copies the content as-is into share_cache and returns a file URI, or null if the resolver
     * gives no stream. The name comes from the URI's hashCode, so copying the same URI again
     * overwrites the earlier copy.
     */
    public Uri copyFileToLocalShareCache(Uri sourceContent) throws IOException {
        InputStream inputStream = null;
        Source source = null;
        BufferedSink decryptedSink = null;
        try {
            inputStream = context.getContentResolver().openInputStream(sourceContent);
            if (inputStream != null) {
                File shareCacheDir = new File(getDirectoryCachedFiles() + File.separator + SHARE_CACHE_DIR);
                if (!shareCacheDir.exists()) {
                    shareCacheDir.mkdirs();
                }
                File decryptedFile = new File(shareCacheDir, String.valueOf(sourceContent.hashCode()));

                source = Okio.source(inputStream);
                decryptedSink = Okio.buffer(Okio.sink(decryptedFile));
                decryptedSink.writeAll(source);
                decryptedSink.flush();

                return Uri.fromFile(decryptedFile);
            }
            return null;
        } finally {
            IOUtils.closeSafe(inputStream);
            if (source != null) {
                source.close();
            }
            if (decryptedSink != null) {
                decryptedSink.close();
            }
        }
    }

    /**
     * Removes only plain files in share_cache and leaves subdirectories. It does nothing if the
     * directory cannot be listed.
     */
    public void clearCachedShareFiles() {
        File shareCacheDir = new File(getDirectoryCachedFiles() + File.separator + SHARE_CACHE_DIR);
        File[] cachedFiles = shareCacheDir.listFiles();
        if (cachedFiles == null) {
            return;
        }
        for (File f : cachedFiles) {
            if (!f.isDirectory()) {
                f.delete();
            }
        }
    }

    public boolean deleteFile(Uri fileUri) {
        // Only the URI's path component is used, and false is returned when nothing was deleted.
        File file = new File(fileUri.getPath());
        return file.delete();
    }

    /**
     * Unchecked, so it can be thrown from the progress callback and escape the encryption call
     * without being declared.
     */
    public static class EncryptionCanceledException extends RuntimeException {
    }
}
