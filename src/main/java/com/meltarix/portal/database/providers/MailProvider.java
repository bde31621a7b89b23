/*
 * Serves the app's local mail database through Android's content-provider interface, mapping
 * content URIs for accounts, folders, mails, attachments, identities and two views onto SQLite
 * tables. onCreate registers the URI patterns in the shared matcher and opens the database helper.
 * Each query, insert, update and delete then resolves its table, and for single-row paths an id
 * filter, from that matcher. After a write the provider notifies the written URI and the view URIs
 * that depend on it, and also sends a widget refresh broadcast; during applyBatch these
 * notifications are collected in a set and sent once when the batch ends. Queries on the account
 * view, and on the folders of the unified account, gain a synthetic unified-inbox row.
 */
package com.meltarix.portal.database.providers;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.database.openhelper.MailDB;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.HandledCrashCreator;
import com.meltarix.portal.ui.appwidget.WidgetRefresher;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class MailProvider extends ContentProvider {
    /**
     * Suffixes appended to a mail URI as a query string; the matcher ignores the query part, so
     * such URIs still match the mail patterns and pass the check in notifyUri, while observers can
     * read which kind of change happened.
     */
    public static final String MOVED_NOTIFICATION_URI = "?moved";
    public static final String DELETED_NOTIFICATION_URI = "?deleted";
    public static final String STARRED_NOTIFICATION_URI = "?starred";
    public static final String HIDDEN_NOTIFICATION_URI = "?hidden";

    /**
     * Query key whose presence on a URI stops insert and update from sending change notifications;
     * delete does not check it.
     */
    public static final String NO_URI_NOTIFICATION = "no_notification";

    /**
     * Match codes registered in onCreate and switched on by the table, content URI, view, MIME
     * type and notification lookups.
     */
    public static final int ALL_ACCOUNTS = 1;
    public static final int SINGLE_ACCOUNT = 2;

    public static final int ALL_FOLDERS = 5;
    public static final int SINGLE_FOLDER = 6;

    public static final int ALL_MAILS = 7;
    public static final int SINGLE_MAIL = 8;

    public static final int ACCOUNT_VIEW = 9;
    public static final int MAIL_EXTENDED_VIEW = 10;

    public static final int ALL_ATTACHMENTS = 11;
    public static final int SINGLE_ATTACHMENT = 12;

    public static final int ALL_IDENTITIES = 13;
    /**
     * Appended to the package name by getAuthority, so each package gets its own authority; for
     * example, a package a.b yields a.b.MailDatabase.
     */
    public static final String AUTHORITY = ".MailDatabase";

    private static final Uri ACCOUNT_URI = Uri.parse("/account");
    private static final Uri FOLDER_URI = Uri.parse("/folder");
    private static final Uri MAIL_URI = Uri.parse("/mail");
    private static final Uri IDENTITIES_URI = Uri.parse("/identity");
    private static final Uri ATTACHMENT_URI = Uri.parse("/attachment");

    private static final Uri ACCOUNT_VIEW_URI = Uri.parse("/account_view");
    private static final Uri MAIL_EXTENDED_URI = Uri.parse("/mail_extended_view");

    public static final String URI_CONTENT_PREFIX = "content://";

    /**
     * Column set for mail lists; unlike the full projection it carries preview and the from, to
     * and reply-to columns but no body.
     */
    private static final String[] MAIL_LIST_PROJECTION = new String[] {
            "_id",
            "uid",
            "folder_id",
            "account_id",
            "subject",
            "sender",
            "from_column",
            "cc",
            "to_column",
            "reply_to_column",
            "bcc",
            "internal_date",
            "priority",
            "date_date_formatted",
            "date_time_formatted",
            "preview",
            "has_attachments",
            "unread",
            "forwarded",
            "answered",
            "starred",
            "sync_status",
            "hidden",
            "seal_uri",
            "trusted_logo",
            "mail_type",
            "pgpType",
            "is_newsletter",
            "trusted_logo_id"
    };

    /**
     * Column set for showing one mail, including body, the images flag and the disposition
     * notification columns.
     */
    private static final String[] MAIL_FULL_PROJECTION = new String[] {
            "_id",
            "uid",
            "folder_id",
            "account_id",
            "subject",
            "sender",
            "cc",
            "bcc",
            "internal_date",
            "priority",
            "disposition_notification_expected",
            "disposition_notification_requested",
            "date_date_formatted",
            "date_time_formatted",
            "body",
            "has_attachments",
            "unread",
            "forwarded",
            "answered",
            "starred",
            "sync_status",
            "hidden",
            "seal_uri",
            "trusted_logo",
            "mail_type",
            "pgpType",
            "has_images",
            "is_newsletter",
            "trusted_logo_id"
    };

    /**
     * Process-wide counter behind getUniqueLoaderId.
     */
    private static int loaderId = 0;

    /**
     * Shared by all instances and filled in onCreate; until then every match returns NO_MATCH, so
     * table lookups give null and getType throws.
     */
    private final static UriMatcher uriMatcher;

    private MailDB mLocalDatabase;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    private WidgetRefresher widgetRefresher;

    /**
     * URIs held back during applyBatch; the set also serves as the lock for its own access, and as
     * a set it drops duplicates.
     */
    private final HashSet<Uri> delayedNotifications;

    /**
     * True only while applyBatch runs its operations; sendNotification reads it to decide between
     * sending now and deferring.
     */
    protected boolean isApplyingBatch = false;

    /**
     * Returns a copy, so callers can change the array without altering the shared projection.
     */
    public static String[] getMailListProjection() {
        return Arrays.copyOf(MAIL_LIST_PROJECTION, MAIL_LIST_PROJECTION.length);
    }

    public static String[] getMailFullProjection() {
        return Arrays.copyOf(MAIL_FULL_PROJECTION, MAIL_FULL_PROJECTION.length);
    }

    /**
     * Pre-increment, so the first call returns 1, the next 2, and so on.
     */
    public static int getUniqueLoaderId() {
        return ++loaderId;
    }

    public MailProvider() {
        widgetRefresher = new WidgetRefresher();
        delayedNotifications = new HashSet<>();
    }

    @Override
    public boolean onCreate() {
        // Each pattern is registered under the package-specific authority; "#" matches a numeric
        // segment, so account/7 maps to SINGLE_ACCOUNT while account/abc matches nothing.
        uriMatcher.addURI(getAuthority(getContext()), "account", ALL_ACCOUNTS);
        uriMatcher.addURI(getAuthority(getContext()), "account/#", SINGLE_ACCOUNT);

        uriMatcher.addURI(getAuthority(getContext()), "folder", ALL_FOLDERS);
        uriMatcher.addURI(getAuthority(getContext()), "folder/#", SINGLE_FOLDER);

        uriMatcher.addURI(getAuthority(getContext()), "mail", ALL_MAILS);
        uriMatcher.addURI(getAuthority(getContext()), "mail/#", SINGLE_MAIL);

        uriMatcher.addURI(getAuthority(getContext()), "account_view", ACCOUNT_VIEW);
        uriMatcher.addURI(getAuthority(getContext()), "mail_extended_view", MAIL_EXTENDED_VIEW);

        uriMatcher.addURI(getAuthority(getContext()), "attachment", ALL_ATTACHMENTS);
        uriMatcher.addURI(getAuthority(getContext()), "attachment/#", SINGLE_ATTACHMENT);

        uriMatcher.addURI(getAuthority(getContext()), "identity", ALL_IDENTITIES);
        // Only creates the helper; each operation opens the database through getWritableDatabase
        // or getReadableDatabase.
        mLocalDatabase = new MailDB(getContext());
        return true;
    }

    public static Uri getAccountUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + ACCOUNT_URI);
    }

    public static Uri getSingleAccountUri(Context context, long accountId) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + ACCOUNT_URI + "/" + accountId);
    }

    public static Uri getFolderUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + FOLDER_URI);
    }

    public static Uri getSingleFolderUri(Context context, long folderId) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + FOLDER_URI + "/" + folderId);
    }

    public static Uri getMailUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI);
    }

    /**
     * Adds the no_notification key, so an insert or update through this URI changes the table
     * without notifying observers.
     */
    public static Uri getMailUriWithNoNotification(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI
                + "?" + NO_URI_NOTIFICATION);
    }

    public static Uri getMailHiddenUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI
                + HIDDEN_NOTIFICATION_URI);
    }

    public static Uri getMailStarredUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI
                + STARRED_NOTIFICATION_URI);
    }

    public static Uri getMailMovedUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI
                + MOVED_NOTIFICATION_URI);
    }

    public static Uri getAttachmentUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + ATTACHMENT_URI);
    }

    public static Uri getSingleMailUri(Context context, long mailId) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI + "/" + mailId);
    }

    public static Uri getSingleMailUriWithNoUpdate(Context context, long mailId) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI + "/" + mailId
                + "?" + NO_URI_NOTIFICATION);
    }

    public static Uri getAccountViewUri(Context context) {
        return Uri
                .parse(URI_CONTENT_PREFIX + getAuthority(context) + ACCOUNT_VIEW_URI);
    }

    public static Uri getMailExtendedViewUri(Context context) {
        return Uri
                .parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_EXTENDED_URI);
    }

    public static Uri getIdentitiesUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + IDENTITIES_URI);
    }

    /**
     * Maps a match code to its table or view name and returns null for an unmatched URI; update
     * skips the write when it gets that null.
     */
    private String getTableNameFromUri(Uri uri) {
        String tableName = null;
        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
            case SINGLE_ACCOUNT:
            {
                tableName = "account";
            }
            break;
            case ALL_FOLDERS:
            case SINGLE_FOLDER:
            {
                tableName = "folder";
            }
            break;
            case ALL_MAILS:
            case SINGLE_MAIL:
            {
                tableName = "mail";
            }
            break;
            case ALL_ATTACHMENTS:
            case SINGLE_ATTACHMENT:
            {
                tableName = "attachment";
            }
            break;
            case ACCOUNT_VIEW: {
                tableName = "account_view";
            }
            break;
            case MAIL_EXTENDED_VIEW: {
                // The extended view URI reads from mail_by_foldertype_view.
                tableName = "mail_by_foldertype_view";
            }
            break;
            case ALL_IDENTITIES: {
                tableName = "identities";
            }
            break;
            default: {
            }
            break;
        }
        return tableName;
    }

    /**
     * Returns the bare path for matched table URIs, and null for the two view codes and for
     * unmatched URIs; insert appends the new row id to it.
     */
    private Uri getContentUriFromUri(Uri uri) {
        Uri contentUri = null;
        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
            case SINGLE_ACCOUNT: {
                contentUri = ACCOUNT_URI;
            }
            break;
            case ALL_FOLDERS:
            case SINGLE_FOLDER: {
                contentUri = FOLDER_URI;
            }
            break;
            case ALL_MAILS:
            case SINGLE_MAIL: {
                contentUri = MAIL_URI;
            }
            break;
            case ALL_ATTACHMENTS:
            case SINGLE_ATTACHMENT: {
                contentUri = ATTACHMENT_URI;
            }
            break;
            case ALL_IDENTITIES: {
                contentUri = IDENTITIES_URI;
            }
            break;
        }
        return contentUri;
    }

    /**
     * Lists the view URIs whose content depends on the given table, so account or folder writes
     * also notify the account view and the extended mail view, while mail writes notify only the
     * extended view. Returns null for views, identities and unmatched URIs, and callers check for
     * that before looping.
     */
    private List<Uri> getAssociatedViewUris(Uri uri) {
        List<Uri> associatedViewUris = null;
        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
            case SINGLE_ACCOUNT: {
                associatedViewUris = new ArrayList<>();
                associatedViewUris.add(getAccountViewUri(getContext()));
                associatedViewUris.add(getMailExtendedViewUri(getContext()));

            }
            break;
            case ALL_FOLDERS:
            case SINGLE_FOLDER: {
                associatedViewUris = new ArrayList<>();
                associatedViewUris.add(getAccountViewUri(getContext()));
                associatedViewUris.add(getMailExtendedViewUri(getContext()));
            }
            break;
            case ALL_MAILS:
            case SINGLE_MAIL: {
                associatedViewUris = new ArrayList<>();
                associatedViewUris.add(getMailExtendedViewUri(getContext()));
            }
            break;
            case ALL_ATTACHMENTS:
            case SINGLE_ATTACHMENT: {
                associatedViewUris = new ArrayList<>();
                // Attachment writes notify the general attachment URI, which reaches observers of
                // all attachments even when only a single attachment URI was written.
                associatedViewUris.add(getAttachmentUri(getContext()));
            }
            break;
        }
        return associatedViewUris;
    }

    /**
     * Single and all patterns share one MIME type; any other URI throws IllegalArgumentException.
     */
    @Override
    public String getType(Uri uri) {
        String type;
        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
            case SINGLE_ACCOUNT:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.account";
                break;
            case ALL_FOLDERS:
            case SINGLE_FOLDER:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.folder";
                break;
            case ALL_MAILS:
            case SINGLE_MAIL:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail";
                break;
            case ALL_ATTACHMENTS:
            case SINGLE_ATTACHMENT:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.attachment";
                break;
            case ACCOUNT_VIEW:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.account_view";
                break;
            case MAIL_EXTENDED_VIEW:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail_extended_view";
                break;
            case ALL_IDENTITIES:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.identity";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteDatabase db;
        try {
            // Prefers the writable handle; if opening it fails with SQLiteException, it falls back
            // to a read-only handle, which is enough for the query below.
            db = mLocalDatabase.getWritableDatabase();
        } catch (SQLiteException sq) {
            Timber.w(sq, "Getting writable database while querying failed, trying to get a readable one");
            db = mLocalDatabase.getReadableDatabase();
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // For single-row codes, the id from the second path segment goes into the WHERE clause,
        // and SQLiteQueryBuilder ANDs it with the caller's selection.
        switch (uriMatcher.match(uri)) {
            case SINGLE_ACCOUNT: {
                qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;
            }
            case SINGLE_FOLDER: {
                qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;
            }
            case SINGLE_MAIL: {
                qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;
            }
            case SINGLE_ATTACHMENT: {
                qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;
            }
            default:
                break;
        }
        qb.setTables(getTableNameFromUri(uri));
        Cursor cursor = qb.query(db, projection, selection, selectionArgs,
                null, null, sortOrder);
        if (cursor != null) {
            // Registers the cursor for change notifications on the request URI, so a later
            // notifyChange on it, such as one from sendNotification, can prompt observers to
            // reload.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            if (uriMatcher.match(uri) == ACCOUNT_VIEW) {
                // The unified entry is added only when the view returns more than one row; with
                // two rows the result has three, the synthetic one first.
                if(cursor.getCount() > 1) {

                    String totalUnreadCount = getUnreadCountForUnifiedInbox(db);
                    String unifiedInboxLabel = getContext().getResources().getString(R.string.integrated_inbox_title);

                    // The synthetic account row has only these five columns, and its unread_number
                    // is the sum computed from the folder table.
                    MatrixCursor unifiedInboxCursor = new MatrixCursor(new String[]{
                            "uid",
                            "_id",
                            "name",
                            "description",
                            "unread_number"
                    });

                    // add a row for the unified inbox account
                    Object[] columnValues = new String[]{
                            "com.meltarix.portal.ui.database.MailProvider.unified_account",
                            String.valueOf(AccountTypes.UNIFIED_ACCOUNT_ID),
                            unifiedInboxLabel,
                            unifiedInboxLabel,
                            totalUnreadCount
                    };
                    unifiedInboxCursor.addRow(columnValues);

                    Cursor[] cursors = {unifiedInboxCursor, cursor};

                    cursor = new MergeCursor(cursors);
                }
            } else if (uriMatcher.match(uri) == ALL_FOLDERS) {
                // if the unified account is selected, show the unified inbox folder.
                if(cursor.getCount() == 0
                        && selectionArgs != null
                        && selectionArgs.length == 1
                        && selectionArgs[0].equals(String.valueOf(AccountTypes.UNIFIED_ACCOUNT_ID))) {

                    // Reached only when no folder row matched and the single selection argument
                    // equals the unified account id, that is, when the caller asked for the
                    // folders of the unified account.
                    String totalUnreadCount = getUnreadCountForUnifiedInbox(db);
                    String unifiedInboxLabel = getContext().getResources()
                            .getString(R.string.special_mailbox_name_inbox);

                    // Built on the caller's projection, so that projection must have exactly
                    // fourteen columns in the order of the values below; addRow rejects a row
                    // whose length differs from the column count.
                    MatrixCursor unifiedInboxCursor = new MatrixCursor(projection);

                    // add a row for the unified inbox folder
                    Object[] columnValues = new String[]{
                            String.valueOf(-200L),
                            "com.meltarix.portal.ui.database.MailProvider.unified_inbox",
                            "com.meltarix.portal.ui.database.MailProvider.unified_account",
                            unifiedInboxLabel,
                            totalUnreadCount,
                            "0",
                            "0",
                            String.valueOf(0),
                            "0",
                            null,
                            null,
                            "1",
                            "0",
                            "0"
                    };
                    unifiedInboxCursor.addRow(columnValues);

                    Cursor[] cursors = {unifiedInboxCursor, cursor};

                    cursor = new MergeCursor(cursors);
                }
            }
        }
        return cursor;
    }

    /**
     * Sums unread_count over folders whose type is 0, 6 or 7 and returns it as text; with no such
     * folders SUM yields NULL and the method keeps "0". For example, folders with 3 and 5 unread
     * give "8".
     */
    protected String getUnreadCountForUnifiedInbox(SQLiteDatabase db) {
        String totalUnreadCount = "0";
        Cursor unreadCountCursor = db.query("folder", new String[] { "sum(unread_count)"}
                , "type = ? OR type = ? OR type = ?"
                , new String[] {
                        String.valueOf(0)
                        , String.valueOf(6)
                        , String.valueOf(7)
                }
                , null, null, null, null);
        if (unreadCountCursor != null) {
            if (unreadCountCursor.moveToFirst() && !unreadCountCursor.isNull(0)) {
                totalUnreadCount = unreadCountCursor.getString(0);
            }
            unreadCountCursor.close();
        }
        return totalUnreadCount;
    }

    /**
     * Applies all provided operations. Notifications are collected meanwhile and each uri is notified only once afterwards.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {

        // An operation may read earlier results through back-references, so results are filled in
        // order by index.
        final int numOperations = operations.size();
        final ContentProviderResult[] results = new ContentProviderResult[numOperations];

        Timber.i("Applying a batch of " + numOperations + " operations.");

        isApplyingBatch = true;

        // The finally block resets the flag and flushes collected notifications even when an
        // operation throws, so observers still hear about the operations that finished before the
        // failure.
        try {
            for (int i = 0; i < numOperations; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }
        } finally {
            isApplyingBatch = false;

            // send out notifications only once
            executeSendNotifications();
        }

        return results;
    }


    /**
     * Sends out all notifications collected during batch operation.
     */
    protected void executeSendNotifications() {
        // Holding the set's lock while notifying keeps sendNotification from adding to it in the
        // middle of the iteration.
        synchronized (delayedNotifications) {
            for (Uri uri : delayedNotifications) {
                notifyUri(uri);
            }

            delayedNotifications.clear();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        // Wrapping the caller's selection in parentheses keeps its OR terms inside the id filter;
        // for example, mail/5 with "unread=1 OR starred=1" becomes "_id=5 AND (unread=1 OR
        // starred=1)".
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case SINGLE_ACCOUNT: {
                String accountId = uri.getPathSegments().get(1);
                selection = "_id" + "=" + accountId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                // Removes the account's body file directory before the rows are deleted; this runs
                // even if the later delete matches no row.
                FileUtils.deleteQuietly(BodyFileHelper.getBodyDirectory(ComponentProvider.getApplicationComponent()
                        .getApplicationContext(), Long.parseLong(accountId)));
                break;
            }
            case SINGLE_FOLDER: {
                String folderId = uri.getPathSegments().get(1);
                selection = "_id" + "=" + folderId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;
            }
            case SINGLE_MAIL: {
                String mailId = uri.getPathSegments().get(1);
                selection = "_id" + "=" + mailId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                // The body reference must be read before the row is deleted, since afterwards the
                // stored body string is gone and its file could no longer be located.
                Cursor cursor = null;
                try {
                    cursor = ComponentProvider.getApplicationComponent().getMailProviderClient()
                            .getMail(Long.valueOf(mailId), java.util.Arrays.asList("_id", "body"));
                    if (cursor != null && cursor.moveToFirst()) {
                        String bodyString = cursor.getString(cursor.getColumnIndex("body"));
                        Uri bodyUri = new BodyFileHelper().getUriFromString(bodyString);
                        if (bodyUri != null) {
                            BodyFileHelper.deleteBodyFile(bodyUri);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        // A failure to close is only logged, so it does not abort the delete.
                        try {
                            cursor.close();
                        } catch (Exception rex) {
                            Timber.d(rex, "Was not able to close the cursor");
                        }
                    }
                }
                break;
            }
            case SINGLE_ATTACHMENT: {
                String attachmentId = uri.getPathSegments().get(1);
                // The attachment id is bound as the first argument, and appendSelectionArgs puts
                // it ahead of the caller's arguments so it fills the first placeholder; for
                // example, id 12 with "name = ?" and {"a.pdf"} gives "_id = ? AND (name = ?)" with
                // {"12", "a.pdf"}.
                selection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                selectionArgs = selectionArgs == null ? new String[] {attachmentId}
                        : DatabaseUtils.appendSelectionArgs(new String[] {attachmentId}, selectionArgs);
                break;
            }
            default:
                break;
        }
        // With selection "1", SQLiteDatabase.delete removes every row and still reports how many
        // it removed.
        if (selection == null) {
            selection = "1";
        }
        count = db.delete(getTableNameFromUri(uri), selection, selectionArgs);

        /**
         * Subclass the uri used to notify the data has changed, so the receiver can determine if
         * it is a deletion of the record referenced by the uri.
         */
        sendNotification(uri);
        // Repeats the URI with the ?deleted suffix so a receiver can tell the change was a
        // deletion; delete sends both regardless of the no_notification key.
        sendNotification(Uri.parse(uri.toString() + DELETED_NOTIFICATION_URI));
        List<Uri> affectedViews = getAssociatedViewUris(uri);
        if (affectedViews != null) {
            for (Uri extendedViewUri : affectedViews) {
                sendNotification(extendedViewUri);
            }
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        Uri resultUri = null;
        long rowId = -1;
        try {
            // insertOrThrow lets a constraint violation surface here as SQLException, which is
            // logged and reported as a handled crash, leaving rowId at -1.
            rowId = db.insertOrThrow(getTableNameFromUri(uri), null,
                    values);
        } catch (SQLException e) {
            Timber.e(e, "Could not insert");
            Timber.i("ContentValues: %s", values.toString());
            HandledCrashCreator.submitHandledCrash(e, "Could not insert");
        }
        if (rowId > -1) {
            // The result is a path-only URI, for example /mail/17 for row 17, with no scheme or
            // authority.
            resultUri = ContentUris.withAppendedId(getContentUriFromUri(uri),
                    rowId);
            if (uri.getQueryParameter(NO_URI_NOTIFICATION) == null) {
                sendNotification(uri);
                List<Uri> affectedViews = getAssociatedViewUris(uri);
                if (affectedViews != null) {
                    for (Uri extendedViewUri : affectedViews) {
                        sendNotification(extendedViewUri);
                    }
                }
            }
        } else if (uriMatcher.match(uri) == ALL_MAILS || uriMatcher.match(uri) == SINGLE_MAIL) {
            // For mail URIs a failed insert is retried as an update of the row with the same uid;
            // for other tables the method returns null.
            resultUri = updateMailWhenConflicting(uri, values, db);
        }
        return resultUri;
    }

    /**
     * Looks up the existing row's id by uid, then updates by uid; only when exactly one row
     * changed does it return the path URI with that id and send notifications, otherwise it
     * returns null.
     */
    private Uri updateMailWhenConflicting(Uri uri, ContentValues values, SQLiteDatabase database) {
        Cursor mailCursor = null;
        long rowId = -1;
        Uri resultUri = null;
        try {
            String id[] = {
                    values.getAsString("uid")
            };
            mailCursor = database.query("mail", null, "uid = ?", id, null, null, null);
                    if (mailCursor != null && mailCursor.moveToFirst()) {
                // rowId stays -1 if no row has this uid, but then the update below also changes
                // nothing and no URI is returned.
                rowId = mailCursor.getLong(mailCursor.getColumnIndex("_id"));
            }
            int updatedCount = database.update(getTableNameFromUri(uri), values, "uid = ?",
                    id);
            if (updatedCount == 1) {
                resultUri = ContentUris.withAppendedId(getContentUriFromUri(uri),
                        rowId);
                if (uri.getQueryParameter(NO_URI_NOTIFICATION) == null) {
                    sendNotification(uri);
                    List<Uri> affectedViews = getAssociatedViewUris(uri);
                    if (affectedViews != null) {
                        for (Uri extendedViewUri : affectedViews) {
                            sendNotification(extendedViewUri);
                        }
                    }
                }
            }
        } finally {
            Io.closeQuietly(mailCursor);
        }
        return resultUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {

        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        int count = 0;
        // Builds the same id filter as delete, ANDing the caller's selection in parentheses.
        switch (uriMatcher.match(uri)) {
            case SINGLE_ACCOUNT: {
                String mailId = uri.getPathSegments().get(1);
                selection = "_id" + "=" + mailId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;
            }
            case SINGLE_FOLDER: {
                String folderId = uri.getPathSegments().get(1);
                selection = "_id" + "=" + folderId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;
            }
            case SINGLE_MAIL: {
                String mailId = uri.getPathSegments().get(1);
                selection = "_id" + "=" + mailId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;
            }
            case SINGLE_ATTACHMENT: {
                String attachmentId = uri.getPathSegments().get(1);
                selection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                selectionArgs = selectionArgs == null ? new String[] {attachmentId}
                        : DatabaseUtils.appendSelectionArgs(new String[] {attachmentId}, selectionArgs);
                break;
            }
            default:
                break;
        }
        String tableName = getTableNameFromUri(uri);
        // An unmatched URI yields no table, so nothing is written, nothing is notified and 0 is
        // returned.
        if (tableName != null) {
            count = db.update(tableName, values,
                    selection, selectionArgs);
            if (uri.getQueryParameter(NO_URI_NOTIFICATION) == null) {
                sendNotification(uri);
                List<Uri> affectedViews = getAssociatedViewUris(uri);
                if (affectedViews != null) {
                    for (Uri extendedViewUri : affectedViews) {
                        sendNotification(extendedViewUri);
                    }
                }
            }
        }
        return count;
    }

    /**
     * Must produce the same authority that onCreate registered, since every URI getter and matcher
     * pattern depends on it.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY;
    }

    /**
     * Public so other code can push notifications; during a batch the URI is only queued,
     * otherwise it is sent at once.
     */
    public void sendNotification(Uri uri) {
        if (isApplyingBatch) {
            synchronized (delayedNotifications) {
                delayedNotifications.add(uri);
            }
        } else {
            Timber.d("Send notification for Uri:  " + uri);
            notifyUri(uri);
        }
    }

    private void notifyUri(Uri uri) {
        // Only URIs the matcher knows are sent; for each one, observers are notified and a widget
        // refresh broadcast is sent for that URI.
        if (uriMatcher.match(uri) != UriMatcher.NO_MATCH) {
            getContext().getContentResolver().notifyChange(uri, null);
            widgetRefresher.sendWidgetsRefreshBroadcast(getContext(), uri);
        }
    }

    /**
     * vacuum() will free up any unused database pages
     *
     * {@link SQLiteDatabase#execSQL(String)}
     *
     */
    public void vacuum() {
        try {
            // Failures are logged, not thrown; for example, SQLite refuses VACUUM while a
            // transaction is open.
            mLocalDatabase.getWritableDatabase().execSQL("VACUUM");
        } catch (Exception e) {
            Timber.wtf(e, "Exception while executing vacuum");
        }
    }
}
