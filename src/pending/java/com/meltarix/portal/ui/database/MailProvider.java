/*
 * Exposes the app's SQLite mail database (MailDB) as a ContentProvider whose URIs live under the
 * package name plus ".MailDatabase". onCreate fills the static UriMatcher, and query, insert,
 * update and delete each match the URI to choose a table and, for numeric single-item paths,
 * narrow the statement to that _id. After a write, sendNotification reports the URI and any view
 * URIs built on that table. While applyBatch runs, those reports are queued in a set and sent once
 * the batch ends. Account-view and folder queries can gain a synthetic unified-inbox row, and
 * account and mail deletes also remove stored body files.
 */
package com.meltarix.portal.ui.database;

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
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.melletix.k9.R;
import com.melletix.k9.helper.BodyFileHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * Every public operation starts with uriMatcher.match, so this provider only behaves as described
 * after onCreate has registered the paths; before that, each URI falls into the default branches.
 */
public class MailProvider extends ContentProvider {

    /**
     * Extension for the URL to force a notification when a resource gets deleted.
     */
    public static final String DELETED_NOTIFICATION_URI = "?deleted";

    /**
     * Suffix appended to the package name to form the provider authority.
     */
    public static final String AUTHORITY = ".MailDatabase";

    /**
     * Switch token for querying either all accounts or a single account.
     */
    public static final int ALL_ACCOUNTS = 1;

    /**
     * Switch token for querying either all accounts or a single account.
     */
    public static final int SINGLE_ACCOUNT = 2;

    /**
     * Switch token for querying either all folders or a single folder.
     */
    public static final int ALL_FOLDERS = 5;

    /**
     * Switch token for querying either all folders or a single folder.
     */
    public static final int SINGLE_FOLDER = 6;

    /**
     * Switch token for querying either all mails or a single mail.
     */
    public static final int ALL_MAILS = 7;

    /**
     * Switch token for querying either all mails or a single mail.
     */
    public static final int SINGLE_MAIL = 8;

    /**
     * Switch token for querying the account view table
     */
    public static final int ACCOUNT_VIEW = 9;

    /**
     * Switch token for querying the mail extended table
     */
    public static final int MAIL_EXTENDED_VIEW = 10;

    /**
     * Switch token for querying all attachments.
     */
    public static final int ALL_ATTACHMENTS = 11;

    /**
     * Switch token for querying a single attachment.
     */
    public static final int SINGLE_ATTACHMENT = 12;

    /**
     * Switch token for querying all identities.
     */
    public static final int ALL_IDENTITIES = 13;

    /**
     * Joined with getAuthority and one of the path constants below to build the full content URIs
     * handed to clients.
     */
    public static final String URI_CONTENT_PREFIX = "content://";

    /**
     * A path-only Uri. Its string form "/account" follows the authority directly in getAccountUri.
     * getContentUriFromUri also returns it as the base for ids built by insert.
     */
    private static final Uri ACCOUNT_URI = Uri.parse("/account");

    private static final Uri FOLDER_URI = Uri.parse("/folder");

    private static final Uri MAIL_URI = Uri.parse("/mail");

    private static final Uri IDENTITIES_URI = Uri.parse("/identity");

    private static final Uri ATTACHMENT_URI = Uri.parse("/attachment");

    private static final Uri ACCOUNT_VIEW_URI = Uri.parse("/account_view");

    /**
     * Matched as MAIL_EXTENDED_VIEW, which getTableNameFromUri maps to the table or view named
     * mail_by_foldertype_view rather than to a name matching this path.
     */
    private static final Uri MAIL_EXTENDED_URI = Uri.parse("/mail_extended_view");

    /**
     * The mail projection when querying mail.
     */
    public static final String[] MAIL_LIST_PROJECTION = {
            "_id",
            "uid",
            "folder_id",
            "account_id",
            "subject",
            "sender",
            "cc",
            "to_column",
            "reply_to_column",
            "bcc",
            "date",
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
            "is_nma",
            "pgpType"
    };

    /**
     * The fully projection when querying mail.
     */
    public static final String[] MAIL_FULL_PROJECTION = {
            "_id",
            "uid",
            "folder_id",
            "account_id",
            "subject",
            "sender",
            "cc",
            "bcc",
            "date",
            "priority",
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
            "is_nma",
            "pgpType",
            "has_images",
    };

    /**
     * The SQLiteHelper for the mail database.
     */
    private MailDB mLocalDatabase;

    /**
     * The switch.
     */
    private static final UriMatcher uriMatcher;

    /**
     * If set to false, notifications will be sent immediately.
     * If set to true, notifications will be added to a queue and delivered when the batch has been applied.
     */
    protected boolean isApplyingBatch = false;

    /**
     * Queue holding the delayed notifications.
     */
    private final HashSet<Uri> delayedNotifications = new HashSet<Uri>();

    /**
     * Counter behind getUniqueLoaderId. Within one process the values start at 1 and grow by one
     * per call.
     */
    private static int loaderId = 0;

    static {
        // -1 is the code for the matcher's root node and is also the value match returns for
        // unregistered URIs, so unknown URIs reach each switch's default branch.
        uriMatcher = new UriMatcher(-1);
    }

    public static int getUniqueLoaderId() {
        loaderId = loaderId + 1;
        return loaderId;
    }

    /**
     * Each "#" pattern matches only a numeric segment. The single-item branches elsewhere
     * therefore read path segment 1 as a row id that contains only digits.
     */
    @Override
    public boolean onCreate() {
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
        // Created after the paths are registered. Every CRUD method asks this helper for a
        // database when it is called.
        mLocalDatabase = new MailDB(getContext());
        return true;
    }

    public static Uri getAccountUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + ACCOUNT_URI);
    }

    public static Uri getSingleAccountUri(Context context, long account_id) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + ACCOUNT_URI + "/" + account_id);
    }

    public static Uri getFolderUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + FOLDER_URI);
    }

    public static Uri getSingleFolderUri(Context context, long folderID) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + FOLDER_URI + "/" + folderID);
    }

    public static Uri getMailUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI);
    }

    public static Uri getAttachmentUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + ATTACHMENT_URI);
    }

    /**
     * Delete uses this form to remove a mail and its body file. The "/mail/" segment in such URIs
     * is also what triggers the widget list refresh in sendMailWidgetsRefreshBroadcast.
     */
    public static Uri getSingleMailUri(Context context, long mailID) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_URI + "/" + mailID);
    }

    public static Uri getAccountViewUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + ACCOUNT_VIEW_URI);
    }

    public static Uri getMailExtendedViewUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + MAIL_EXTENDED_URI);
    }

    public static Uri getIdentitiesUri(Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + IDENTITIES_URI);
    }

    /**
     * Both the collection code and the single-item code of a resource map to the same table; the
     * _id restriction is added by the caller. Unmatched URIs give null, and update checks for that
     * before writing.
     */
    private String getTableNameFromUri(Uri uri) {
        String tableName = null;

        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
            case SINGLE_ACCOUNT:
                tableName = "account";
                break;

            case ALL_FOLDERS:
            case SINGLE_FOLDER:
                tableName = "folder";
                break;

            case ALL_MAILS:
            case SINGLE_MAIL:
                tableName = "mail";
                break;

            case ALL_ATTACHMENTS:
            case SINGLE_ATTACHMENT:
                tableName = "attachment";
                break;

            case ACCOUNT_VIEW:
                tableName = "account_view";
                break;
            case MAIL_EXTENDED_VIEW:
                tableName = "mail_by_foldertype_view";
                break;
            case ALL_IDENTITIES:
                tableName = "identities";
                break;
            default:
                break;
        }

        return tableName;
    }

    /**
     * Returns the relative path constant, not a full content URI. The two view codes fall to
     * default and give null.
     */
    private Uri getContentUriFromUri(Uri uri) {
        Uri returnUri = null;
        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
            case SINGLE_ACCOUNT:
                returnUri = ACCOUNT_URI;
                break;

            case ALL_FOLDERS:
            case SINGLE_FOLDER:
                returnUri = FOLDER_URI;
                break;

            case ALL_MAILS:
            case SINGLE_MAIL:
                returnUri = MAIL_URI;
                break;

            case ALL_ATTACHMENTS:
            case SINGLE_ATTACHMENT:
                returnUri = ATTACHMENT_URI;
                break;

            case ALL_IDENTITIES:
                returnUri = IDENTITIES_URI;
                break;
            default:
                break;
        }
        return returnUri;
    }

    /**
     * These are the full view URIs to notify after a change to the base table. Identities and
     * the views themselves have none, so null is returned.
     */
    private List<Uri> getAssociatedViewUris(Uri uri) {
        // Account and folder changes refresh both views; mail changes refresh only the extended
        // mail view. Attachment changes notify the attachment collection URI, so observers of that
        // collection also see changes made through attachment/# URIs.
        List<Uri> associatedViewUris = null;

        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
            case SINGLE_ACCOUNT:
                associatedViewUris = new ArrayList<Uri>();
                associatedViewUris.add(getAccountViewUri(getContext()));
                associatedViewUris.add(getMailExtendedViewUri(getContext()));
                break;
            case ALL_FOLDERS:
            case SINGLE_FOLDER:
                associatedViewUris = new ArrayList<Uri>();
                associatedViewUris.add(getAccountViewUri(getContext()));
                associatedViewUris.add(getMailExtendedViewUri(getContext()));
                break;
            case ALL_MAILS:
            case SINGLE_MAIL:
                associatedViewUris = new ArrayList<Uri>();
                associatedViewUris.add(getMailExtendedViewUri(getContext()));
                break;

            case ALL_ATTACHMENTS:
            case SINGLE_ATTACHMENT:
                associatedViewUris = new ArrayList<Uri>();
                associatedViewUris.add(getAttachmentUri(getContext()));
                break;
            default:
                break;
        }

        return associatedViewUris;
    }

    /**
     * Single-item URIs get the same "vnd.android.cursor.dir" type as their collections. Any
     * unmatched URI throws IllegalArgumentException instead of returning null.
     */
    @Override
    public String getType(Uri uri) {
        String type = null;

        switch (uriMatcher.match(uri)) {
            case ALL_ACCOUNTS:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.account";
                break;

            case SINGLE_ACCOUNT:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.account";
                break;

            case ALL_FOLDERS:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.folder";
                break;

            case SINGLE_FOLDER:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.folder";
                break;

            case ALL_MAILS:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail";
                break;

            case SINGLE_MAIL:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail";
                break;

            case ALL_ATTACHMENTS:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.attachment";
                break;
            case SINGLE_ATTACHMENT:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.attachment";
                break;

            case ALL_IDENTITIES:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.identity";
                break;

            case ACCOUNT_VIEW:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.account_view";
                break;

            case MAIL_EXTENDED_VIEW:
                type = "vnd.android.cursor.dir/vnd.com.meltarix.portal.ui.database.mail_extended_view";
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return type;
    }

    @Override
    public Cursor query(final Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        SQLiteDatabase db;

        // A writable handle is tried first. If opening it throws SQLiteException, the query falls
        // back to a read-only handle, so reads can still work.
        try {
            db = mLocalDatabase.getWritableDatabase();
        } catch (SQLiteException ex) {
            Timber.w(ex, "Getting writable database while querying failed, trying to get a readable one");
            db = mLocalDatabase.getReadableDatabase();
        }

        String groupBy = null;
        String having = null;

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String rowID;
        // For single-item URIs the id is added with appendWhere, which SQLiteQueryBuilder ANDs
        // with the caller's selection. For example, mail/42 with selection "unread=1" becomes
        // _id=42 AND (unread=1).
        switch (uriMatcher.match(uri)) {

            case SINGLE_ACCOUNT:
                rowID = uri.getPathSegments().get(1); // Incoming will be account/#
                queryBuilder.appendWhere("_id" + "=" + rowID);
                break;

            case SINGLE_FOLDER:
                rowID = uri.getPathSegments().get(1); // Incoming will be folder/#
                queryBuilder.appendWhere("_id" + "=" + rowID);
                break;

            case SINGLE_MAIL:
                rowID = uri.getPathSegments().get(1); // Incoming will be mail/#
                queryBuilder.appendWhere("_id" + "=" + rowID);
                break;

            case SINGLE_ATTACHMENT:
                rowID = uri.getPathSegments().get(1); // Incoming will be attachment/#
                queryBuilder.appendWhere("_id" + "=" + rowID);
                break;

            default:
                break;
        }

        // The view URIs have no special branch: their table or view name is queried directly, with
        // the caller's projection and selection.
        queryBuilder.setTables(getTableNameFromUri(uri));

        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, groupBy, having, sortOrder);

        if (cursor != null) {
            // Registering the request URI lets this cursor's observers react when insert, update
            // or delete notify the same URI, or notify it as an associated view URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);

            // The unified entry is prepended only when the account view returns more than one row.
            // With one account, or none, the plain cursor comes back unchanged.
            if (uriMatcher.match(uri) == ACCOUNT_VIEW && cursor.getCount() > 1) {
                // add the "Unified Inbox" item at the top of the list.
                String unreadCount = getUnreadCountForUnifiedInbox(db);
                String unifiedInbox = getContext().getResources()
                        .getString(R.string.integrated_inbox_title);

                // These five column names are placed first in the MergeCursor ahead of the
                // account-view rows. Readers of the merged cursor should ask for these same
                // columns.
                MatrixCursor unifiedInboxItemCursor = new MatrixCursor(
                        new String[] { "uid",
                                "_id", "name",
                                "description",
                                "unread_number" });
                // Its _id is -100, a value that a client can later pass back as the single
                // selection argument that triggers the folder branch below.
                unifiedInboxItemCursor.addRow(
                        new String[] {
                                "com.meltarix.portal.ui.database.MailProvider.unified_account",
                                String.valueOf(-100L),
                                unifiedInbox,
                                unifiedInbox,
                                unreadCount
                        });

                Cursor messagingCursors[] = new Cursor[] { unifiedInboxItemCursor, cursor };
                cursor = new MergeCursor(messagingCursors);
            } else if (uriMatcher.match(uri) == ALL_FOLDERS && cursor.getCount() == 0 && selectionArgs != null &&
                    selectionArgs.length == 1 && selectionArgs[0].equals(String.valueOf(-100L))) {
                // add the "Unified Inbox" folder even if there isn't any for any account.
                String unreadCount = getUnreadCountForUnifiedInbox(db);
                String inboxName = getContext().getResources()
                        .getString(R.string.special_mailbox_name_inbox);
                // Uses the caller's projection as columns, so the projection must list exactly
                // fourteen columns, in the order of the values below; MatrixCursor.addRow throws
                // when the counts differ.
                MatrixCursor unifiedInboxFolderCursor = new MatrixCursor(projection);
                // Its _id is -200 and its third value is the synthetic account's uid string. The
                // fifth value is the same summed unread count shown on the account-view entry.
                unifiedInboxFolderCursor.addRow(
                        new String[] {
                                String.valueOf(-200L),
                                "com.meltarix.portal.ui.database.MailProvider.unified_inbox",
                                "com.meltarix.portal.ui.database.MailProvider.unified_account",
                                inboxName,
                                unreadCount,
                                "0",
                                "0",
                                String.valueOf(0),
                                "0",
                                null,
                                null,
                                "1",
                                "0",
                                "0",
                        });
                // The folder cursor is empty here, so the merged result holds only the synthetic
                // row, but it keeps the real cursor's notification URI for later changes.
                Cursor messagingCursors[] = new Cursor[]{unifiedInboxFolderCursor, cursor};
                cursor = new MergeCursor(messagingCursors);

            }
        }

        return cursor;
    }

    /**
     * Sums unread_count over folders whose type is 0, 6 or 7 and returns it as a string, because
     * both synthetic rows store all values as strings.
     */
    protected String getUnreadCountForUnifiedInbox(SQLiteDatabase db) {
        String UFI_TYPES = "type" + " = ? OR " +
                "type" + " = ? OR " +
                "type" + " = ?";
        String unreadCount = "0";
        Cursor unifiedInboxCursor = db.query("folder",
                new String[] { "sum(" + "unread_count" + ")" },
                UFI_TYPES,
                new String[] {
                        String.valueOf(0),
                        String.valueOf(6),
                        String.valueOf(7)
                }, null, null, null,
                null);
        if (unifiedInboxCursor != null) {
            // SQL SUM returns NULL when no folder matches, so the isNull check keeps the default
            // "0" instead of reading a null value.
            if (unifiedInboxCursor.moveToFirst() && !unifiedInboxCursor.isNull(0)) {
                unreadCount = unifiedInboxCursor.getString(0);
            }
            unifiedInboxCursor.close();
        }
        return unreadCount;
    }

    /**
     * Each operation gets the shared results array and its own index, so later operations can
     * refer back to ids created earlier in the same batch. No transaction is opened here, so
     * operations applied before a failing one remain in the database.
     */
    @SuppressWarnings("unused")
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        int numOperations = operations.size();
        ContentProviderResult[] results = new ContentProviderResult[numOperations];
        Timber.i("Applying a batch of " + numOperations + " operations.");
        // While this flag is set, sendNotification queues URIs instead of notifying, so a batch of
        // many writes produces one notification per distinct URI.
        isApplyingBatch = true;
        try {
            for (int i = 0; i < numOperations; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }
        } finally {
            // Runs in finally, so the flag is cleared and queued notifications are sent even when
            // an operation throws. Observers still learn of the operations that did complete.
            isApplyingBatch = false;
            //send notifications
            executeSendNotifications();
        }
        return results;
    }

    /**
     * Process all queued notifications.
     */
    protected void executeSendNotifications() {
        // Locks on the same set that sendNotification adds to, so a URI added while the queue is
        // being drained cannot be lost or cleared before it is sent.
        synchronized (delayedNotifications) {
            for (Uri u : delayedNotifications) {
                getContext().getContentResolver().notifyChange(u, null);
                // Queued URIs go through the same widget check as immediate ones, so a batch that
                // deletes a folder still triggers the complete widget refresh.
                sendMailWidgetsRefreshBroadcast(u);
            }
            delayedNotifications.clear();
        }
    }

    @SuppressWarnings("unused")
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        String uniqueid = "_id";
        String rowID;
        switch (uriMatcher.match(uri)) {
            // Before the row is deleted, the account's whole body-file directory is removed by
            // account id; FileUtils.deleteQuietly reports failures by its return value instead of
            // throwing.
            case SINGLE_ACCOUNT:
                rowID = uri.getPathSegments().get(1);// incoming will be account/#
                selection = uniqueid + "=" + rowID
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                // The path comes from the application component's context, not from this
                // provider's getContext.
                FileUtils.deleteQuietly(BodyFileHelper.getBodyDirectory(
                        ComponentProvider.getApplicationComponent().getApplicationContext(),
                        Long.parseLong(rowID)));

                break;

            case SINGLE_FOLDER:
                rowID = uri.getPathSegments().get(1);// incoming will be folder/#
                selection = uniqueid + "=" + rowID
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;

            // Deleting through the mail collection URI is refused outright, even with a selection.
            // Mails are deleted one at a time through mail/# so each body file can be found first.
            case ALL_MAILS:
                throw new IllegalStateException("DO NOT USE ALL_MAILS");

            // The body column is read before the row is deleted, because it holds the string
            // BodyFileHelper turns into the body file's URI. Once the row is gone, that file could
            // no longer be located.
            case SINGLE_MAIL:
                rowID = uri.getPathSegments().get(1);// incoming will be mail/#
                selection = uniqueid + "=" + rowID
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                MailProviderClient mailProviderClient = ComponentProvider.getApplicationComponent()
                        .getMailProviderClient();
                Cursor mailCursor = mailProviderClient.getMail(
                        Long.valueOf(rowID),
                        new String[]{
                                "_id",
                                "body"
                        });
                // The cursor is closed in finally even if reading or deleting the body throws. A
                // failure to close is only logged, so the row delete still runs.
                try {
                    if (mailCursor != null && mailCursor.moveToFirst()) {
                        String uriString = mailCursor.getString(mailCursor.getColumnIndex(
                                "body"));
                        Uri bodyUri = BodyFileHelper.getUriFromString(uriString);
                        if (bodyUri != null) {
                            BodyFileHelper.deleteBodyFile(bodyUri);
                        }
                    }
                } finally {
                    if (mailCursor != null) {
                        try {
                            mailCursor.close();
                        } catch (Exception exception) {
                            Timber.d(exception, "Was not able to close the cursor");
                        }
                    }
                }
                break;

            // Unlike the other single-item cases, the id is bound as a parameter and placed first
            // among the arguments to match the placeholder order. For example, attachment/7 with
            // "mail_id=?" and ["3"] becomes "_id = ? AND (mail_id=?)" with ["7","3"].
            case SINGLE_ATTACHMENT:
                rowID = uri.getPathSegments().get(1);// incoming will be attachment/#
                selection = uniqueid + " = ?"
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                selectionArgs = selectionArgs == null ? new String[] {rowID}
                        : DatabaseUtils.appendSelectionArgs(new String[] {rowID}, selectionArgs);
                break;

            default:
                break;
        }

        // SQLiteDatabase.delete with a null where clause deletes all rows but reports 0. Passing
        // "1" deletes the same rows and returns the real count.
        if (selection == null) {
            selection = "1";
        }

        int deleteCount = db.delete(getTableNameFromUri(uri),
                selection, selectionArgs);
        // Notifications are sent even when no row matched. The extra URI carries the query
        // "deleted"; for a folder/# URI, that query is what sendMailWidgetsRefreshBroadcast uses
        // to trigger a complete widget refresh.
        sendNotification(uri);
        sendNotification(Uri.parse(uri.toString() + DELETED_NOTIFICATION_URI)); //In case you want to be sure, the deleting of a folder/mail has been completed
        List<Uri> viewUris = getAssociatedViewUris(uri);
        if (viewUris != null) {
            for (Uri viewUri : viewUris) {
                sendNotification(viewUri);
            }
        }

        return deleteCount;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        final SQLiteDatabase db = mLocalDatabase.getWritableDatabase();

        // Passed as null, so an empty ContentValues gives an INSERT with no columns, which SQLite
        // rejects. In that case id is -1.
        String nullColumnHack = null;

        // With CONFLICT_IGNORE, a row that breaks a unique or other constraint is skipped and the
        // call returns -1. Insert then returns null and sends no notification.
        long id = db.insertWithOnConflict(getTableNameFromUri(uri),
                nullColumnHack, initialValues,
                SQLiteDatabase.CONFLICT_IGNORE);

        Uri resultUri = null;
        if (id > -1) {

            // The base is the relative path constant, so inserting into the account collection
            // with new id 5 returns "/account/5", without scheme or authority.
            resultUri = ContentUris.withAppendedId(
                    getContentUriFromUri(uri), id);

            // Notifies the URI the caller inserted through, usually a collection such as .../mail.
            // That path does not contain "/mail/", so no widget broadcast follows an insert.
            sendNotification(uri);
            List<Uri> viewUris = getAssociatedViewUris(uri);
            if (viewUris != null) {
                for (Uri viewUri : viewUris) {
                    sendNotification(viewUri);
                }
            }
        }
        return resultUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        final SQLiteDatabase db = mLocalDatabase.getWritableDatabase();

        String uniqueid = "_id";
        String rowID;
        // Same narrowing as in delete. Collection URIs with a null selection update every row of
        // their table.
        switch (uriMatcher.match(uri)) {
            case SINGLE_ACCOUNT:
                rowID = uri.getPathSegments().get(1);// incoming will be account/#
                selection = uniqueid + "=" + rowID
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;

            case SINGLE_FOLDER:
                rowID = uri.getPathSegments().get(1);// incoming will be folder/#
                selection = uniqueid + "=" + rowID
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;

            case SINGLE_MAIL:
                rowID = uri.getPathSegments().get(1);// incoming will be mail/#
                selection = uniqueid + "=" + rowID
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                break;

            // The id is again bound as the first argument, ahead of any caller arguments, matching
            // the order of the placeholders in the rebuilt selection.
            case SINGLE_ATTACHMENT:
                rowID = uri.getPathSegments().get(1);// incoming will be attachment/#
                selection = uniqueid + " = ?"
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                selectionArgs = selectionArgs == null ? new String[] {rowID}
                        : DatabaseUtils.appendSelectionArgs(new String[] {rowID}, selectionArgs);
                break;

            default:
                break;
        }

        String tableName = getTableNameFromUri(uri);
        int rowsAffected = 0;
        // Unmatched URIs skip both the write and the notifications, returning 0. Notifications are
        // sent even when the update changed no rows.
        if (tableName != null) {
            rowsAffected = db.update(getTableNameFromUri(uri), values,
                    selection, selectionArgs);
            sendNotification(uri);
            List<Uri> viewUris = getAssociatedViewUris(uri);
            if (viewUris != null) {
                for (Uri viewUri : viewUris) {
                    sendNotification(viewUri);
                }
            }
        }

        return rowsAffected;
    }

    /**
     * With package name "p" this returns "p.MailDatabase". It is recomputed from the context on
     * every call, so URIs built from other contexts of the same app share the authority.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY;
    }

    /**
     * Send a notification on a particular URI so that observers get notified
     * when the data gets changed.
     *
     * @param uri of the data that was changed.
     */
    public void sendNotification(Uri uri) {

        // Every write path reports changes here, so a write made inside applyBatch is delayed
        // until the batch ends. The HashSet drops repeats of equal URIs.
        if (isApplyingBatch) {
            synchronized (delayedNotifications) {
                delayedNotifications.add(uri);
            }
        } else {
            Timber.d("Send notification for Uri:  " + uri);
            // The null observer argument means every registered observer of this URI, and of URIs
            // below it, is told of the change.
            getContext().getContentResolver().notifyChange(uri, null);
            sendMailWidgetsRefreshBroadcast(uri);
        }
    }

    private void sendMailWidgetsRefreshBroadcast(Uri uri) {
        // Only single-item mail URIs such as .../mail/42 contain "/mail/". Changes reported for
        // the .../mail collection, or for the extended view, send no widget broadcast.
        if (uri.getPath().contains("/mail/")) { //Some changes happened to mail
            getContext().sendBroadcast(AppWidgetProvider.getListRefreshBroadcastIntent(getContext()));
            getContext().sendBroadcast(CompactAppWidgetProvider.getListRefreshBroadcastIntent(getContext()));
        } else if (uri.getPath().contains("/folder/") && uri.getQuery() != null && uri.getQuery().equals("deleted")) { //A folder was deleted
            getContext().sendBroadcast(AppWidgetProvider.getCompleteRefreshBroadcastIntent(getContext()));
            getContext().sendBroadcast(CompactAppWidgetProvider.getCompleteRefreshBroadcastIntent(getContext()));
        }
    }


    /**
     * Runs SQLite's VACUUM to rebuild the database file. Any exception, including a failure to
     * open the database, is logged and not rethrown, so callers get no sign of failure.
     */
    public void vacuum() {
        try {
            final SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
            db.execSQL("VACUUM");
        } catch (Exception exception) {
            Timber.wtf("Exception while executing vacuum", exception);
        }
    }
}
