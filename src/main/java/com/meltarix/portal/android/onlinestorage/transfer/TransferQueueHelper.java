/*
 * Manages the SQLite upload_queue and download_queue tables that feed the transfer workers. It
 * inserts new transfer rows, picks the next row to work on, moves rows between statuses, deletes
 * finished or cancelled rows and counts rows by status. Selections are assembled from the string
 * constants at the top, and automatic uploads are told apart from manual ones by a media_id other
 * than -1. Most writes that change rows are followed by notifyChange on a queue URI, sometimes
 * with the row id appended or an interrupt query parameter, so observers, including the cursor
 * loaders built here, can react. The cancelling methods cancel executor tasks by tag before
 * marking rows CANCELLED, and startTransfers enqueues a worker only when a peek method finds a
 * row.
 */
package com.meltarix.portal.android.onlinestorage.transfer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.loader.content.Loader;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.model.DownloadQueueRow;
import com.meltarix.portal.android.onlinestorage.transfer.model.UploadQueueRow;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadWorker;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import timber.log.Timber;

import static com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.*;

/**
 * Performs the database operations on the download and upload queue and notifies observers about changes.
 */
public class TransferQueueHelper {

    /**
     * SQLiteDatabase.insert returns -1 when the row could not be inserted; offerDownloadItem
     * compares against this to decide whether to look for an existing row of the same resource.
     */
    private static final int INSERT_ERROR = -1;

    /**
     * Downloads are served oldest _id first, both by peekDownloadItem and by the download loader.
     */
    private static final String DOWNLOAD_ORDER = "_id ASC ";
    /**
     * Holds one placeholder, so every selection that appends it must pass the account value as the
     * matching argument; in every use here it is the last placeholder.
     */
    private static final String ACCOUNT_SELECTION = "account  = ? ";
    private static final String LIMIT_TO_1 = "1";
    /**
     * A media_id of -1 marks a manual upload and any other value an automatic one; this selection
     * and the next are used throughout to split upload_queue between the two kinds.
     */
    private static final String IS_AUTO_UPLOAD_SELECTION = "media_id != -1";
    private static final String IS_NOT_AUTO_UPLOAD_SELECTION = "media_id == -1";
    private static final String AND = " AND ";
    /**
     * Failure types for which a FAILED row is still retried: the peek methods pick up FAILED rows
     * only when their failureType is in this list.
     */
    private static final ErrorType[] RECOVERABLE_ERROR_TYPES = {
            GENERAL_NETWORK_CONNECTION_ERROR,
            GENERAL_ROAMING_NOT_ALLOWED,
            TRANSFER_CONDITIONS_MISMATCH_WAITING_FOR_WIFI,
            TRANSFER_CONDITIONS_MISMATCH_CHARGING_REQUIRED,
            NETWORK_RESPONSE_RECOVERABLE_HTTP_EXCEPTION,
            NETWORK_RESPONSE_TOO_MANY_REQUESTS,
            GENERAL_NETWORK_SERVER_ERROR,
            NETWORK_RESPONSE_UNAUTHORIZED,
            NETWORK_RESPONSE_FORBIDDEN,
            NETWORK_RESPONSE_BAD_GATEWAY,
            GENERAL_NETWORK_SSL_HANDSAKE_EXCEPTION,
            GENERAL_NETWORK_SSL_CERTIFICATE_EXCEPTION,
            GENERAL_NETWORK_SERVICE_UNAVAILABLE,
            GENERAL_BAD_CREDENTIALS
    };
    /**
     * Static fields initialise in textual order, so this must stay below RECOVERABLE_ERROR_TYPES;
     * moved above it, the helper would read a null array and class initialisation would fail.
     */
    private static final String RECOVERABLE_ERROR_TYPES_SELECTION = getRecoverableErrorTypesSelection();
    /**
     * Failed rows whose failureType is outside the recoverable list. A row with a NULL failureType
     * matches neither this nor TEMPORARILY_FAILED_SELECTION, because SQL IN and NOT IN both yield
     * NULL for a NULL operand.
     */
    private static final String PERMANENTLY_FAILED_ITEMS_SELECTION = "status"
            + " == " + Status.FAILED.getValue()
            + " AND " + "failureType" + " NOT IN (" + RECOVERABLE_ERROR_TYPES_SELECTION + ")";
    /**
     * Because SQL binds AND tighter than OR, this can be ORed onto PENDING_OR_PAUSED_SECTION
     * without parentheses, as the peek methods do.
     */
    private static final String TEMPORARILY_FAILED_SELECTION = "status"
            + " == " + Status.FAILED.getValue()
            + " AND " + "failureType" + " IN (" + RECOVERABLE_ERROR_TYPES_SELECTION + ")";
    private static final String IS_AUTO_UPLOAD_COLUMN = "is_autoupload";
    /**
     * The computed is_autoupload column is 0 for manual and 1 for automatic uploads;
     * getUploadOrder sorts on it, so any query using that order must select this projection or
     * SQLite cannot resolve the column.
     */
    private static final String[] UPLOAD_QUEUE_PROJECTION = {
            "*",
            "(CASE WHEN media_id == -1 THEN 0 ELSE 1 END) as " + IS_AUTO_UPLOAD_COLUMN
    };
    /**
     * One placeholder for the cutoff compared with date_taken; only PENDING automatic uploads
     * match, so rows that are processing, failed or finished keep their status.
     */
    private static final String PENDING_AUTO_UPLOADS_OLDER_THAN_DATE_SELECTION =
            IS_AUTO_UPLOAD_SELECTION
                    + AND + "date_taken" + " < ? "
                    + AND + "status" + " == " + Status.PENDING.getValue();

    /**
     * Query parameter appended to notified queue URIs so observers can tell a cancel or pause from
     * an ordinary change.
     */
    public static final String TRANSFER_INTERRUPT_KEY = "interrupt";
    public static final String INTERRUPT_VALUE_PAUSED = "paused";
    public static final String INTERRUPT_VALUE_CANCELLED = "cancelled";
    /**
     * Failure types that hasQuotaExceededFailedItem treats as quota failures; like the recoverable
     * list, it must be declared before QUOTA_FAILED_SELECTION, which reads it during static
     * initialisation.
     */
    private static final ErrorType[] QUOTA_ERROR_TYPES = {
            QUOTA_EXCEEDED_RESOURCE_COUNT,
            QUOTA_EXCEEDED_RESOURCE_SIZE,
            QUOTA_EXCEEDED_FOLDER_COUNT,
            QUOTA_EXCEEDED_CONTENT_SIZE,
            QUOTA_EXCEEDED_TRAFFIC_UPLOAD,
            NETWORK_RESPONSE_INSUFFICIENT_STORAGE
    };
    private static final String QUOTA_FAILED_SELECTION = "status"
            + " == " + Status.FAILED.getValue()
            + " AND " + "failureType" + " IN (" + getQuotaErrorTypesSelection() + ")";
    /**
     * Not parenthesised: callers that combine it with AND wrap it themselves, as
     * hasPendingUploadItemsForCellularConnection and markAllPendingAutoUploadItemsAsFailed do.
     */
    private static final String PENDING_OR_PAUSED_SECTION = "status"
            + " == " + Status.PENDING.getValue() + " OR " + "status"
            + " == " + Status.PAUSED.getValue();
    /**
     * Read only through getInsufficientStorageErrors at call time, so its position among the
     * static fields does not matter.
     */
    private static final ErrorType[] INSUFFICIENT_STORAGE_ERRORS = {QUOTA_EXCEEDED_CONTENT_SIZE, NETWORK_RESPONSE_INSUFFICIENT_STORAGE};
    private static final String FAILED_SECTION = "status"
            + " == " + Status.FAILED.getValue();
    private static final String PENDING_SELECTION = "status"
            + " == " + Status.PENDING.getValue();
    private static final String PROCESSING_SELECTION = "status"
            + " == " + Status.PROCESSING.getValue();
    private static final String FINISHED_SECTION = "status"
            + " == " + Status.FINISHED.getValue();
    private static final String NOT_FINISHED_SECTION = "status"
            + " != " + Status.FINISHED.getValue();
    private static final String CANCELLED_SECTION = "status"
            + " == " + Status.CANCELLED.getValue();
    private static final String NOT_CANCELLED_SELECTION = "status"
            + " != " + Status.CANCELLED.getValue();
    /**
     * Notifications go through the resolver of the context passed in, while every read and write
     * here goes straight to the database obtained from dbHelper.
     */
    private final ContentResolver contentResolver;
    private final SQLiteOpenHelper dbHelper;
    private final Context context;
    private final AutoUploadStore autoUploadStore;
    private final Uri uploadQueueUri;
    private final Uri downloadQueueUri;
    /**
     * Running transfers are grouped by tag ("manualuploads", "autouploads", "downloads");
     * cancelling by tag stops tasks without touching any row.
     */
    private final CancellableExecutor executor;


    /**
     * @param dbHelper       TransferDatabaseHelper instance.
     * @param context        Interface to global information about an application environment.
     * @param autoUploadStore store of the automated uploading preferences.
     * @param executor       An executor that can cancel tasks.
     */
    public TransferQueueHelper(TransferDatabaseHelper dbHelper, Context context, AutoUploadStore autoUploadStore, CancellableExecutor executor) {
        this.dbHelper = dbHelper;
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.autoUploadStore = autoUploadStore;
        this.executor = executor;
        // Both URIs are built once from the provider authority; every notification and both
        // loaders use these same paths, so observers must register on them.
        uploadQueueUri = Uri.parse("content://" + Contract.getAuthority(context) + "/uploadQueue");
        downloadQueueUri = Uri.parse("content://" + Contract.getAuthority(context) + "/downloadQueue");
    }

    /**
     * Turns the recoverable failure values into a comma-separated list of quoted SQL string
     * literals, e.g. two types give "'<first>', '<second>'", ready to sit inside IN (...); the
     * values are concatenated, not bound.
     */
    private static String getRecoverableErrorTypesSelection() {
        String[] recoverableErrors = new String[RECOVERABLE_ERROR_TYPES.length];
        for (int i = 0; i < recoverableErrors.length; i++) {
            recoverableErrors[i] = "'" + RECOVERABLE_ERROR_TYPES[i].value() + "'";
        }
        return StringUtils.join(", ", recoverableErrors);
    }

    /**
     * Same quoting and joining for QUOTA_ERROR_TYPES; called once, while QUOTA_FAILED_SELECTION is
     * initialised.
     */
    private static String getQuotaErrorTypesSelection() {
        String[] quotaRecoverableErrors = new String[QUOTA_ERROR_TYPES.length];
        for (int i = 0; i < quotaRecoverableErrors.length; i++) {
            quotaRecoverableErrors[i] = "'" + QUOTA_ERROR_TYPES[i].value() + "'";
        }
        return StringUtils.join(", ", quotaRecoverableErrors);
    }

    /**
     * Same again for INSUFFICIENT_STORAGE_ERRORS, but recomputed on every call.
     */
    private static String getInsufficientStorageErrors() {
        String[] recoverableErrors = new String[INSUFFICIENT_STORAGE_ERRORS.length];
        for (int i = 0; i < recoverableErrors.length; i++) {
            recoverableErrors[i] = "'" + INSUFFICIENT_STORAGE_ERRORS[i].value() + "'";
        }
        return StringUtils.join(", ", recoverableErrors);
    }

    /**
     * FAILED rows with a storage-related failure type for one account; the trailing
     * ACCOUNT_SELECTION leaves a single placeholder that the caller fills with the account value.
     */
    private static String getInsufficientStorageFailedSelection() {
        return "status"
                + " == " + Status.FAILED.getValue()
                + " AND " + "failureType" + " IN (" + getInsufficientStorageErrors() + ")"
                + AND + ACCOUNT_SELECTION;

    }

    /**
     * Reads the next upload to work on without changing its status: a pending, paused or
     * recoverably failed row, first in getUploadOrder's order. Returns null when none qualifies;
     * repeated calls return the same row until its status or the ordering changes.
     */
    public UploadItem peekUploadItem() {
        Cursor c = null;

        try {
            // No outer parentheses are needed: the AND inside TEMPORARILY_FAILED_SELECTION binds
            // before the two ORs.
            String selection = PENDING_OR_PAUSED_SECTION + " OR " + TEMPORARILY_FAILED_SELECTION;
            // UPLOAD_QUEUE_PROJECTION is required because the ORDER BY from getUploadOrder refers
            // to its computed is_autoupload column.
            c = dbHelper.getWritableDatabase().query(
                    "upload_queue",
                    UPLOAD_QUEUE_PROJECTION,
                    selection,
                    null,
                    null,
                    null,
                    getUploadOrder(),
                    LIMIT_TO_1
            );

            // An empty result gives null rather than an exception; the finally block still closes
            // the cursor.
            if (!c.moveToFirst()) {
                return null;
            }

            // The row is read while the cursor is open, since the finally block closes it before
            // the caller gets the item.
            UploadQueueRow row = new UploadQueueRow(c);

            return new UploadItem(row);
        } finally {
            Io.closeQuietly(c);
        }
    }

    /**
     * Builds the ORDER BY for uploads. Manual uploads (is_autoupload 0) always come before
     * automatic ones, and ties end on _id, oldest first. When exactly one cellular preference is
     * on, file_type is sorted so that type comes first; hasPendingUploadItemsForCellularConnection
     * maps photo to 1 and video to 0. Example: photo on, video off gives "is_autoupload ASC,
     * file_type DESC, _id ASC"; both on or both off add no file_type term.
     */
    public String getUploadOrder() {
        StringBuilder order = new StringBuilder(IS_AUTO_UPLOAD_COLUMN + " ASC");
        boolean usePhotoCellular = autoUploadStore.isUsePhotoCellular();
        boolean useVideoCellular = autoUploadStore.isUseVideoCellular();
        boolean movePhotoVideoToEnd = usePhotoCellular || useVideoCellular;
        boolean moveOnlyPhotoOrVideoToEnd = !(usePhotoCellular && useVideoCellular);
        // Both flags are true exactly when one of the two preferences is set and the other is not.
        if (movePhotoVideoToEnd && moveOnlyPhotoOrVideoToEnd) {
            order.append(", file_type " + (usePhotoCellular ? "DESC" : "ASC"));
        }
        order.append(", _id ASC");
        return order.toString();
    }

    /**
     * Same selection as peekUploadItem, run on download_queue with all columns and oldest _id
     * first; returns null when nothing qualifies.
     */
    public DownloadItem peekDownloadItem() {
        Cursor c = null;

        try {
            String selection = PENDING_OR_PAUSED_SECTION + " OR " + TEMPORARILY_FAILED_SELECTION;
            c = dbHelper.getWritableDatabase().query(
                    "download_queue",
                    null,
                    selection,
                    null,
                    null,
                    null,
                    DOWNLOAD_ORDER,
                    LIMIT_TO_1
            );

            if (!c.moveToFirst()) {
                return null;
            }

            DownloadQueueRow row = new DownloadQueueRow(c);

            return new DownloadItem(row);
        } finally {
            Io.closeQuietly(c);
        }
    }

    /**
     * Tells whether any transferable upload (pending, paused or recoverably failed) may go over a
     * cellular connection: every manual upload plus automatic uploads whose file_type the cellular
     * preferences allow. Example: only video enabled gives "(...) AND (media_id != -1 AND
     * file_type IN (0) OR media_id == -1)"; with neither enabled only manual uploads count.
     */
    public boolean hasPendingUploadItemsForCellularConnection() {
        // The video preference adds file_type 0 and the photo preference file_type 1; these must
        // match the values stored in the file_type column and the sort in getUploadOrder.
        List<Integer> fileTypes = new ArrayList<>(2);
        if (autoUploadStore.isUseVideoCellular()) {
            fileTypes.add(0);
        }
        if (autoUploadStore.isUsePhotoCellular()) {
            fileTypes.add(1);
        }

        // Empty when neither preference is set, so the OR below is dropped and only manual uploads
        // remain.
        String fileTypesSection = fileTypes.isEmpty()
                ? ""
                : IS_AUTO_UPLOAD_SELECTION
                + AND + "file_type" + " IN (" + TextUtils.join(",", fileTypes) + ")";
        String excludeAutouploadsForPhotoAndVideo = (fileTypesSection.isEmpty() ? "" : fileTypesSection + " OR ")
                + IS_NOT_AUTO_UPLOAD_SELECTION;

        // Both halves are parenthesised so the OR chains inside each stay separate when joined
        // with AND.
        String selectionPart = "(" + PENDING_OR_PAUSED_SECTION
                + " OR "
                + TEMPORARILY_FAILED_SELECTION
                + ")"
                + AND
                + "(" + excludeAutouploadsForPhotoAndVideo + ")";
        return getCountForSelection("upload_queue", selectionPart) > 0;
    }

    /**
     * Inserts a download row for the resource and returns its new _id as a string. If the insert
     * fails and an existing row with the same resourceKey is CANCELLED, that row is overwritten
     * with the new values and its id returned; the notification then comes only from
     * updateDownloadItem. If the insert fails otherwise, the string "-1" is returned after the
     * general notification.
     */
    public String offerDownloadItem(AccountId accountId, Resource item, final ExternalShareContextWithPin external) {
        DownloadQueueRow row = DownloadQueueRow.createDownloadQueueRowForInternalResource(accountId, item, external);
        ContentValues values = row.toContentValues();

        long id = dbHelper.getWritableDatabase().insert("download_queue", null, values);
        // Any insert failure leads here, not only one caused by an existing row.
        if (id == INSERT_ERROR) {
            // an already existing but cancelled download of this resource is reused
            try (Cursor c = getDownloadQueueRow(row.getResourceId())) {
                if (c != null && c.moveToFirst()) {
                    DownloadQueueRow existingRow = new DownloadQueueRow(c);
                    if (existingRow.getStatus() == Status.CANCELLED.getValue()) {
                        // The update replaces the stored columns with the new row's values while
                        // keeping the old _id.
                        updateDownloadItem(existingRow.getId(), row);
                        return String.valueOf(existingRow.getId());
                    }
                }
            }
        }

        notifyChange(downloadQueueUri);

        return String.valueOf(id);
    }

    /**
     * Looks up at most one download row by resourceKey, with the key bound as an argument.
     */
    private Cursor getDownloadQueueRow(String resourceKey) {
        return dbHelper.getWritableDatabase().rawQuery("SELECT * FROM download_queue WHERE resourceKey=? LIMIT 1", new String[]{resourceKey});
    }

    /**
     * Inserts a PENDING upload row built from the source and returns the new _id as a string, "-1"
     * if the insert fails. Unlike downloads, existing rows are never reused, and observers of the
     * upload URI are notified even when the insert fails.
     */
    public String offerUploadItem(AccountId accountId, final String parentResource,
                                  final Source source, String displayName,
                                  long sizeInBytes, final ExternalShareContextWithPin external) {
        Uri dataUri = source.getUri();
        UploadQueueRow row = UploadQueueRow.createUploadQueueRow(
                accountId,
                parentResource,
                dataUri,
                source.getExistingResourceId(),
                displayName,
                sizeInBytes,
                Status.PENDING.getValue(),
                source.getMediaId(),
                source.getDateTaken(),
                source.getFileType(),
                source.getDeviceFolderName(),
                external);

        ContentValues values = row.toContentValues();

        long id = dbHelper.getWritableDatabase().insert("upload_queue", null, values);
        notifyChange(uploadQueueUri);

        return String.valueOf(id);
    }

    /**
     * Overwrites the row with this _id using all values from uploadQueueRow. Only when a row
     * matched is the change broadcast, on the upload URI with the id appended as a path segment so
     * observers can tell which row changed.
     */
    public void updateUploadItem(String id, UploadQueueRow uploadQueueRow) {
        String selection = "_id = ? ";
        String[] selectionArgs = {id};

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                uploadQueueRow.toContentValues(),
                selection,
                selectionArgs
        );

        if (updatedRowCount > 0) {
            // appendEncodedPath adds the id without encoding it, while markUploadItemCancelled
            // uses appendPath, which encodes; numeric ids come out the same either way.
            notifyChange(uploadQueueUri.buildUpon().appendEncodedPath(id).build());
        }
    }

    /**
     * Download counterpart of updateUploadItem; offerDownloadItem also uses it to reuse a
     * cancelled row.
     */
    public void updateDownloadItem(String id, DownloadQueueRow downloadQueueRow) {
        String selection = "_id = ? ";
        String[] selectionArgs = {id};

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                downloadQueueRow.toContentValues(),
                selection,
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri.buildUpon().appendEncodedPath(id).build());
        }
    }

    /**
     * Deletes FINISHED and CANCELLED rows of one kind only: automatic uploads when isAutoUpload is
     * true, manual ones otherwise. Returns whether anything was deleted, and observers hear of it
     * only then.
     */
    public boolean removeFinishedUploadItems(boolean isAutoUpload) {

        String selection = (isAutoUpload ? IS_AUTO_UPLOAD_SELECTION : IS_NOT_AUTO_UPLOAD_SELECTION)
                + AND + "(" + FINISHED_SECTION
                + " OR "
                + CANCELLED_SECTION
                + ")";
        int finishedItems = dbHelper.getWritableDatabase().delete("upload_queue", selection, null);

        boolean updated = finishedItems > 0;
        if (updated) {
            notifyChange(uploadQueueUri);
        }
        return updated;
    }

    /**
     * Same cleanup across both upload kinds but limited to one account.
     */
    public boolean removeFinishedUploadItems(AccountId accountId) {
        String selection = "(" + FINISHED_SECTION
                + " OR "
                + CANCELLED_SECTION
                + ")"
                + AND
                + ACCOUNT_SELECTION;
        String[] selectionArgs = {accountId.getValue()};
        int finishedItems = dbHelper.getWritableDatabase().delete("upload_queue", selection, selectionArgs);

        boolean updated = finishedItems > 0;
        if (updated) {
            notifyChange(uploadQueueUri);
        }
        return updated;
    }

    /**
     * Same cleanup for every account and both kinds; used by clearErrorsAndFinishedInQueue().
     */
    private boolean removeFinishedUploadItems() {
        String selection = "(" + FINISHED_SECTION
                + " OR "
                + CANCELLED_SECTION
                + ") ";
        int finishedItems = dbHelper.getWritableDatabase().delete("upload_queue", selection, null);

        boolean updated = finishedItems > 0;
        if (updated) {
            notifyChange(uploadQueueUri);
        }
        return updated;
    }

    /**
     * Download counterpart of removeFinishedUploadItems(AccountId).
     */
    public boolean removeFinishedDownloadItems(AccountId accountId) {
        String selection = "(" + FINISHED_SECTION
                + " OR "
                + CANCELLED_SECTION
                + ")"
                + AND
                + ACCOUNT_SELECTION;
        String[] selectionArgs = {accountId.getValue()};

        int finishedItems = dbHelper.getWritableDatabase().delete("download_queue", selection, selectionArgs);

        boolean updated = finishedItems > 0;
        if (updated) {
            notifyChange(downloadQueueUri);
        }
        return updated;
    }

    /**
     * Download cleanup for every account; public, unlike its upload twin.
     */
    public boolean removeFinishedDownloadItems() {
        String selection = "(" + FINISHED_SECTION
                + " OR "
                + CANCELLED_SECTION
                + ") ";

        int finishedItems = dbHelper.getWritableDatabase().delete("download_queue", selection, null);

        boolean updated = finishedItems > 0;
        if (updated) {
            notifyChange(downloadQueueUri);
        }
        return updated;
    }

    /**
     * Deletes upload rows whose dataUri is in the set, but only while they are PENDING or PAUSED,
     * so running, failed or finished uploads of those URIs stay. An empty set returns at once
     * without touching the database.
     */
    public void removePendingUploadItems(final Set<String> uris) {
        if (uris.isEmpty()) {
            return;
        }
        // One "?" per URI; three URIs give "dataUri IN (?,?,?) AND (status = ? OR status = ?)".
        final String selection = "dataUri"
                + " IN ("
                + TextUtils.join(",", Collections.nCopies(uris.size(), "?"))
                + ") AND ("
                + "status" + " = ?"
                + " OR "
                + "status" + " = ?)";
        // Arguments bind by position: the URIs fill the IN list first, then the PENDING and PAUSED
        // values fill the two status placeholders, so this order must match the selection.
        final List<String> selectionArgs = new ArrayList<>(uris);
        selectionArgs.add(String.valueOf(Status.PENDING.getValue()));
        selectionArgs.add(String.valueOf(Status.PAUSED.getValue()));
        if (dbHelper.getWritableDatabase().delete("upload_queue", selection, selectionArgs.toArray(new String[0])) > 0) {
            notifyChange(uploadQueueUri);
        }
    }


    /**
     * cancelByTag takes no account, so running uploads of every account are cancelled, while only
     * this account's rows are marked CANCELLED, whatever their status, finished ones included.
     * Observers get the cancelled interrupt parameter.
     */
    public void markAllUploadItemsCancelled(AccountId accountId) {
        executor.cancelByTag("manualuploads");
        executor.cancelByTag("autouploads");

        String selection = ACCOUNT_SELECTION;
        String[] selectionArgs = {accountId.getValue()};

        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                selection,
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri.buildUpon()
                    .appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED)
                    .build());
        }
    }

    /**
     * Same as above for every account: the update has no selection, so all upload rows become
     * CANCELLED.
     */
    public void markAllUploadItemsCancelled() {
        executor.cancelByTag("manualuploads");
        executor.cancelByTag("autouploads");

        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                null,
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri.buildUpon()
                    .appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED)
                    .build());
        }
    }

    /**
     * Resets every FAILED automatic upload, whatever its failure type, to PENDING with failureType
     * cleared and failureCounter zeroed, so peekUploadItem can pick them again.
     */
    public void markAllFailedAutoUploadItemsPending() {
        String selection = IS_AUTO_UPLOAD_SELECTION
                + AND
                + FAILED_SECTION;

        ContentValues values = new ContentValues(3);
        values.put("status", Status.PENDING.getValue());
        // The cast selects the put(String, String) overload, so the column is written as SQL NULL.
        values.put("failureType", (String) null);
        values.put("failureCounter", 0);

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                selection,
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri);
        }
    }

    /**
     * The selection does not check media_id, so the account's FAILED rows with a storage-related
     * failure type are reset whether manual or automatic. Returns true, after notifying, when at
     * least one row changed.
     */
    public boolean markQuotaExcceededAutoUploadItemsPending(AccountId accountId) {
        String selection = getInsufficientStorageFailedSelection();
        String[] selectionArgs = {accountId.getValue()};

        ContentValues values = new ContentValues(3);
        values.put("status", Status.PENDING.getValue());
        values.put("failureType", (String) null);
        values.put("failureCounter", 0);

        int updatedRowCount = dbHelper.getWritableDatabase().update("upload_queue",
                values,
                selection,
                selectionArgs);

        boolean updated = updatedRowCount > 0;

        if (updated) {
            notifyChange(uploadQueueUri);
        }

        return updated;
    }

    /**
     * Cancels running automatic uploads and marks every auto-upload row of every account
     * CANCELLED, including finished or failed ones; manual uploads are untouched.
     */
    public void markAutoUploadItemsCancelled() {
        executor.cancelByTag("autouploads");

        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                IS_AUTO_UPLOAD_SELECTION,
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri.buildUpon()
                    .appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED)
                    .build());
        }
    }

    /**
     * A null cutoff throws a NullPointerException before anything is cancelled. All running
     * automatic uploads are cancelled, but only PENDING auto-upload rows whose date_taken is
     * before the cutoff are marked CANCELLED; other rows keep their status.
     */
    public void cancelAutoUploadsOlderThan(Long uploadActivationDateMillis) {
        Objects.requireNonNull(uploadActivationDateMillis, "uploadActivationDateMillis must not be null");

        executor.cancelByTag("autouploads");

        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());

        int updatedRowsCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                PENDING_AUTO_UPLOADS_OLDER_THAN_DATE_SELECTION,
                new String[]{String.valueOf(uploadActivationDateMillis)}
        );

        if (updatedRowsCount > 0) {
            notifyChange(uploadQueueUri.buildUpon()
                    .appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED)
                    .build());
        }
    }


    /**
     * Changes no rows: running automatic uploads are cancelled and observers are told through the
     * paused interrupt parameter, while each row keeps whatever status it had.
     */
    public void pauseCurrentlyProcessedAutoUploadItems() {
        executor.cancelByTag("autouploads");
        notifyChange(uploadQueueUri.buildUpon()
                .appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_PAUSED)
                .build());
    }

    /**
     * Download counterpart of markAllUploadItemsCancelled(AccountId); the "downloads" tag cancels
     * running downloads of every account.
     */
    public void markAllDownloadItemsCancelled(AccountId accountId) {
        executor.cancelByTag("downloads");

        String selection = ACCOUNT_SELECTION;
        String[] selectionArgs = {accountId.getValue()};

        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                values,
                selection,
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri.buildUpon()
                    .appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED)
                    .build());
        }
    }

    /**
     * Marks every download row CANCELLED after cancelling all running downloads.
     */
    public void markAllDownloadItemsCancelled() {
        executor.cancelByTag("downloads");

        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                values,
                null,
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri.buildUpon()
                    .appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED)
                    .build());
        }
    }

    /**
     * Marks the account's PENDING or PAUSED automatic uploads FAILED with the given type, leaving
     * failureCounter as is. A recoverable type keeps them selectable by peekUploadItem; any other
     * makes them count as permanently failed.
     */
    public void markAllPendingAutoUploadItemsAsFailed(AccountId accountId, ErrorType errorType) {
        String selection = IS_AUTO_UPLOAD_SELECTION
                + AND
                + "(" + PENDING_OR_PAUSED_SECTION + ")"
                + AND
                + ACCOUNT_SELECTION;
        String[] selectionArgs = {accountId.getValue()};

        ContentValues values = new ContentValues(2);
        values.put("status", Status.FAILED.getValue());
        values.put("failureType", errorType.value());

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                selection,
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri);
        }
    }

    /**
     * Cancels one upload row by _id without cancelling any executor task; the notification carries
     * the id and the cancelled interrupt parameter.
     */
    public void markUploadItemCancelled(String id) {
        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());
        String[] selectionArgs = {id};

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                "_id = ?",
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri.buildUpon().appendPath(id).appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED).build());
        }
    }

    /**
     * Download counterpart of markUploadItemCancelled, also leaving executor tasks alone.
     */
    public void markDownloadItemCancelled(String id) {
        ContentValues values = new ContentValues(1);
        values.put("status", Status.CANCELLED.getValue());
        String[] selectionArgs = {id};

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                values,
                "_id = ?",
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri.buildUpon().appendPath(id).appendQueryParameter(TRANSFER_INTERRUPT_KEY, INTERRUPT_VALUE_CANCELLED).build());
        }
    }

    /**
     * A null observer means no observer is treated as the origin of the change.
     */
    private void notifyChange(final Uri uri) {
        contentResolver.notifyChange(uri, null);
    }

    /**
     * Puts every PROCESSING row of both tables, for all accounts, back to PENDING; failure fields
     * are untouched. Each table is notified separately and only if it changed.
     */
    public void clearProgressInQueue() {
        final ContentValues values = new ContentValues();
        values.put("status", Status.PENDING.getValue());

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                values,
                "status" + " = " + Status.PROCESSING.getValue(),
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri);
        }

        updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                "status" + " = " + Status.PROCESSING.getValue(),
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri);
        }
    }

    /**
     * Schedules each worker only when its queue has a row a peek method would return; the peeked
     * items serve only as a yes/no check and are discarded.
     */
    public void startTransfers() {
        DownloadItem downloadItem = peekDownloadItem();
        if (downloadItem != null) {
            new DownloadWorker.InstantEnqueuer(context).enqueue();
        }

        UploadItem uploadItem = peekUploadItem();
        if (uploadItem != null) {
            new UploadWorker.InstantEnqueuer(context).enqueue();
        }
    }
    /**
     * Sets the FAILED items back to PENDING and removes the FINISHED/CANCELLED items in upload and download queue
     * for the given accountId
     * @param accountId the account to which the upload and download queue belongs to
     */
    public void clearErrorsAndFinishedInQueue(AccountId accountId) {
        // Failed rows are reset to PENDING before FINISHED and CANCELLED rows are deleted; the two
        // steps touch different statuses. failureCounter is not reset here, unlike in
        // restartUploadItem.
        changeItemStatusAndClearFailure(accountId, Status.FAILED, Status.PENDING);
        removeFinishedUploadItems(accountId);
        removeFinishedDownloadItems(accountId);
    }
    /**
     * Sets the FAILED items back to PENDING and removes the FINISHED/CANCELLED items in upload and download queue
     */
    public void clearErrorsAndFinishedInQueue() {
        changeItemStatusAndClearFailure(Status.FAILED, Status.PENDING);
        removeFinishedUploadItems();
        removeFinishedDownloadItems();
    }

    /**
     * Rows of the account left PROCESSING in either queue go back to PENDING with failureType
     * cleared.
     */
    public void setInProgressToPending(AccountId accountId) {
        changeItemStatusAndClearFailure(accountId, Status.PROCESSING, Status.PENDING);
    }

    /**
     * Status values are concatenated into the SQL while the account is bound as the only argument.
     * Downloads are updated before uploads, each notifying only its own URI when rows changed;
     * failureCounter is not changed.
     */
    private void changeItemStatusAndClearFailure(AccountId accountId, Status whereStatus, Status newStatus) {
        final ContentValues values = new ContentValues();
        values.put("status", newStatus.getValue());
        values.put("failureType", (String) null);

        String downloadSelection = "status" + " = " + whereStatus.getValue()
                + AND
                + ACCOUNT_SELECTION;
        String[] downloadSelectionArgs = {accountId.getValue()};
        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                values,
                downloadSelection,
                downloadSelectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri);
        }

        String uploadSelection = "status" + " = " + whereStatus.getValue()
                + AND
                + ACCOUNT_SELECTION;
        String[] uploadSelectionArgs = {accountId.getValue()};
        updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                uploadSelection,
                uploadSelectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri);
        }
    }

    /**
     * All-accounts variant; its selections have no placeholders, so null arguments are passed.
     */
    private void changeItemStatusAndClearFailure(Status whereStatus, Status newStatus) {
        final ContentValues values = new ContentValues();
        values.put("status", newStatus.getValue());
        values.put("failureType", (String) null);

        String downloadSelection = "status" + " = " + whereStatus.getValue();
        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                values,
                downloadSelection,
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri);
        }

        String uploadSelection = "status" + " = " + whereStatus.getValue();
        updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                uploadSelection,
                null
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri);
        }
    }

    /**
     * Returns the parentKey of a finished manual upload, or null when asked about automatic
     * uploads, when none exists, or when the query throws a RuntimeException, which is logged. No
     * ORDER BY is given, so the row read is the last in whatever order SQLite returns.
     */
    public String getLastUploadedItemParentId(boolean isAutoUpload) {
        // return only parentId for manual upload
        if (isAutoUpload) {
            return null;
        }

        String selection = IS_NOT_AUTO_UPLOAD_SELECTION + AND + FINISHED_SECTION;
        String[] columns = new String[]{
                "media_id",
                "parentKey"
        };

        String parentKey = null;
        Cursor uploadQueueCursor = null;

        try {
            uploadQueueCursor = dbHelper.getWritableDatabase().query(
                    "upload_queue",
                    columns,
                    selection,
                    null,
                    null,
                    null,
                    null
            );

            // fetch parent of last item
            if (uploadQueueCursor.moveToLast()) {
                // media_id is part of the projection but never read; only parentKey is taken from
                // the row.
                parentKey = uploadQueueCursor.getString(uploadQueueCursor.getColumnIndex("parentKey"));
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Exception while fetching last uploaded destination because: %s", e.getMessage());
        } finally {
            Io.closeQuietly(uploadQueueCursor);
        }

        return parentKey;
    }

    /**
     * Counts one kind of upload excluding CANCELLED rows; FINISHED rows are included.
     */
    public int getNumberOfUploadItems(boolean isAutoUpload) {
        String selection = (isAutoUpload ? IS_AUTO_UPLOAD_SELECTION : IS_NOT_AUTO_UPLOAD_SELECTION)
                + AND
                + NOT_CANCELLED_SELECTION;
        return getCountForSelection("upload_queue", selection);
    }

    /**
     * Like getNumberOfUploadItems but FINISHED rows are excluded too.
     */
    public int getNumberOfNonFinishedUploadItems(boolean isAutoUpload) {
        String selection = (isAutoUpload ? IS_AUTO_UPLOAD_SELECTION : IS_NOT_AUTO_UPLOAD_SELECTION)
                + AND
                + NOT_CANCELLED_SELECTION
                + AND
                + NOT_FINISHED_SECTION;
        return getCountForSelection("upload_queue", selection);
    }

    /**
     * Counts FAILED uploads of one kind whose failureType is not recoverable; rows with a NULL
     * failureType are not counted.
     */
    public int getNumberOfPermanentlyFailedUploadItems(boolean isAutoUpload) {
        String selection = (isAutoUpload ? IS_AUTO_UPLOAD_SELECTION : IS_NOT_AUTO_UPLOAD_SELECTION)
                + AND
                + PERMANENTLY_FAILED_ITEMS_SELECTION;
        return getCountForSelection("upload_queue", selection);
    }

    /**
     * Counts FAILED uploads of one kind that peekUploadItem can still pick again.
     */
    public int getNumberOfTemporarilyFailedUploadItems(boolean isAutoUpload) {
        String selection = (isAutoUpload ? IS_AUTO_UPLOAD_SELECTION : IS_NOT_AUTO_UPLOAD_SELECTION)
                + AND
                + TEMPORARILY_FAILED_SELECTION;
        return getCountForSelection("upload_queue", selection);
    }

    public int getNumberOfProcessingAutoUploadItems() {
        final String selection = IS_AUTO_UPLOAD_SELECTION
                + AND
                + PROCESSING_SELECTION;
        return getCountForSelection("upload_queue", selection);
    }

    public int getNumberOfPendingAutoUploadItems() {
        final String selection = IS_AUTO_UPLOAD_SELECTION
                + AND
                + PENDING_SELECTION;
        return getCountForSelection("upload_queue", selection);
    }

    /**
     * Counts every download row except CANCELLED ones, finished included.
     */
    public int getNumberOfDownloadItems() {
        return getCountForSelection("download_queue", NOT_CANCELLED_SELECTION);
    }

    /**
     * Download failures that peekDownloadItem will not pick again.
     */
    public int getNumberOfPermanentlyFailedDownloadItems() {
        return getCountForSelection("download_queue", PERMANENTLY_FAILED_ITEMS_SELECTION);
    }

    public int getNumberOfFinishedDownloadItems() {
        return getCountForSelection("download_queue", FINISHED_SECTION);
    }

    public int getNumberOfFinishedUploadItems(boolean isAutoUpload) {
        String selection = (isAutoUpload ? IS_AUTO_UPLOAD_SELECTION : IS_NOT_AUTO_UPLOAD_SELECTION)
                + AND
                + FINISHED_SECTION;
        return getCountForSelection("upload_queue", selection);
    }

    /**
     * Runs SELECT count(*) on the table with the given selection and returns the count. The
     * selection is used as is with no bound arguments, so callers must build it without
     * placeholders. count(*) yields one row even when nothing matches, giving 0; the early return
     * only guards against a cursor without rows.
     */
    private int getCountForSelection(String tableName, String selection) {
        int ret = 0;
        Cursor c = null;
        try {
            c = dbHelper.getWritableDatabase().query(
                    tableName,
                    new String[]{"count(*) AS count"},
                    selection,
                    null,
                    null,
                    null,
                    null,
                    LIMIT_TO_1
            );

            if (!c.moveToFirst()) {
                return ret;
            }

            ret = c.getInt(0);

            return ret;
        } finally {
            Io.closeQuietly(c);
        }
    }

    /**
     * The SQL, including getUploadOrder, is built once here, so later changes to the cellular
     * preferences do not reorder this loader's rows until a new loader is created. Only rows
     * neither CANCELLED nor FINISHED appear, and the upload URI is passed alongside the SQL.
     */
    public Loader<Cursor> getUploadQueueCursorLoader() {
        String selection = NOT_CANCELLED_SELECTION + AND + NOT_FINISHED_SECTION;
        String sql = SQLiteQueryBuilder.buildQueryString(
                false,
                "upload_queue",
                UPLOAD_QUEUE_PROJECTION,
                selection,
                null,
                null,
                getUploadOrder(),
                null);
        return new DbCursorLoader(context, uploadQueueUri, dbHelper.getWritableDatabase(), sql, null);
    }

    /**
     * Download counterpart, ordered by _id.
     */
    public Loader<Cursor> getDownloadQueueCursorLoader() {
        String selection = NOT_CANCELLED_SELECTION + AND + NOT_FINISHED_SECTION;
        String sql = SQLiteQueryBuilder.buildQueryString(
                false,
                "download_queue",
                null,
                selection,
                null,
                null,
                DOWNLOAD_ORDER,
                null);
        return new DbCursorLoader(context, downloadQueueUri, dbHelper.getWritableDatabase(), sql, null);
    }

    public Uri getDownloadQueueUri() {
        return downloadQueueUri;
    }

    public Uri getUploadQueueUri() {
        return uploadQueueUri;
    }

    /**
     * Requeues one download whatever its current status: PENDING, failureType cleared and
     * failureCounter zeroed; the whole queue URI is notified, not the row URI.
     */
    public void restartDownloadItem(String id) {
        ContentValues values = new ContentValues(2);
        values.put("status", Status.PENDING.getValue());
        values.put("failureType", (String) null);
        values.put("failureCounter", 0);

        String selection = "_id = ? ";
        String[] selectionArgs = {id};

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "download_queue",
                values,
                selection,
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(downloadQueueUri);
        }
    }

    /**
     * Upload counterpart of restartDownloadItem.
     */
    public void restartUploadItem(String id) {
        ContentValues values = new ContentValues(2);
        values.put("status", Status.PENDING.getValue());
        values.put("failureType", (String) null);
        values.put("failureCounter", 0);

        String selection = "_id = ? ";
        String[] selectionArgs = {id};

        int updatedRowCount = dbHelper.getWritableDatabase().update(
                "upload_queue",
                values,
                selection,
                selectionArgs
        );

        if (updatedRowCount > 0) {
            notifyChange(uploadQueueUri);
        }
    }

    /**
     * Only upload_queue is checked for quota failures.
     */
    public boolean hasQuotaExceededFailedItem() {
        return getCountForSelection("upload_queue", QUOTA_FAILED_SELECTION) > 0;
    }

    /**
     * Unlike the peek methods, recoverably failed rows are not counted here; download_queue is
     * queried only when no upload qualifies.
     */
    public boolean hasPendingOrPausedItems() {
        return getCountForSelection("upload_queue", PENDING_OR_PAUSED_SECTION) > 0
                || getCountForSelection("download_queue", PENDING_OR_PAUSED_SECTION) > 0;
    }

}
