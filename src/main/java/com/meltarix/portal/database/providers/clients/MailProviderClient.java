/*
 * Reads, updates and deletes mail rows through the Android ContentResolver, addressing the Room
 * mail provider by an authority resolved once in the constructor. Single mails come from the
 * single-mail URI or an "_id=?" query on the extended view. Id lists are either handed to
 * QueryUtils.selectWithInClauseAppending or split by QueryUtils.getSQLiteReadyRanges, and the
 * resulting cursors are turned into Mail or ExtendedMail lists by the converters. Methods that
 * return a Cursor leave closing it to the caller, while methods that return objects or lists close
 * their cursor in a finally block.
 */
package com.meltarix.portal.database.providers.clients;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.database.orm.ExtendedMail;
import com.meltarix.portal.android.database.orm.ExtendedMailConverter;
import com.meltarix.portal.android.database.orm.MailConverter;
import com.meltarix.portal.android.database.room.RoomMailProvider;
import com.meltarix.portal.android.database.utils.QueryUtils;
import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.commons.core.Mail;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.model.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

@Deprecated
public class MailProviderClient {
    /**
     * Application context, used here only by notifyMailTableChanged to reach a ContentResolver
     * again.
     */
    private final Context context;
    private final ContentResolver contentResolver;
    /**
     * Provider authority that every URI built in this class is derived from.
     */
    private final String authority;

    public MailProviderClient(Context appContext) {
        this.context = appContext;
        this.contentResolver = appContext.getContentResolver();
        this.authority = RoomMailProvider.getAuthority(appContext);
    }

    /**
     * Queries one mail by its single-mail URI, with the caller's projection passed through
     * QueryUtils.checkProjection together with "_id". The result is null when the provider yields
     * no cursor, and otherwise the caller must close it.
     */
    public BetterCursor getMail(long mailId, List<String> projection) {
        String[] checkedProjection = QueryUtils.checkProjection(projection, List.of("_id"));
        BetterCursor cursor = getMails(RoomMailProvider.getSingleMailUri(authority, mailId), checkedProjection, null, null, null);
        if (cursor != null) {
            return new BetterCursor(cursor);
        }
        return null;
    }

    /**
     * Converts only the first row and returns null when there is no row or no cursor. The cursor
     * is closed in every case.
     */
    public Mail getMail(long mailId) {
        BetterCursor cursor = null;
        try {
            cursor = getMail(mailId, null);
            if (cursor != null && cursor.moveToFirst()) {
                return MailConverter.parseRoomToSingleRow(cursor);
            }
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * Reads the "textbody" column of the first row by name through BetterCursor, returning null
     * when the mail is missing.
     */
    public String getMailTextBody(long mailId) {
        BetterCursor cursor = null;
        try {
            cursor = getMail(mailId, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString("textbody");
            }
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * For one account, moves the mails whose remote_mail_uid is in messageUids to targetFolderId
     * and sets isHidden to 0. The uid list is split into ranges, and each range becomes one
     * update. The account id fills the "account_id=?" placeholder ahead of the IN-clause values.
     * Counts are summed: ranges updating 500, 500 and 120 rows return 1120.
     */
    public int moveMessages(long accountId, List<String> messageUids,
            long targetFolderId) {
        ContentValues values = new ContentValues();
        values.put("folderId", targetFolderId);
        values.put("isHidden", 0);
        Uri uri = RoomMailProvider.getMailMovedUri(authority);
        int rows = 0;
        List<String> accountArgs = Collections.singletonList(String.valueOf(accountId));
        for (List<String> range : QueryUtils.getSQLiteReadyRanges(messageUids)) {
            QueryUtils.QuerySelect select = QueryUtils.appendInClauseWithParams(range, "account_id=? AND remote_mail_uid", accountArgs);
            rows += contentResolver.update(uri, values, select.getSelection(), select.getSelectionArgs());
        }
        return rows;
    }

    /**
     * Same update as moveMessages, except that the given strings are matched against the "_id"
     * column instead of remote_mail_uid.
     */
    public int moveMessagesById(long accountId, List<String> messageIds,
                           long targetFolderId) {
        ContentValues values = new ContentValues();
        values.put("folderId", targetFolderId);
        values.put("isHidden", 0);
        Uri uri = RoomMailProvider.getMailMovedUri(authority);
        int rows = 0;
        List<String> accountArgs = Collections.singletonList(String.valueOf(accountId));
        for (List<String> range : QueryUtils.getSQLiteReadyRanges(messageIds)) {
            QueryUtils.QuerySelect select = QueryUtils.appendInClauseWithParams(range, "account_id=? AND _id", accountArgs);
            rows += contentResolver.update(uri, values, select.getSelection(), select.getSelectionArgs());
        }
        return rows;
    }

    /**
     * Queries the extended view rather than the base table, filtering by "_id=?". The caller owns
     * the returned cursor, which may be null.
     */
    public Cursor getMailExtended(long mailId, List<String> projection) {
        String[] selectionArgs = new String[]{String.valueOf(mailId)};
        String[] checkedProjection = QueryUtils.checkProjection(projection, List.of("_id"));

        Uri uri = RoomMailProvider.getMailExtendedViewUri(authority);
        Cursor cursor = contentResolver.query(uri, checkedProjection, "_id=?", selectionArgs, null);

        return cursor;
    }

    /**
     * Parses the extended-view row with the same MailConverter.parseRoomToSingleRow used for
     * base-table rows.
     */
    public Mail getMailExtended(long mailId) {
        Cursor cursor = null;
        try {
            cursor = getMailExtended(mailId, null);
            if (cursor != null && cursor.moveToFirst()) {
                return MailConverter.parseRoomToSingleRow(cursor);
            }
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * Uses the provider's full mail projection.
     */
    public List<Mail> getMails(final List<Long> mailIds) {
        return getMails(mailIds, RoomMailProvider.getMailFullProjection());
    }

    /**
     * An empty id list returns an immutable empty list without querying the provider. Otherwise
     * selectWithInClauseAppending builds the selection over "_id" and runs the lambda with it, and
     * the single cursor it returns is parsed and then closed.
     */
    public List<Mail> getMails(final List<Long> mailIds, List<String> projection) {
        if (mailIds.isEmpty()) {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try {
            String[] checkedProjection = QueryUtils.checkProjection(projection, List.of("_id"));
            cursor = QueryUtils.selectWithInClauseAppending(mailIds, "_id", null, builder ->
                    contentResolver.query(RoomMailProvider.getMailUri(authority),
                            checkedProjection, builder.getSelection(),
                            builder.getSelectionArgs(), null)
            );
            return MailConverter.parseToList(cursor);
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(cursor);
        }
    }

    /**
     * Tries the extended view first. The base mail table is used only when the view returns zero
     * rows, for example when none of the ids appear in the view. The first cursor is closed before
     * the variable is replaced, so that the finally block closes only the current one.
     */
    public List<Mail> getMails(final List<Long> mailIds, final String sortOrder) {
        if (mailIds.isEmpty()) {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try {
            cursor = getCursorForUri(RoomMailProvider.getMailExtendedViewUri(authority), mailIds, sortOrder);
            if (cursor.getCount() == 0) {
                com.meltarix.portal.android.lib.util.Io.closeQuietly(cursor);
                cursor = getCursorForUri(RoomMailProvider.getMailUri(authority), mailIds, sortOrder);
            }
            return MailConverter.parseToList(cursor);
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(cursor);
        }
    }

    /**
     * Uses the full mail projection, checked against "_id", plus the caller's sort order. The URI
     * decides whether the view or the base table is read.
     */
    private Cursor getCursorForUri(Uri uri, List<Long> mailIds, String sortOrder) {
        Cursor cursor;
        cursor = QueryUtils.selectWithInClauseAppending(mailIds, "_id", null, builder ->
            this.contentResolver.query(uri,
                    QueryUtils.checkProjection(RoomMailProvider.getMailFullProjection(), List.of("_id")), builder.getSelection(), builder.getSelectionArgs(), sortOrder)
        );
        return cursor;
    }

    /**
     * Looks up mails of one account by remote uid, using the full projection.
     */
    public List<Mail> getMails(long accountId, final List<String> mailUuids) {
        return getMails(accountId, mailUuids, RoomMailProvider.getMailFullProjection());
    }

    public List<Mail> getMails(long accountId, final List<String> mailUuids,
            List<String> projection) {
        // An empty uid list returns an immutable empty list without a query.
        if (mailUuids.isEmpty()) {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try {
            String[] checkedProjection = QueryUtils.checkProjection(projection, List.of("_id"));
            // The account id is bound to the leading "account_id = ?" placeholder before the
            // IN-clause values over remote_mail_uid.
            cursor = QueryUtils.selectWithInClauseAppending(mailUuids, "account_id = ? AND remote_mail_uid",
                    Collections.singletonList(String.valueOf(accountId)), builder ->
                        this.contentResolver.query(RoomMailProvider.getMailUri(authority),
                                checkedProjection, builder.getSelection(), builder.getSelectionArgs(), null)
                    );

            return MailConverter.parseToList(cursor);
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(cursor);
        }
    }

    /**
     * Returns rows with isHidden=1, and the caller owns the cursor. For the unified inbox id, the
     * extended view is read and also filtered by folderType being the Inbox or Unknown IMAP value,
     * and "folderType" joins the required columns. Any other folderId reads the base mail table
     * with isHidden=1 as the only filter.
     */
    public Cursor getSwipedMails(long folderId, List<String> projection) {
        String[] checkedProjection;
        String[] selectionArgs;
        Uri uri;
        String selection;
        if (folderId == Folder.UnifiedInbox.getFolderId()) {
            checkedProjection = QueryUtils.checkProjection(projection, List.of("_id", "isHidden", "folderType"));
            selectionArgs = new String[] {
                    String.valueOf(1),
                    String.valueOf(FolderType.ImapFolder.Inbox.INSTANCE.getValue()),
                    String.valueOf(FolderType.ImapFolder.Unknown.INSTANCE.getValue())
            };
            uri = RoomMailProvider.getMailExtendedViewUri(authority);
            selection = "isHidden=? AND folderType IN (?,?)";
        } else {
            checkedProjection = QueryUtils.checkProjection(projection, List.of("_id", "isHidden", "folderId"));
            selectionArgs = new String[] {String.valueOf(1)};
            uri = RoomMailProvider.getMailUri(authority);
            selection = "isHidden=?";
        }

        BetterCursor c = getMails(uri, checkedProjection,
                selection, selectionArgs, null);

        return c;
    }

    /**
     * Returns the newest 25 rows across all accounts that are visible (isHidden 0), of email type,
     * and in an Inbox or Unknown folder, read from the extended view with all columns. The limit
     * is appended to the sort-order string because this query overload has no separate limit
     * argument.
     */
    public Cursor getInboxMailsWithoutAds() {
        final String[] selectionArgs = new String[] {
                String.valueOf(FolderType.ImapFolder.Inbox.INSTANCE.getValue()),
                String.valueOf(FolderType.ImapFolder.Unknown.INSTANCE.getValue()),
                String.valueOf(0),
                MessageType.EMAIL.getText()
        };
        String selection = "( folderType = ? OR folderType = ? ) AND isHidden = ? AND mailType = ?";
        String sortOrder = "internalDate" + " DESC" + " LIMIT " + "25";
        Uri mailExtendedViewUri = RoomMailProvider.getMailExtendedViewUri(authority);
        return this.contentResolver.query(mailExtendedViewUri, null, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns the newest 25 visible email-type rows of one folder and account from the extended
     * view, wrapped in a BetterCursor or null.
     */
    public Cursor getMailsForFolder(long folderId, long accountId) {
        String[] selectionArgs = new String[] {
                String.valueOf(folderId),
                String.valueOf(accountId),
                MessageType.EMAIL.getText(),
                String.valueOf(0)
        };

        String selection = "folderId = ? AND account_id = ? AND mailType = ? AND isHidden = ?";
        String sortOrder = "internalDate" + " DESC" + " LIMIT " + "25";
        Uri uri = RoomMailProvider.getMailExtendedViewUri(authority);
        return getMails(uri, null, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns all starred, visible email-type mails of one account, newest first, with no row
     * limit.
     */
    public Cursor getFavoritesCursorForAccount(long accountId) {
        String[] selectionArgs = new String[] {
                String.valueOf(accountId),
                MessageType.EMAIL.getText(),
                String.valueOf(0),
                "1"
        };

        String selection = "account_id = ? AND mailType = ? AND isHidden = ? AND isStarred = ?";
        String sortOrder = "internalDate" + " DESC";
        Uri uri = RoomMailProvider.getMailExtendedViewUri(authority);
        return getMails(uri, null, selection, selectionArgs, sortOrder);
    }

    /**
     * Matches unread, visible email-type mails of one account newer than lastCheckedTimestamp that
     * sit in a sync-enabled folder or an Inbox or Unknown folder. The folder-type values are
     * concatenated into the SQL, while the account, timestamp and mail type are bound.
     */
    private Cursor getNewMailsInSyncedFolder(long mostRecentAccountId, long lastCheckedTimestamp) {
        Cursor c;
        c = this.contentResolver.query(RoomMailProvider.getMailExtendedViewUri(authority), null,
                "account_id" +
                        " = ? AND (isSyncEnabled = 1 OR folderType = "
                        + FolderType.ImapFolder.Inbox.INSTANCE.getValue()
                        + " OR folderType = " + FolderType.ImapFolder.Unknown.INSTANCE.getValue()
                        + " ) AND internalDate > ? AND isUnread = 1 AND mailType = ? AND isHidden = 0",
                new String[] { String.valueOf(mostRecentAccountId), String.valueOf(lastCheckedTimestamp), MessageType.EMAIL.getText() },
                "internalDate" + " DESC");

        return c;
    }

    /**
     * Runs the same selection, arguments and order as getNewMailsInSyncedFolder.
     */
    private Cursor getNewMailsInSyncedFolderNotNotifiedYet(long mostRecentAccountId, long lastCheckedTimestamp) {

        Cursor c;

        c = this.contentResolver.query(RoomMailProvider.getMailExtendedViewUri(authority), null,
                "account_id" +
                        " = ? AND (isSyncEnabled = 1 OR folderType = "
                        + FolderType.ImapFolder.Inbox.INSTANCE.getValue()
                        + " OR folderType = " + FolderType.ImapFolder.Unknown.INSTANCE.getValue()
                        + " ) AND internalDate > ? AND isUnread = 1 AND mailType = ? AND isHidden = 0",
                new String[] { String.valueOf(mostRecentAccountId), String.valueOf(lastCheckedTimestamp), MessageType.EMAIL.getText() },
                "internalDate" + " DESC");

        return c;
    }

    /**
     * Yields a new empty ArrayList when the provider returns no cursor, and otherwise the
     * converter's list. The cursor is closed either way.
     */
    public List<ExtendedMail> getListOfNewMailsInSyncedFolderNotNotifiedYet(long mostRecentAccountId, long lastCheckedTimestamp) {
        Cursor c = null;
        List<ExtendedMail> mails = new ArrayList<>();
        try {
            c = getNewMailsInSyncedFolderNotNotifiedYet(mostRecentAccountId, lastCheckedTimestamp);

            if (null != c) {
                mails = ExtendedMailConverter.parseToList(c);
            }
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(c);
        }

        return mails;
    }

    /**
     * Takes the account id from the Account object and otherwise behaves like the not-notified
     * variant above.
     */
    public List<ExtendedMail> getListOfNewMailsInSyncedFolder(
            Account mostRecentAccount, long lastCheckedTimestamp) {
        Cursor c = null;
        List<ExtendedMail> mails = new ArrayList<>();
        try {
            c = getNewMailsInSyncedFolder(mostRecentAccount.getId(), lastCheckedTimestamp);
            if (null != c) {
                mails = ExtendedMailConverter.parseToList(c);
            }
        } finally {
            com.meltarix.portal.android.lib.util.Io.closeQuietly(c);
        }

        return mails;
    }

    /**
     * Sends an update with no values to the hidden-mail URI for one row id and returns the
     * provider's count.
     */
    @Deprecated
    public int markMailAsNotified(long rowId) {
        ContentValues values = new ContentValues();

        Uri uri = RoomMailProvider.getMailHiddenUri(authority);
        int result = contentResolver.update(uri, values, "_id" + "=?",
                new String[]{String.valueOf(rowId)});

        return result;
    }

    /**
     * Writes isHidden = isHiddenType for every row whose _id is in uids, one update per range with
     * no leading arguments, and returns the summed count.
     */
    public int setMessageHidden(List<Long> uids, int isHiddenType) {
        Uri uri = RoomMailProvider.getMailHiddenUri(authority);
        ContentValues values = new ContentValues();
        values.put("isHidden", isHiddenType);
        int resultCount = 0;

        List<List<Long>> ranges = QueryUtils.getSQLiteReadyRanges(uids);
        for (List<Long> ids : ranges) {
            QueryUtils.QuerySelect select = QueryUtils.appendInClauseWithParams(ids, "_id", null);
            resultCount += contentResolver.update(uri, values, select.getSelection(), select.getSelectionArgs());
        }

        return resultCount;
    }

    /**
     * Clears the dispositionNotificationExpected flag of one mail in the base table and returns
     * the number of rows updated.
     */
    @Deprecated
    public int resetDispositionNotificationStatus(long mailId) {
        String[] selectionArgs = new String[]{String.valueOf(mailId)};
        ContentValues values = new ContentValues();
        values.put("dispositionNotificationExpected", false);

        Uri uri = RoomMailProvider.getMailUri(authority);
        int result = contentResolver.update(uri, values, "_id" + "=? ", selectionArgs);
        return result;
    }

    /**
     * Sets whether pictures should be shown for this mail.
     */
    public int setShowPicturesForMail(long mailId, boolean showpictures) {
        // The row is addressed by the single-mail URI itself, so no selection is passed.
        ContentValues values = new ContentValues();
        values.put("shouldShowPictures", showpictures);

        Uri uri = RoomMailProvider.getSingleMailUri(authority, mailId);
        int result = contentResolver.update(uri, values, null, null);
        return result;
    }

    /**
     * Deletes per range, matching the given strings against the "_id" column. The same empty
     * argument list is passed for every range.
     */
    public int deleteMailsByUuid(List<String> uuids) {
        List<List<String>> uuidsParts = QueryUtils.getSQLiteReadyRanges(uuids);
        int result = 0;
        List<String> args = new ArrayList<>();
        for (List<String> subSet : uuidsParts) {
            QueryUtils.QuerySelect select = QueryUtils.appendInClauseWithParams(subSet, "_id", args);
            result += contentResolver.delete(RoomMailProvider.getMailUri(authority), select.getSelection(), select.getSelectionArgs());
        }
        return result;
    }

    /**
     * Shared query helper that wraps the provider cursor in a BetterCursor, or returns null when
     * the provider returns none. The caller closes the result.
     */
    private BetterCursor getMails(final Uri authorityMailUri, final String[] projection,
            final String selection, final String[] selectionArgs, final String sortOrder) {

        Cursor cursor = this.contentResolver.query(authorityMailUri,
                projection, selection, selectionArgs,
                sortOrder);

        if (cursor != null) {
            return new BetterCursor(cursor);
        }
        return null;
    }

    /**
     * Returns the newest internalDate, or 0 when no row matches. When the newest stored value is
     * 0, the current time is returned instead, so a single row with internalDate 0 yields
     * System.currentTimeMillis(). The log records the raw value found, not the substitute.
     */
    public long getMostRecentMailTimeStampForAccount(long accountId) {

        long internalDate = 0;
        String selection = null;
        Cursor cursor = null;
        String[] selectionArgs = null;
        String[] projection = { "internalDate" };
        // The unified account id means no account filter: the newest mail of all accounts is used.
        if (accountId != AccountTypes.UNIFIED_ACCOUNT_ID) {
            selectionArgs = new String[] {String.valueOf(accountId)};
            selection = "account_id" + "=?";
        }

        Uri uri = RoomMailProvider.getMailUri(authority);

        try {
            cursor = contentResolver.query(uri, projection,
                    selection, selectionArgs, "internalDate" + " DESC");

            if (cursor != null && cursor.moveToFirst()) {

                long foundTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow(
                        "internalDate"));
                internalDate = foundTimestamp;
                if (internalDate == 0) {
                    internalDate = System.currentTimeMillis();
                }

                Timber.w("NOTE getMostRecentMailTimeStampForAccount, found timestamp %s", foundTimestamp);
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return internalDate;
    }

    /**
     * Notifies observers of the extended-view URI only, passing no originating observer so that
     * none is skipped.
     */
    public void notifyMailTableChanged() {
        context.getContentResolver().notifyChange(RoomMailProvider.getMailExtendedViewUri(authority), null);
    }

}
