/*
 * Downloads one resource from a fixed URL with OkHttp, into either a local file or a pending
 * MediaStore Downloads entry, and reports start, progress, cache hit, cancellation and success to
 * a list of SmartDriveNotifications listeners. Both public entry points delegate to download,
 * which builds the request with the API key and If-None-Match headers. downloadAndProcess then
 * runs the call synchronously and either streams the body into the sink from a SinkProvider or, on
 * HTTP 304, returns the caller's ETag. Failures are turned into SmartDriveException, and the entry
 * points remove the partial file or MediaStore row on failure or cancellation. The constructor
 * must inject the client and context before it reads the API key.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.HttpHeaderHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;
import java.net.MalformedURLException;
import java.nio.channels.FileLockInterruptionException;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

import timber.log.Timber;

import static java.net.HttpURLConnection.HTTP_NOT_MODIFIED;

/**
 * Each instance is bound to one URL and can be used as soon as the constructor returns, because
 * the constructor performs the field injection itself.
 */
public class CGateDownloadTransfer {

    /**
     * Values written to MediaStore IS_PENDING: 1 while bytes are still being written, 0 once the
     * entry is published.
     */
    public static final int MEDIASTORE_FLAG_NOT_PENDING = 0;
    public static final int MEDIASTORE_FLAG_PENDING = 1;

    /**
     * Upper limit on the bytes requested per source read; each read is followed by one emit and
     * one progress check.
     */
    private static final int TRANSFER_BUFFER_SIZE = 8192;
    /**
     * Target of every request this instance makes; it is set once and never changes.
     */
    private final String url;

    /**
     * Package-private so that CGateDownloadTransfer_MembersInjector can assign it directly.
     */
    @Inject
    @StandardHttpClient
    OkHttpClient okHttpClient;

    @Inject
    Context context;
    /**
     * Read from string resources in the constructor and sent as the X-UI-API-KEY header on each
     * request.
     */
    private final String restfsApiKey;

    public CGateDownloadTransfer(String url) {
        // Must run before the next lines, because context stays null until injection and the API
        // key lookup needs it.
        ComponentProvider.getApplicationComponent().inject(this);
        this.url = url;
        this.restfsApiKey = context.getResources().getString(R.string.cloud_restfs_api_key);
    }

    /**
     * Supplies the destination lazily: getSink is called only after a successful response that has
     * a body, so nothing is created or opened for a 304 or an error response.
     */
    public interface SinkProvider {
        @NonNull
        Sink getSink() throws IOException;
    }

    /**
     * Returns the ETag reported by the server, or the passed eTag on a 304. Example: the file
     * exists with 1000 bytes, contentLength is 1000 and eTag is x, so x is sent; a 304 returns x
     * and leaves the file untouched, because the sink provider is never called. Any failure
     * deletes the file and rethrows.
     */
    public String downloadToFile(@NonNull final String resourceId,
                                 @NonNull final File destinationFile,
                                 @NonNull final String resourceName,
                                 @Nullable final String eTag,
                                 final long contentLength,
                                 final List<SmartDriveNotifications> notifications,
                                 final String idInTable,
                                 @NonNull final TransferCanceller transferCanceller
    ) throws SmartDriveException {

        //send the known ETag only when the local file is complete, so the server may answer "not modified"
        final String optionalIfNoneMatch = destinationFile.exists()
                && destinationFile.length() == contentLength
                && eTag != null ? eTag : "";
        String resultingETag;
        try {
            resultingETag = download(
                    resourceId,
                    resourceName,
                    eTag,
                    optionalIfNoneMatch,
                    contentLength,
                    notifications,
                    idInTable,
                    transferCanceller,
                    () -> {
                        // The parent directory is created first, because createNewFile throws an
                        // IOException when the directory is missing.
                        createDirectoryIfNeeded(destinationFile);

                        // Returns false when a file is already there, for example a stale copy
                        // whose length did not match; Okio.sink then opens it for overwriting, so
                        // only a log line results.
                        boolean isFileCreated = destinationFile.createNewFile();
                        if (!isFileCreated) {
                            Timber.e("Could not create new file for download");
                        }
                        return Okio.sink(destinationFile);
                    }
            );
        } catch (Exception e) {
            Timber.e(e, "Error downloading %s", destinationFile.getName());
            // Deletes the partly written file before rethrowing, so no truncated copy stays at the
            // destination.
            SmartDriveFileUtils.deleteIfExists(destinationFile);
            throw e;
        }

        // Catches cancellation noticed after download returned without throwing, for example on
        // the 304 path, and still removes the file.
        if (transferCanceller.isCancelled()) {
            SmartDriveFileUtils.deleteIfExists(destinationFile);
        }

        return resultingETag;
    }

    /**
     * Inserts a pending Downloads row under the app's sync folder, streams into it, then clears
     * IS_PENDING on success or deletes the row on cancellation or error. It passes null as the
     * If-None-Match value, so no earlier ETag is offered. Returns null without downloading when
     * the insert yields no Uri.
     */
    @Nullable
    @RequiresApi(Build.VERSION_CODES.Q)
    public String downloadToMediaStoreDownloads(@NonNull final String resourceId,
                                 @NonNull final String resourceName,
                                 @Nullable final String eTag,
                                 @NonNull final String mimeType,
                                 final long contentLength,
                                 final List<SmartDriveNotifications> notifications,
                                 final String idInTable,
                                 @NonNull final TransferCanceller transferCanceller
    ) throws SmartDriveException {

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, resourceName);
        contentValues.put(MediaStore.Downloads.RELATIVE_PATH, getAppsDownloadsDirectoryRelativePath(context));
        contentValues.put(MediaStore.Downloads.MIME_TYPE, mimeType);
        // Keeps the entry pending while bytes are written; it is published at the end of this
        // method.
        contentValues.put(MediaStore.Downloads.IS_PENDING, MEDIASTORE_FLAG_PENDING);

        final ContentResolver contentResolver = context.getContentResolver();
        // The insert may return null, which the branch below handles by logging and returning
        // null.
        final Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

        if (uri != null) {
            String resultingETag = null;
            try {
                resultingETag = download(
                        resourceId,
                        resourceName,
                        eTag,
                        null,
                        contentLength,
                        notifications,
                        idInTable,
                        transferCanceller,
                        () -> {
                            // openOutputStream may return null; requireNonNull turns that into a
                            // NullPointerException, which download maps to ErrorType.UNKNOWN.
                            final OutputStream outputStream = contentResolver.openOutputStream(uri);
                            return Okio.sink(Objects.requireNonNull(outputStream));
                        }
                );
            } catch (Exception e) {
                Timber.e(e, "Error downloading %s", resourceName);
                // Removes the half-written row so that no partial entry stays in Downloads.
                contentResolver.delete(uri, null, null);
                throw e;
            }

            // Publishes the entry by clearing IS_PENDING only when the transfer was not cancelled;
            // otherwise the row is deleted.
            if (!transferCanceller.isCancelled()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.IS_PENDING, MEDIASTORE_FLAG_NOT_PENDING);
                contentResolver.update(uri, values, null, null);
            } else {
                contentResolver.delete(uri, null, null);
            }

            return resultingETag;
        } else {
            Timber.e("Cant download as Uri is null");
            return null;
        }

    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private String getAppsDownloadsDirectoryRelativePath(Context context) {
        return Environment.DIRECTORY_DOWNLOADS + File.separator
                + context.getString(R.string.cloud_sync_folder_name) + File.separator;
    }

    /**
     * Failures are sorted by exception type. A canceled call, a disk-full cause or a permission
     * message override that type in rethrowDownloadingException. A SmartDriveException is passed
     * on unchanged.
     */
    public String download(@NonNull final String resourceId,
                         @NonNull final String resourceName,
                         @Nullable final String eTag,
                         @Nullable final String eTagForIfNoneMatchHeader,
                         final long contentLength,
                         final List<SmartDriveNotifications> notifications,
                         final String idInTable,
                         @NonNull final TransferCanceller transferCanceller,
                         @NonNull final SinkProvider sinkProvider
    ) throws SmartDriveException {

        // A new request is built on every call; only the URL and the API key are fixed for the
        // instance.
        final Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "application/octet-stream")
                .addHeader("X-UI-API-KEY", restfsApiKey);

        // The If-None-Match header is always added, using whatever wrapWithQuotes returns for the
        // given value, including an empty string or null.
        final Request request = requestBuilder.addHeader("If-None-Match", HttpHeaderHelper.wrapWithQuotes(eTagForIfNoneMatchHeader))
                .build();
        // The Call is kept so that rethrowDownloadingException can check whether it was cancelled.
        final Call call = okHttpClient.newCall(request);
        String resultingETag = null;
        try {
            resultingETag = downloadAndProcess(
                    resourceId,
                    resourceName,
                    contentLength,
                    notifications,
                    idInTable,
                    transferCanceller,
                    call,
                    eTag,
                    sinkProvider
            );
        } catch (SmartDriveException e) {
            throw e;
        } catch (
                EOFException | FileLockInterruptionException |
                        FileNotFoundException | InvalidPropertiesFormatException |
                        MalformedURLException | UTFDataFormatException |
                        ZipException e
        ) {
            // These IOException subclasses are caught before IOException so that they map to
            // UNKNOWN rather than to a network error.
            rethrowDownloadingException(call, ErrorType.UNKNOWN, e);
        } catch (IOException e) {
            // Any other IOException, such as a socket failure during the read loop, maps to
            // GENERAL_NETWORK_CONNECTION_ERROR unless a cancel, disk-full or permission check
            // overrides it.
            rethrowDownloadingException(call, ErrorType.GENERAL_NETWORK_CONNECTION_ERROR, e);
        } catch (Exception e) {
            rethrowDownloadingException(call, ErrorType.UNKNOWN, e);
        }
        // Reached only on success, because every catch branch throws.
        return resultingETag;
    }

    /**
     * Executes the call synchronously and has three outcomes: a 2xx response streams to the sink,
     * a 304 returns the caller's eTag, and any other status throws. The response body is closed in
     * every case.
     */
    @Nullable
    private String downloadAndProcess(
            @NonNull final String resourceId, @NonNull final String resourceName,
            final long contentLength, final List<SmartDriveNotifications> notifications,
            final String idInTable, @NonNull final TransferCanceller transferCanceller,
            final Call call, @Nullable final String eTag, @NonNull final SinkProvider sinkProvider
    ) throws SmartDriveException, IOException {
        final Response response = call.execute();
        String resultingETag = null;
        try {
            if (response.isSuccessful()) {
                resultingETag = downloadToSink(
                        resourceId,
                        resourceName,
                        contentLength,
                        notifications,
                        idInTable,
                        transferCanceller,
                        response,
                        call,
                        sinkProvider
                );
            } else if (response.code() == HTTP_NOT_MODIFIED) {
                // A 304 returns the caller's eTag rather than a response header, and the sink is
                // never requested, so the existing destination stays as it is.
                resultingETag = eTag;
                for (SmartDriveNotifications notification : notifications) {
                    notification.notifyDownloadCacheHit(idInTable);
                }
            } else {
                // isSuccessful covers only codes 200 to 299, which is why 304 needs its own branch
                // above; every other code ends here.
                throw SmartDriveException
                        .createFromOkHttpResponse(response);
            }

        } finally {
            // Closes the body even when streaming or the status check throws.
            Io.closeQuietly(response.body());
        }
        return resultingETag;
    }

    /**
     * Returns null when the response has no body; otherwise it returns the value from
     * onTransferFinished, which throws if the transfer was cancelled.
     */
    @Nullable
    private String downloadToSink(@NonNull final String resourceId,
                                @NonNull final String resourceName,
                                final long contentLength,
                                final List<SmartDriveNotifications> notifications,
                                final String idInTable,
                                @NonNull final TransferCanceller transferCanceller,
                                final Response response,
                                final Call call,
                                @NonNull final SinkProvider sinkProvider) throws IOException, SmartDriveException {
        final ResponseBody body = response.body();
        if (body != null) {
            Source source = null;
            BufferedSink sink = null;
            try {
                source = body.source();
                for (SmartDriveNotifications notification : notifications) {
                    notification.notifyDownloadStart(idInTable, contentLength, resourceName);
                }
                Timber.i("Start download %s", url);
                // The sink is opened only after the start notifications have been sent.
                sink = Okio.buffer(sinkProvider.getSink());
                // Reading straight into the sink's own buffer avoids an extra copy, and emit then
                // pushes the completed bytes to the underlying sink.
                final Buffer sinkBuffer = sink.getBuffer();
                final NotificationDecider notificationDecider = new NotificationDecider();
                final long bodyContentLength = body.contentLength();
                long downloadedBytes = 0L;
                long read;
                // The read runs before the cancel check, so a chunk read at the moment
                // cancellation is seen stays in the buffer and is written by the flush below.
                while ((read = source.read(sinkBuffer, TRANSFER_BUFFER_SIZE)) != -1 && !transferCanceller.isCancelled()) {
                    sink.emit();
                    downloadedBytes += read;
                    // The percentage uses the response body's length, not the contentLength
                    // parameter. Example: 4096 of 16384 bytes gives 100 × 4096 / 16384 = 25.
                    final int progressInPercent = (int) (100L * downloadedBytes / bodyContentLength);
                    publishProgress(
                            resourceId,
                            resourceName,
                            contentLength,
                            notifications,
                            idInTable,
                            notificationDecider,
                            progressInPercent
                    );
                }
                // Flushes before onTransferFinished, so all buffered bytes reach the destination
                // before success is reported.
                sink.flush();
                return onTransferFinished(
                        resourceName,
                        notifications,
                        transferCanceller,
                        response,
                        call,
                        idInTable
                );
            } finally {
                // Closes the sink before the source, quietly, on success and on exceptions alike.
                Io.closeQuietly(sink);
                Io.closeQuietly(source);
            }
        } else {
            Timber.e("Response body is empty");
        }
        return null;
    }

    /**
     * Notifies listeners only when the NotificationDecider accepts the percentage; a new decider
     * is created for each download, so its state does not carry over between transfers.
     */
    private void publishProgress(final @NonNull String resourceId,
                                 final @NonNull String resourceName,
                                 final long contentLength,
                                 final List<SmartDriveNotifications> notifications,
                                 final String idInTable,
                                 final NotificationDecider notificationDecider,
                                 final int progressInPercent
    ) {
        if (notificationDecider.shouldNotify(progressInPercent)) {
            for (SmartDriveNotifications notification : notifications) {
                notification.notifyDownloadProgress(idInTable, progressInPercent, resourceName, resourceId, contentLength);
            }
        }
    }

    /**
     * On cancellation it notifies listeners, cancels the call and throws
     * TRANSFER_CANCELED_BY_USER, which download passes on unchanged and the entry points answer by
     * deleting the output. Otherwise it reports success and returns the ETag header with every
     * double quote removed: "abc" becomes abc, and a missing header gives an empty string.
     */
    @NonNull
    private String onTransferFinished(@NonNull final String resourceName,
                                      final List<SmartDriveNotifications> notifications,
                                      @NonNull final TransferCanceller transferCanceller,
                                      final Response response,
                                      final Call call,
                                      final String idInTable) throws SmartDriveException {
        if (transferCanceller.isCancelled()) {
            Timber.i("Download aborted");
            for (SmartDriveNotifications notification : notifications) {
                notification.notifyDownloadCancelled(idInTable, resourceName);
            }
            call.cancel();
            throw new SmartDriveException(ErrorType.TRANSFER_CANCELED_BY_USER);
        }

        Timber.i("Download completed");
        for (SmartDriveNotifications notification : notifications) {
            notification.notifyDownloadSuccess(idInTable);
        }

        return response.header("ETag", "").replaceAll("\"", "");
    }

    /**
     * Never returns normally. The checks run in order, so a cancelled call wins over disk-full,
     * which wins over permission. Example: an IOException with the message "Permission denied" on
     * a live call becomes TRANSFER_STORAGE_ACCESS_DENIED.
     */
    private void rethrowDownloadingException(Call call, ErrorType type, Exception ex) throws SmartDriveException {
        if (call.isCanceled()) {
            throw new SmartDriveException(ErrorType.TRANSFER_CANCELED_BY_USER);
        }

        if (isOutOfDiskSpace(ex)) {
            throw new SmartDriveException(ErrorType.GENERAL_NOT_ENOUGH_DISK_SPACE, ex);
        }

        if (isPermissionDenied(ex)) {
            throw new SmartDriveException(ErrorType.TRANSFER_STORAGE_ACCESS_DENIED, ex);
        }

        throw new SmartDriveException(type, ex);
    }

    /**
     * Inspects only the direct cause, so an ENOSPC ErrnoException nested more deeply is not
     * recognized.
     */
    private boolean isOutOfDiskSpace(Exception ex) {
        final Throwable cause = ex.getCause();
        return cause instanceof ErrnoException
                && ((ErrnoException) cause).errno == OsConstants.ENOSPC;
    }

    /**
     * Matches the message case-insensitively as a substring; a null message gives false.
     */
    private boolean isPermissionDenied(Exception ex) {
        final String message = ex.getMessage();
        return message != null && message.toLowerCase().contains("permission");
    }

    private void createDirectoryIfNeeded(@NonNull File destinationFile) {
        SmartDriveFileUtils.createDirectoryIfNeeded(destinationFile.getParentFile());
    }
}
