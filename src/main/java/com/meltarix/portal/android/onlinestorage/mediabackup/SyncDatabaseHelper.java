/*
 * Stores backup folder records in a SQLite "Folders" table through the given SQLiteOpenHelper.
 * Synchronous methods run on the caller's thread, and listener variants queue the same work on an
 * executor. Writes go to a single-thread executor and reads to a cached pool. Most write paths run
 * inside a transaction and then push a tick into a PublishSubject, which backupFolderUpdates turns
 * into a freshly queried, name-sorted list delivered on the Android main thread. resetIds and
 * emptyDatabase change rows without sending that tick.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.meltarix.portal.android.lib.util.Io;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class SyncDatabaseHelper {

    /**
     * Used with a one-element argument array holding a bucket id; the bulk methods run it once per
     * folder.
     */
    static final String WHERE_ID_EQUALS_CLAUSE = "id = ?";
    /**
     * One thread, so writes queued here run one at a time in submission order; the synchronous
     * write methods do not pass through it.
     */
    final ExecutorService writeOperationExecutor;
    /**
     * Cached pool, so several queued reads can run at the same time on separate threads.
     */
    final ExecutorService readOperationExecutor;
    private final SQLiteOpenHelper openHelper;
    /**
     * Each emitted Object only signals that something changed; backupFolderUpdates ignores the
     * payload and re-queries.
     */
    private final PublishSubject<Object> backupFolderUpdatesTrigger = PublishSubject.create();

    public SyncDatabaseHelper(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
        this.writeOperationExecutor = Executors.newSingleThreadExecutor();
        this.readOperationExecutor = Executors.newCachedThreadPool();
    }

    /**
     * Returns at once; the listener is called later on the writer thread, not on the caller's
     * thread.
     */
    public void insertFolder(final BackupFolder folder, final OnWriteOperationFinishedListener listener) {
        writeOperationExecutor.execute(() -> performInsertFolder(folder, listener));
    }

    public Observable<List<BackupFolder>> backupFolderUpdates() {
        // A PublishSubject replays nothing, so a subscriber gets no list until the next write.
        // Each write emission is moved to an io thread and mapped to a full, freshly sorted folder
        // list there, off the writing thread.
        return backupFolderUpdatesTrigger
                .observeOn(Schedulers.io())
                .map(updates -> queryAllFolders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the insert on the caller's thread and returns the same value the listener variant would
     * report.
     */
    public long insertFolder(final BackupFolder folder) {
        return performInsertFolder(folder, null);
    }

    /**
     * Returns -1 for a null folder or a failed insert, and otherwise the folder's bucket id rather
     * than the SQLite row id. CONFLICT_REPLACE replaces a row whose key clashes instead of
     * failing.
     */
    private long performInsertFolder(final BackupFolder folder, final OnWriteOperationFinishedListener listener) {
        long id = -1;
        if (folder != null) {
            final SQLiteDatabase database = openHelper.getWritableDatabase();
            try {
                database.beginTransaction();

                id = database.insertWithOnConflict("Folders", null, folder.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // insertWithOnConflict gives the new row id or -1; a success is swapped for the bucket
            // id, the key the update and delete clauses match on.
            if (id != -1) {
                id = folder.getBucketId();
            }

            if (listener != null) {
                listener.onDatabaseModificationOperationFinished(id);
            }
            Timber.d("Inserted " + id + " into Folders table");
        }
        // Fires even when folder is null, so subscribers re-query although nothing was written.
        backupFolderUpdatesTrigger.onNext(new Object());
        return id;
    }

    public List<Long> insertFolders(final List<BackupFolder> folders) {
        return performInsertFolders(folders, null);
    }

    /**
     * All inserts share one transaction. Only the bucket ids of rows that did not return -1 are
     * collected; e.g. three folders with one failed insert give a list of two ids.
     */
    private List<Long> performInsertFolders(final List<BackupFolder> folders, final OnBulkWriteOperationFinishedListener listener) {
        List<Long> insertedIds = new ArrayList<>();
        if (folders != null) {
            final SQLiteDatabase database = openHelper.getWritableDatabase();
            try {
                database.beginTransaction();
                long id;
                for (BackupFolder folder : folders) {
                    id = database.insertWithOnConflict("Folders", null, folder.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                    if (id != -1) {
                        insertedIds.add(folder.getBucketId());
                    }
                }

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            if (listener != null) {
                listener.onBulkDatabaseModificationOperationFinished(insertedIds);
            }
            Timber.d("Inserted " + insertedIds.size() + " items into Folders table");
        }
        backupFolderUpdatesTrigger.onNext(new Object());
        return insertedIds;
    }

    /**
     * Changes the passed folder in place before writing. Disabling also sets both last media ids
     * to -1, the same value resetIds writes.
     */
    public long updateFolderBackupEnabled(final BackupFolder folder, boolean isEnabled) {
        folder.setEnabled(isEnabled);
        if (!isEnabled) {
            folder.setLastPhotoId(-1L);
            folder.setLastVideoId(-1L);
        }
        return updateFolder(folder);
    }

    public long updateFolder(final BackupFolder folder) {
        // getBucketId is called here, before performUpdateFolder's null check, so a null folder
        // throws NullPointerException instead of returning 0.
        return performUpdateFolder(folder, WHERE_ID_EQUALS_CLAUSE, new String[]{String.valueOf(folder.getBucketId())}, null);
    }

    /**
     * The bucket id is read inside the lambda, so the folder's state when the writer thread runs
     * is what gets written.
     */
    public void updateFolder(final BackupFolder folder, final OnWriteOperationFinishedListener listener) {
        writeOperationExecutor.execute(() -> performUpdateFolder(folder, WHERE_ID_EQUALS_CLAUSE, new String[]{String.valueOf(folder.getBucketId())}, listener));
    }

    /**
     * Returns the number of updated rows, or 0 for a null folder; the listener receives that
     * count.
     */
    private long performUpdateFolder(final BackupFolder folder, final String whereClause, final String[] whereArgs, final OnWriteOperationFinishedListener listener) {
        long affectedRows = 0;
        if (folder != null) {
            final SQLiteDatabase database = openHelper.getWritableDatabase();
            try {
                database.beginTransaction();
                affectedRows = database.updateWithOnConflict("Folders", folder.toContentValues(), whereClause, whereArgs, SQLiteDatabase.CONFLICT_REPLACE);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            if (listener != null) {
                listener.onDatabaseModificationOperationFinished(affectedRows);
            }
            Timber.d("Updated " + affectedRows + " rows in Folders table");
        }
        backupFolderUpdatesTrigger.onNext(new Object());
        return affectedRows;
    }

    /**
     * formWhereIdArgs walks the list before performUpdateFolders checks for null, so a null list
     * throws on the writer thread.
     */
    public void updateFolders(final List<BackupFolder> folders, final OnWriteOperationFinishedListener listener) {
        writeOperationExecutor.execute(() -> performUpdateFolders(folders, WHERE_ID_EQUALS_CLAUSE, formWhereIdArgs(folders), listener));
    }

    public long updateFolders(final List<BackupFolder> folders) {
        return performUpdateFolders(folders, WHERE_ID_EQUALS_CLAUSE, formWhereIdArgs(folders), null);
    }

    /**
     * Runs on the caller's thread in one transaction and writes only the listed columns. A null
     * map value counts as disabled; e.g. {5 → null} stores is_enabled false and sets both media
     * ids of bucket 5 to -1.
     */
    public void updateFoldersEnabledState(final Map<Long, Boolean> folderIdToEnabledState) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            for (Map.Entry<Long, Boolean> entry : folderIdToEnabledState.entrySet()) {
                Long bucketId = entry.getKey();
                boolean isEnabled = Boolean.TRUE.equals(entry.getValue());

                ContentValues values = new ContentValues();
                values.put("is_enabled", isEnabled);

                if (!isEnabled) {
                    values.put("last_photo_id", -1);
                    values.put("last_video_id", -1);
                }

                db.updateWithOnConflict("Folders", values, SyncDatabaseHelper.WHERE_ID_EQUALS_CLAUSE, new String[]{String.valueOf(bucketId)}, SQLiteDatabase.CONFLICT_REPLACE);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        backupFolderUpdatesTrigger.onNext(new Object());
    }

    /**
     * whereArgs must line up with folders index by index; formWhereIdArgs builds them in the same
     * order.
     */
    private long performUpdateFolders(final List<BackupFolder> folders, final String whereClause, final List<String[]> whereArgs, final OnWriteOperationFinishedListener listener) {
        long affectedRows = 0;
        if (folders != null) {
            final SQLiteDatabase database = openHelper.getWritableDatabase();
            try {
                database.beginTransaction();
                long affected;
                int index = 0;
                for (BackupFolder folder : folders) {
                    affected = database.updateWithOnConflict("Folders", folder.toContentValues(), whereClause, whereArgs.get(index), SQLiteDatabase.CONFLICT_REPLACE);
                    index++;
                    // Only positive counts are added; e.g. two matched folders and one missing one
                    // give 2.
                    if (affected > 0) {
                        affectedRows += affected;
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            if (listener != null) {
                listener.onDatabaseModificationOperationFinished(affectedRows);
            }
            Timber.d("Updated " + affectedRows + " rows in Folders table");
        }
        backupFolderUpdatesTrigger.onNext(new Object());
        return affectedRows;
    }

    public List<BackupFolder> queryAllFolders() {
        return performQueryAllFolders(null);
    }

    public void queryAllFolders(final OnReadOperationFinishedListener listener) {
        readOperationExecutor.execute(() -> performQueryAllFolders(listener));
    }


    /**
     * Rows are sorted by name, ignoring case. In the async variant the listener is called on the
     * reader thread.
     */
    private List<BackupFolder> performQueryAllFolders(final OnReadOperationFinishedListener listener) {
        List<BackupFolder> result;
        try (Cursor cursor = openHelper.getReadableDatabase().query(false, "Folders", null, null, null, null,
                null, "name COLLATE NOCASE", null)) {
            result = getListFromCursor(cursor);
        }

        if (listener != null) {
            listener.onReadOperationFinished(result);
        }
        return result;
    }

    public int countEnabledBackupFolders() {
        // "is_enabled > 0" matches rows whose boolean was stored as 1, and COUNT (id) counts rows
        // with a non-null id.
        try (Cursor cursor = openHelper.getReadableDatabase().query(false, "Folders",
                new String[]{"COUNT (id)"}, "is_enabled > 0 ", null,
                null, null, null, null)) {
            return getCountFromCursor(cursor);
        }
    }

    public int countAllBackupFolders() {
        try (Cursor cursor = openHelper.getReadableDatabase().query(false, "Folders",
                new String[]{"COUNT (id)"}, null, null,
                null, null, null, null)) {
            return getCountFromCursor(cursor);
        }
    }

    public List<BackupFolder> queryEnabledFolders() {
        try (Cursor cursor = openHelper.getReadableDatabase().query(false, "Folders", null,
                "is_enabled > 0 ", null, null, null, null, null)) {
            return getListFromCursor(cursor);
        }
    }

    public List<BackupFolder> querySubfolderIncludedFolders() {
        try (Cursor cursor = openHelper.getReadableDatabase().query(false, "Folders", null,
                "include_subfolders > 0 ", null, null, null, null, null)) {
            return getListFromCursor(cursor);
        }
    }

    /**
     * Reads the single aggregate column; a null cursor or one with no row yields 0.
     */
    private int getCountFromCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
            } finally {
                Io.closeQuietly(cursor);
            }
        }
        return 0;
    }

    /**
     * Returns an empty list, never null, for a null or empty cursor; each row becomes one
     * BackupFolder read at the cursor's current position.
     */
    private List<BackupFolder> getListFromCursor(Cursor cursor) {
        List<BackupFolder> list = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(new BackupFolder(cursor));
                }
            } finally {
                Io.closeQuietly(cursor);
            }
        }
        return list;
    }

    /**
     * Queued on the writer, so it runs after any writes submitted earlier through the executor.
     */
    public void resetAllMediaIds() {
        writeOperationExecutor.execute(this::resetIds);
    }

    /**
     * Updates every row without a transaction or a change tick, so backupFolderUpdates subscribers
     * do not get a new list.
     */
    public void resetIds() {
        SQLiteDatabase database = openHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("last_photo_id", -1);
        cv.put("last_video_id", -1);
        database.update("Folders", cv, null, null);
    }

    public int deleteAllFolders() {
        return performDeleteFolders(null, null, null);
    }

    public void deleteAllFolders(final OnWriteOperationFinishedListener listener) {
        writeOperationExecutor.execute(() -> performDeleteFolders(null, null, listener));
    }

    public int deleteFolders(final List<BackupFolder> folders) {
        return performDeleteFolders(WHERE_ID_EQUALS_CLAUSE, formWhereIdArgs(folders), null);
    }

    public void deleteFolders(final List<BackupFolder> folders, final OnWriteOperationFinishedListener listener) {
        writeOperationExecutor.execute(() -> performDeleteFolders(WHERE_ID_EQUALS_CLAUSE, formWhereIdArgs(folders), listener));
    }

    /**
     * A null or empty clause, or null args, deletes every row. Otherwise each argument array
     * deletes its matching rows and the counts are summed. An empty args list therefore deletes
     * nothing, while null args deletes all rows.
     */
    private int performDeleteFolders(final String whereClause, final List<String[]> whereArgs, final OnWriteOperationFinishedListener listener) {
        int deletedRows;
        final SQLiteDatabase database = openHelper.getWritableDatabase();
        try {
            database.beginTransaction();

            if (TextUtils.isEmpty(whereClause) || whereArgs == null) {
                deletedRows = database.delete("Folders", null, null);
            } else {
                deletedRows = 0;
                for (String[] whereArg : whereArgs) {
                    deletedRows += database.delete("Folders", whereClause, whereArg);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        if (listener != null) {
            listener.onDatabaseModificationOperationFinished(deletedRows);
        }
        Timber.d("Deleted " + deletedRows + " rows in Folders table");
        backupFolderUpdatesTrigger.onNext(new Object());
        return deletedRows;
    }

    /**
     * Builds one single-element array per folder, in list order; a null list throws
     * NullPointerException.
     */
    private List<String[]> formWhereIdArgs(List<BackupFolder> folders) {
        List<String[]> whereArgs = new ArrayList<>();
        for (BackupFolder folder : folders) {
            whereArgs.add(new String[]{String.valueOf(folder.getBucketId())});
        }
        return whereArgs;
    }

    /**
     * Deletes every row like deleteAllFolders, but without a transaction, listener, log line or
     * change tick.
     */
    public void emptyDatabase() {
        SQLiteDatabase database = openHelper.getWritableDatabase();
        database.delete("Folders", null, null);
    }

    /**
     * The value depends on the caller: inserts pass a bucket id or -1, and updates and deletes
     * pass a row count.
     */
    public interface OnWriteOperationFinishedListener {
        void onDatabaseModificationOperationFinished(long affectedRow);
    }

    /**
     * Receives the bucket ids of the rows a bulk insert wrote.
     */
    public interface OnBulkWriteOperationFinishedListener {
        void onBulkDatabaseModificationOperationFinished(List<Long> insertedRow);
    }

    /**
     * Receives the folder list from a read, on the thread that ran the query.
     */
    public interface OnReadOperationFinishedListener {
        void onReadOperationFinished(List<BackupFolder> autoBackupFolders);
    }
}
