/*
 * Runs one queued download entry. A directory entry is expanded into one download entry per child,
 * and a file entry is fetched into the device's shared Downloads storage. The constructor rebuilds
 * state from a DownloadQueueRow and updateItemState writes the same fields back, so a field added
 * to one must be added to the other. execute first registers a cancel observer on the download
 * queue. It then either queues children or calls performResourceSync, which refreshes downloadUrl,
 * name and size before a CGateDownloadTransfer is built from that URL. In the file branch a
 * NETWORK_RESPONSE_NOT_FOUND error ends the item without an exception.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.converter.ToResourceConverter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContext;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.model.DownloadQueueRow;
import com.meltarix.portal.android.onlinestorage.transfer.model.DownloadResourceType;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer;
import com.meltarix.portal.android.onlinestorage.utils.FilenameConflictResolver;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class DownloadItem extends TransferItem {
    private final String resourceId;
    private final boolean isDirectory;
    private final String parentKey;
    private final String syncedContentETag;
    /**
     * Non-null only when the queue row carries both a share owner id and a share hash; its
     * presence is what marks the item as coming from an external share link.
     */
    private final ExternalShareContext externalShareContext;
    /**
     * Pin sent with the share details request and given to every child offered from a shared
     * directory; it is stored even when no share context exists.
     */
    private final String sharePin;
    private final FilenameConflictResolver filenameConflictResolver = new FilenameConflictResolver();
    @Inject
    TransferQueueHelper transferQueueHelper;
    @Inject
    ExternalShareNetworkRequest externalShareNetworkRequest;
    @Inject
    EventBusNotifications eventBusNotifications;
    /**
     * Not final: it starts with the URL stored in the queue row and is replaced by
     * performResourceSync with the URL the server returns, which the next transfer and the
     * persisted row then use.
     */
    private String downloadUrl;

    public DownloadItem(DownloadQueueRow downloadQueueRow) {
        super(downloadQueueRow.getAccount(), downloadQueueRow.getId(), ErrorType.fromString(downloadQueueRow.getFailureType()), downloadQueueRow.getFailureCounter(), downloadQueueRow.getName(), downloadQueueRow.getSize(), Status.fromInteger(downloadQueueRow.getStatus()));
        // Runs first in the constructor so the injected helpers are set before execute or
        // updateItemState can use them.
        ComponentProvider.getApplicationComponent().inject(this);

        resourceId = downloadQueueRow.getResourceId();
        isDirectory = downloadQueueRow.isDirectory();
        downloadUrl = downloadQueueRow.getDownloadUrl();
        parentKey = downloadQueueRow.getParentKey();
        syncedContentETag = downloadQueueRow.getEtag();

        // Both values are required; a row with only one of them is treated as a regular account
        // resource.
        if (downloadQueueRow.getShareHash() != null && downloadQueueRow.getShareOwnerId() != null) {
            externalShareContext = new ExternalShareContext(downloadQueueRow.getShareOwnerId(), downloadQueueRow.getShareHash());
        } else {
            externalShareContext = null;
        }

        sharePin = downloadQueueRow.getSharePin();
    }

    @Override
    public void execute(Context context, SmartDriveNotifications smartDriveNotifications) throws SmartDriveException {
        // Registered first, so cancellation is tied to the download queue before any network work
        // starts.
        registerCancellingObserver(context);

        if (isDirectory) {
            // Syncs the container against the etag stored when the item was queued.
            ResponseInfo responseInfo = getSmartDriveClient().performContainerSync(resourceId, syncedContentETag);
            // An empty directory needs no child entries, so the item finishes here; a null
            // response does not stop the expansion, which then reads whatever the local container
            // content holds.
            if (responseInfo != null && !responseInfo.hasChildren()) {
                return;
            }

            createDownloadItemsFromDirectory(context);
        } else {
            doDownloadToExternalStorage(context, smartDriveNotifications);
        }
    }

    private void doDownloadToExternalStorage(Context context, SmartDriveNotifications smartDriveNotifications) throws SmartDriveException {
        try {
            // Must run before createCGateDownloadTransfer, because it replaces downloadUrl, name
            // and size with the server's current values and persists them.
            Resource resource = performResourceSync();

            // From Android 10 (API 29) the file is written through MediaStore Downloads; older
            // versions write directly to a File under the public Downloads directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createCGateDownloadTransfer().downloadToMediaStoreDownloads(resourceId, getName(), syncedContentETag, resource.getMimeType(), getSize(),
                        getAsList(smartDriveNotifications, eventBusNotifications), getDbRowId(), getCanceller());
            } else {
                // The server-supplied name becomes a path component, so the result is checked to
                // stay inside the target directory before anything is written; a name such as ../x
                // resolves outside it and fails the check.
                File file = getFileWithNonConflictingName(context, resource.getName());
                if (!isInsideExternalTargetDirectory(context, file)) {
                    throw new SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, "Invalid file name: " + resource.getName());
                }
                createCGateDownloadTransfer().downloadToFile(resourceId, file, getName(), syncedContentETag, getSize(),
                        getAsList(smartDriveNotifications, eventBusNotifications), getDbRowId(), getCanceller());
                // The media scan makes the new file visible to other apps; the null callback means
                // completion is not awaited.
                String[] paths = {file.getAbsolutePath()};
                String[] mimeTypes = {resource.getMimeType()};
                MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
            }
        } catch (SmartDriveException exception) {
            // A not-found error, whether raised by performResourceSync or by the transfer call,
            // ends the item without an error; every other error type is rethrown.
            if (exception.getType() != ErrorType.NETWORK_RESPONSE_NOT_FOUND) {
                throw exception;
            }
        }
    }

    /**
     * Recurses until a name is found that does not exist yet: each existing path sends the
     * resolver's suggested name back through the same check, so every conflict adds one level of
     * recursion.
     */
    private File getFileWithNonConflictingName(Context context, String name) {
        File file = getExternalTargetDownloadFile(context, name);
        if (file.exists()) {
            String nonConflictingName = filenameConflictResolver.getNonConflictingFileName(name);
            file = getFileWithNonConflictingName(context, nonConflictingName);
        }

        return file;
    }

    /**
     * Creates a new transfer on each call, bound to whatever downloadUrl holds at that moment.
     */
    public CGateDownloadTransfer createCGateDownloadTransfer() {
        return new CGateDownloadTransfer(downloadUrl);
    }

    private Resource performResourceSync() throws SmartDriveException {
        ResponseInfo responseInfo;
        // Shared resources are looked up through the share owner, hash and pin instead of the
        // account's own storage.
        if (isExternalResource()) {
            responseInfo = externalShareNetworkRequest.getShareDetails(externalShareContext.getOwnerId(), externalShareContext.getShareHash(), resourceId, sharePin);
        } else {
            responseInfo = getSmartDriveClient().performResourceSync(parentKey, resourceId, null);
        }

        // Success needs a response with meta and a non-empty downloadURI; the item then takes the
        // server's URL, size and name and writes them to the queue before converting the response.
        if (responseInfo != null && responseInfo.getMeta() != null && !TextUtils.isEmpty(responseInfo.getMeta().downloadURI)) {
            downloadUrl = responseInfo.getMeta().downloadURI;
            setSize(responseInfo.getInfo().getSize());
            setName(responseInfo.getInfo().getName());
            updateItemState();
            return ToResourceConverter.convert(responseInfo);
        } else if (responseInfo == null) {
            // A null response is reported as not-found, which doDownloadToExternalStorage treats
            // as a finished item.
            throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_NOT_FOUND);
        } else {
            SmartDriveException exception = new SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, "Failed requesting downloadURI responseInfo != null: " + responseInfo);
            // A response without a usable download URI is reported as a handled crash before being
            // thrown, so it reaches crash tracking even if the caller handles it.
            CrashInfo.submitHandledCrash(exception);
            throw exception;
        }
    }

    /**
     * Public Downloads directory plus a subfolder name taken from app resources; used only on the
     * path for versions before Android 10.
     */
    private File getExternalTargetDirectory(Context context) {
        return new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator
                + context.getString(R.string.cloud_sync_folder_name));
    }

    private File getExternalTargetDownloadFile(Context context, String name) {
        File externalTargetDirectory = getExternalTargetDirectory(context);

        return new File(externalTargetDirectory + File.separator + name);
    }

    /**
     * The separator is appended so that a sibling sharing the prefix fails: for directory /d/Sync,
     * the file /d/SyncOld/a does not start with /d/Sync/. The directory itself fails too, and an
     * IOException while resolving canonical paths counts as outside.
     */
    private boolean isInsideExternalTargetDirectory(Context context, File file) {
        try {
            String directoryPath = getExternalTargetDirectory(context).getCanonicalPath();
            return file.getCanonicalPath().startsWith(directoryPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void createDownloadItemsFromDirectory(Context context) throws SmartDriveException {
        // Children are read from the local content provider for this container, not from the sync
        // response.
        Uri containerUri = getSmartDriveClient().getContainerContentUri(resourceId);

        // IDs of the entries queued in this run, kept so they can be cancelled together; the set
        // ignores a repeated ID.
        Set<String> downloadItems = new HashSet<>();

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(containerUri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Cancellation is checked before each row, so expansion stops early, but rows
                // already offered stay queued until the cleanup below.
                while (!cursor.isAfterLast() && !getCanceller().isCancelled()) {
                    Resource resource = new Resource(cursor);
                    // Children of a shared directory inherit the share context and pin, so they
                    // are downloaded through the share as well.
                    ExternalShareContextWithPin externalShareContextWithPin = isExternalResource() ? new ExternalShareContextWithPin(externalShareContext, sharePin) : null;
                    String entryId = transferQueueHelper.offerDownloadItem(getAccountId(), resource, externalShareContextWithPin);
                    downloadItems.add(entryId);
                    cursor.moveToNext();
                }
            }
        } finally {
            // Closed in finally, so a failure while offering an entry does not leak the cursor.
            Io.closeQuietly(cursor);
        }

        // If cancellation happened at any point during the loop, every entry queued by this run is
        // marked cancelled, so none of the children queued here stay pending.
        if (getCanceller().isCancelled()) {
            for (String entryId : downloadItems) {
                transferQueueHelper.markDownloadItemCancelled(entryId);
            }
        }
    }

    /**
     * Records the error type and persists the whole row through updateItemState.
     */
    @Override
    public void setStatusFailed(ErrorType errorType) {
        setErrorType(errorType);
        updateItemState();
    }

    @Override
    public void updateItemState() {
        // Writes a full snapshot keyed by the database row id. Share owner and hash are written as
        // null when there is no share context, so a reloaded row again gets a null context. A null
        // error type is stored as null.
        transferQueueHelper.updateDownloadItem(getDbRowId(),
                new DownloadQueueRow(
                        getAccountId(),
                        parentKey,
                        getErrorType() != null ? getErrorType().value() : null,
                        getErrorCounter(),
                        getName(),
                        resourceId,
                        getSize(),
                        DownloadResourceType.fromProperties(isDirectory),
                        getStatus().getValue(),
                        downloadUrl,
                        syncedContentETag,
                        externalShareContext != null ? externalShareContext.getOwnerId() : null,
                        externalShareContext != null ? externalShareContext.getShareHash() : null,
                        sharePin
                ));
    }

    /**
     * Reports every download item as not automatic.
     */
    @Override
    public boolean isAutomaticTransfer() {
        return false;
    }

    /**
     * Fixed tag shared by all download items.
     */
    @Override
    public String getWorkerTag() {
        return "CLOUD_DOWNLOAD";
    }

    /**
     * Ties cancellation to the download queue content URI.
     */
    private void registerCancellingObserver(Context context) {
        registerCancellingObserver(context, transferQueueHelper.getDownloadQueueUri());
    }

    /**
     * True exactly when the constructor built a share context, that is, when the row had both a
     * share owner id and a share hash.
     */
    @Override
    public boolean isExternalResource() {
        return externalShareContext != null;
    }
}
