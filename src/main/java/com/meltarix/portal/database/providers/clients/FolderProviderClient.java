/*
 * Reads and writes mail folder rows through the Android ContentResolver, addressing the folder
 * table of RoomMailProvider by an authority resolved once at construction. Query methods build a
 * selection with ? placeholders and run it against the folder URI. Some hand the raw Cursor to the
 * caller, who must close it. Others turn rows into MailFolder objects with MailFolderConverter and
 * close the cursor themselves. Update and delete methods act on a single-folder URI, or on the
 * whole folder URI with an optional account filter, and return the affected row count.
 */
package com.meltarix.portal.database.providers.clients;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.database.room.RoomMailProvider;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.database.orm.IterableFolder;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.database.orm.MailFolderConverter;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.helper.FolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class FolderProviderClient {
    /**
     * Columns requested by getUnreadCountForAccount and getAllFoldersForUnifiedInbox; most other
     * queries pass a null projection and so receive every column the provider returns. The path
     * column written by addFolder is not in this list.
     */
    public static final String[] FOLDER_PROJECTION = {
            "_id",
            "remote_folder_uid",
            "account_id",
            "account_uid",
            "name",
            "unread_count",
            "total_mail_count",
            "type",
            "is_sync_enabled",
            "parent_folder_id",
            "last_synced",
            "sorting_path",
            "depth",
            "currently_refreshing",
            "expire_days",
            "last_visit"};

    private final FolderRepository folderRepository;
    private final ContentResolver contentResolver;

    /**
     * Content authority of RoomMailProvider for this app, resolved once in the constructor; every
     * folder URI built in this class comes from it.
     */
    private final String authority;

    public FolderProviderClient(final Context appContext, final FolderRepository folderRepository) {
        this.contentResolver = appContext.getContentResolver();
        this.authority = RoomMailProvider.getAuthority(appContext);
        this.folderRepository = folderRepository;
    }

    /**
     * Only lookup here that reads through FolderRepository rather than the content provider.
     */
    @Deprecated
    public MailFolder getMailFolder(final long folderId) {
        return folderRepository.getMailFolder(folderId);
    }

    /**
     * Returns the first folder row of the given account and type, or null when the provider
     * returns no cursor (logged as a warning) or no rows (logged at debug level). The cursor is
     * closed in finally on every path, including the early returns.
     */
    public MailFolder getMailFolderByType(final long accountId, final int folderType) {
        final String selection = "account_id=? AND type=?";
        final String[] selectionArgs = new String[]{Long.toString(accountId), Integer.toString(folderType)};
        Uri uri = RoomMailProvider.getFolderUri(authority);

        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
        try {
            if (cursor == null) {
                Timber.w("null cursor when looking for folder type: %d", folderType);
                return null;
            }

            if (!cursor.moveToFirst()) {
                Timber.d("empty cursor when looking for folder type: %d", folderType);
                return null;
            }
            return MailFolderConverter.parseToSingleRoomRow(cursor);
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Returns whole folder objects, not a number: every folder of the account whose type is one of
     * the three listed values, limited to FOLDER_PROJECTION columns. A null cursor yields an
     * empty, modifiable list rather than null.
     */
    public List<MailFolder> getUnreadCountForAccount(final long accountId) {
        final String[] args = new String[]{Long.toString(accountId)};
        final String selection = "account_id=?  AND type IN (0,6,7)";
        Uri uri = RoomMailProvider.getFolderUri(authority);
        final String[] projection = FOLDER_PROJECTION;
        Cursor cursor = contentResolver.query(uri, projection, selection, args, null);
        try {
            if (cursor != null) {
                return MailFolderConverter.parseToList(cursor);
            } else {
                return new ArrayList<>();
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Looks up by account and remote_folder_uid, with the long uid turned into its decimal string
     * for the selection. Returns null when the cursor is null or empty, and parses only the first
     * matching row.
     */
    public MailFolder getMailFolder(final long accountId, final long folderUid) {
        final String where = "account_id=? AND remote_folder_uid=?";
        Uri uri = RoomMailProvider.getFolderUri(authority);
        Cursor cursor = contentResolver.query(uri, null, where, new String[]
                        {String.valueOf(accountId), String.valueOf(folderUid)},
                        null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                return MailFolderConverter.parseToSingleRoomRow(cursor);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * Writes both counters in one update call, storing remoteCount as total_mail_count, and
     * returns the updated-row count from updateFolder.
     */
    public int updateFolderUnreadNumber(long folderId, final int unreadCount, final int remoteCount) {
        ContentValues roomContentValues = new ContentValues();
        roomContentValues.put("unread_count", unreadCount);
        roomContentValues.put("total_mail_count", remoteCount);
        return updateFolder(folderId, roomContentValues);
    }

    public int updateFolderUnreadCount(long folderId, final long unreadCount) {
        ContentValues roomContentValues = new ContentValues();
        roomContentValues.put("unread_count", unreadCount);

        return updateFolder(folderId, roomContentValues);
    }

    /**
     * getSyncEnabledFolders later matches is_sync_enabled against the argument 1, so the stored
     * true is what makes a folder count as sync-enabled there.
     */
    public int updateFolderSyncStatus(long folderId, final boolean syncEnabled) {
        ContentValues roomContentValues = new ContentValues();
        roomContentValues.put("is_sync_enabled", syncEnabled);

        return updateFolder(folderId, roomContentValues);
    }

    /**
     * Selects rows that are sync-enabled or of type 0 or 6, so folders of those two types are
     * returned even with sync turned off. Rows come ordered by sorting_path, and the cursor is
     * returned open.
     */
    private Cursor getSyncEnabledFolders() {
        final String selection = "is_sync_enabled = ? OR type = ? OR type = ?";
        final String[] selectionArgs = new String[]{String.valueOf(1),
                String.valueOf(0), String.valueOf(6)};
        Uri uri = RoomMailProvider.getFolderUri(authority);

        return contentResolver.query(uri, null, selection, selectionArgs, "sorting_path");
    }

    /**
     * Hands the possibly null cursor straight to IterableFolder.convertCursorToList, which does
     * the row conversion.
     */
    public List<MailFolder> getSyncEnabledFolderList() {
        return IterableFolder.convertCursorToList(getSyncEnabledFolders());
    }

    /**
     * Returns an open cursor over folders of type 0 or 6 across all accounts, ordered by
     * sorting_path; the caller must close it and must handle null.
     */
    public Cursor getAllFoldersForUnifiedInbox() {
        String selection = "type = ? OR type = ? ";
        final String[] selectionArgs = new String[]{String.valueOf(0),
                String.valueOf(6)};
        Uri uri = RoomMailProvider.getFolderUri(authority);
        return contentResolver.query(uri, FOLDER_PROJECTION, selection, selectionArgs, "sorting_path");
    }

    /**
     * Adds up getMessageCount over the unified inbox folders, ignoring zero and negative counts:
     * counts 12, -1 and 5 give 17. Returns 0 when the cursor is null or empty; try-with-resources
     * accepts a null resource and otherwise closes the cursor.
     */
    public long getUnifiedInboxMailCount() {
        long unifiedMailCountInbox = 0;
        try (Cursor cursor = getAllFoldersForUnifiedInbox()) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    MailFolder cleanFolder = MailFolderConverter.parseToSingleRoomRow(cursor);

                    long countInbox = cleanFolder.getMessageCount();
                    if (countInbox > 0) {
                        unifiedMailCountInbox += countInbox;
                    }
                } while (cursor.moveToNext());
            }
        }
        return unifiedMailCountInbox;
    }

    /**
     * Deletes one folder through its single-folder URI and returns the number of rows the provider
     * deleted.
     */
    public int removeFolder(final long folderId) {
        return contentResolver.delete(RoomMailProvider.getSingleFolderUri(authority, folderId), null, null);
    }

    /**
     * No selection is given, so the provider is asked to delete every folder row of every account.
     */
    public int removeAllFolders() {
        return contentResolver.delete(RoomMailProvider.getFolderUri(authority), null, null);
    }

    public int removeAllFoldersForAccount(final long mAccountId) {
        final String mHeaderSelectionClause = "account_id = ?";
        final String[] headerSelectionArgs = new String[]{String.valueOf(mAccountId)};
        return contentResolver.delete(RoomMailProvider.getFolderUri(authority), mHeaderSelectionClause, headerSelectionArgs);
    }

    /**
     * Inserts one folder row and returns the URI from ContentResolver.insert, which may be null.
     * Every call stores a freshly generated random UUID as remote_folder_uid, so two calls with
     * identical arguments get different uids. currently_refreshing and last_visit are not set
     * here.
     */
    public Uri addFolder(
            final Account account,
            String name,
            String path,
            long unreadCount,
            long messageCount,
            int type,
            boolean isSyncEnabled,
            long parentFolderId,
            long lastSynced,
            int depth,
            final String sortingPath,
            int expireDays) {
        ContentValues roomContentValues = new ContentValues();
        roomContentValues.put("remote_folder_uid", UUID.randomUUID().toString());
        roomContentValues.put("account_id", account.getId());
        roomContentValues.put("account_uid", account.getUuid());
        roomContentValues.put("name", name);
        roomContentValues.put("path", path);
        roomContentValues.put("unread_count", unreadCount);
        roomContentValues.put("total_mail_count", messageCount);
        roomContentValues.put("type", type);
        roomContentValues.put("is_sync_enabled", isSyncEnabled);
        roomContentValues.put("parent_folder_id", parentFolderId);
        roomContentValues.put("last_synced", lastSynced);
        roomContentValues.put("depth", depth);
        roomContentValues.put("sorting_path", sortingPath);
        roomContentValues.put("expire_days", expireDays);
        return contentResolver.insert(RoomMailProvider.getFolderUri(authority), roomContentValues);
    }

    /**
     * Returns an open cursor of all columns for the account's folders, ordered by sorting_path;
     * the caller closes it.
     */
    public Cursor getAllSortedFoldersBySortingPath(long accountId) {
        final String selection = "account_id" + " = " + "?";
        final String[] selectionArgs = new String[]{
                String.valueOf(accountId)
        };

        return contentResolver.query(RoomMailProvider.getFolderUri(authority), null, selection, selectionArgs, "sorting_path");
    }

    /**
     * Asks the provider for a single aggregate column, count(_id), and reads it as an int from
     * column 0. Returns 0 when the cursor is null or has no row.
     */
    public int getFolderCount(long accountId) {
        final String selection = "account_id" + " = " + "?";
        final String[] selectionArgs = new String[]{
                String.valueOf(accountId)
        };

        try (Cursor cursor = contentResolver.query(RoomMailProvider.getFolderUri(authority), new String[]{"count(_id) AS count"}, selection, selectionArgs, "sorting_path")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        return 0;

    }

    /**
     * Walks the cursor from its start position before the first row, so moveToNext visits every
     * row in sorting_path order. With useInbox false, a folder whose path is null is skipped too:
     * of the paths INBOX, INBOX/Work and null, only INBOX is kept.
     */
    public List<MailFolder> getAllFoldersSortedBySortingPath(long accountId, boolean useInbox) {
        List<MailFolder> allFolder = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getAllSortedFoldersBySortingPath(accountId);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MailFolder cleanFolder = MailFolderConverter.parseToSingleRoomRow(cursor);
                    // without subfolders only top-level folders (path without "/") are taken
                    if (useInbox || (cleanFolder.getPath() != null && !cleanFolder.getPath().contains("/"))) {
                        allFolder.add(cleanFolder);
                    }
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return allFolder;
    }

    /**
     * Returns an open cursor with all columns for folders of one type in one account; callers
     * close it.
     */
    public Cursor getSpecificFolderForAccount(final int folderType, final long accountId) {
        final String selection = "account_id=? AND type=?";

        final String[] selectionArgs = new String[]{String.valueOf(accountId), String.valueOf(folderType)};
        return contentResolver.query(RoomMailProvider.getFolderUri(authority), null, selection, selectionArgs, null);
    }

    /**
     * Returns the _id of the first matching row read as an int, or -1 when there is no cursor or
     * no row. The cursor is closed in finally.
     */
    public int getFolderId(final int folderType, final long accountId) {
        int id = -1;
        final Cursor folderCursor = getSpecificFolderForAccount(folderType, accountId);
        try {
            if (folderCursor != null && folderCursor.moveToFirst()) {
                id = folderCursor.getInt(folderCursor.getColumnIndexOrThrow("_id"));
            }
        } finally {
            if (folderCursor != null) {
                folderCursor.close();
            }
        }
        return id;
    }

    /**
     * Matches parent_folder_id exactly, so only immediate children are returned, not deeper
     * descendants. The cursor is ordered by sorting_path and left open for the caller.
     */
    public Cursor getDirectSubfolders(final long parentFolderId) {
        String selection = "parent_folder_id=?";
        String[] selectionArgs = new String[]{Long.toString(parentFolderId)};
        return contentResolver.query(RoomMailProvider.getFolderUri(authority), null, selection, selectionArgs, "sorting_path");
    }

    /**
     * Converts every subfolder row into a list and closes the cursor; a null cursor yields an
     * empty list.
     */
    public List<MailFolder> getDirectSubfolderList(final long parentFolderId) {
        Cursor cursor = null;
        try {
            cursor = getDirectSubfolders(parentFolderId);

            if (cursor != null) {
                return MailFolderConverter.parseToList(cursor);
            }

            return new ArrayList<>();
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Row selection comes from the single-folder URI, so no where clause is passed; every update
     * method above goes through here.
     */
    private int updateFolder(final long folderId, final ContentValues roomContentValues) {
        return contentResolver.update(RoomMailProvider.getSingleFolderUri(authority, folderId), roomContentValues, null, null);
    }

    /**
     * Considers top-level folders only, because it passes useInbox=false. A folder is included
     * only after it has synced at least once (last_synced > 0) and its type passes
     * FolderType.isInboxAdAllowed.
     */
    public List<Long> getInboxAdFolderIdsForAccount(long accountId) {
        List<Long> inboxAdFolderLists = new ArrayList<>();
        // The returned ids keep the sorting_path order of this list.
        List<MailFolder> folders = getAllFoldersSortedBySortingPath(accountId, false);
        for (MailFolder folder : folders) {
            if (folder.getLastSynced() > 0 && folder.getType().isInboxAdAllowed()) {
                inboxAdFolderLists.add(folder.getId());
            }
        }
        return inboxAdFolderLists;
    }
}
