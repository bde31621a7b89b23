package com.melletix.k9.provider;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Store;
import com.melletix.k9.mail.store.LocalStore;
import com.melletix.k9.mail.store.LockableDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Content provider over each account's folders table; the target account comes from the accountId
 * query parameter, and databases are cached per account.
 */
@SuppressLint("Registered")
public class FolderProvider extends ContentProvider {

    /**
     * Not synchronized, so concurrent callers may receive the same id.
     */
    private static int loaderId = 0;

    public static final String FOLDER_TABLE_NAME = "folders";
    public static final String FOLDER_COLUMN_ID = "id";
    public static final String FOLDER_COLUMN_NAME = "name";
    public static final String FOLDER_COLUMN_TOP_GROUP = "top_group";
    public static final String FOLDER_COLUMN_PUSH_STATE = "push_state";
    public static final String FOLDER_COLUMN_LAST_CHECKED = "last_updated";
    public static final String FOLDER_COLUMN_UNREAD_COUNT = "unread_count";
    public static final String FOLDER_COLUMN_VISIBLE_LIMIT = "visible_limit";
    public static final String FOLDER_COLUMN_PUSH_CLASS = "push_class";
    public static final String FOLDER_COLUMN_DISPLAY_CLASS = "display_class";
    public static final String FOLDER_COLUMN_POLL_CLASS = "poll_class";
    public static final String FOLDER_COLUMN_INTEGRATE = "integrate";
    public static final String FOLDER_COLUMN_PARENT = "parent";
    public static final String FOLDER_COLUMN_ETAG = "etag";
    public static final String FOLDER_COLUMN_POSITION = "position";
    public static final String FOLDER_COLUMN_MESSAGE_COUNT = "message_count";
    public static final String FOLDER_COLUMN_FLAGGED_COUNT = "flagged_count";
    public static final String FOLDER_COLUMN_FOLDER_URI = "folderUri";

    public static final String BASE_PATH = "folder";

    /**
     * URI match codes for the folder list and a single folder
     */
    private static final int FOLDERS = 10;
    private static final int FOLDER_ID = 20;

    private static final UriMatcher sURIMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    /**
     * MIME type of the folder list
     */
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/folders";

    /**
     * Define type of provider for all links to a one folder item
     */
    public static final String CONTENT_ITEM_TYPE = ContentResolver
            .CURSOR_ITEM_BASE_TYPE + "/folder";

    /**
     * Query-string prefix for the accountId parameter read by every operation below.
     */
    public static final String ACCOUNT_UUID_QUERY_STRING = "?accountId=";

    /**
     * Cached databases by account UUID
     */
    private final Map<String, SQLiteDatabase> accountDBs = new HashMap<>();

    /**
     * Flag to store a state if actually a batch operation will be executed
     */
    private volatile boolean applyingBatch = false;
    private final Set<Uri> delayedNotifications = new HashSet<>();

    public static int getUniqueLoaderId() {
        loaderId = loaderId + 1;
        return loaderId;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + getAuthority(context));
    }

    public static Uri getFolderUriById(long id, Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/" + BASE_PATH
                + "/" + id);
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".folderprovider";
    }

    @Override
    public boolean onCreate() {
        // Matchers are registered in onCreate because the authority depends on the package name
        // from the Context. sURIMatcher is static, so a second provider instance would add the
        // same paths again.
        sURIMatcher.addURI(getAuthority(getContext()), BASE_PATH, FOLDERS);
        sURIMatcher.addURI(getAuthority(getContext()), BASE_PATH + "/#",
                FOLDER_ID);
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Use accountId GET param from additional uri to open correct db
        String accountUuid = uri.getQueryParameter("accountId");
        // May return null when the account's store cannot be opened, and the delete call then
        // throws.
        SQLiteDatabase db = getDatabaseForAccount(accountUuid);
        int uriType = sURIMatcher.match(uri);
        int rowsDeleted;
        switch (uriType) {
            case FOLDERS:
                rowsDeleted = db.delete(FOLDER_TABLE_NAME, selection,
                        selectionArgs);
                break;
            case FOLDER_ID:
                // The "#" pattern guarantees a numeric last segment here.
                String id = uri.getLastPathSegment();
                rowsDeleted = db.delete(FOLDER_TABLE_NAME,
                        FOLDER_COLUMN_ID + " = ?",
                        new String[] { id});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        sendNotification(uri);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        final String type;
        switch (sURIMatcher.match(uri)) {
            case FOLDERS:
                type = CONTENT_TYPE;
                break;
            case FOLDER_ID:
                type = CONTENT_ITEM_TYPE;
                break;
            default:
                throw new UnsupportedOperationException("unknown: uri " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Use accountId GET param from additional uri to open correct db
        String accountUuid = uri.getQueryParameter("accountId");
        SQLiteDatabase db = getDatabaseForAccount(accountUuid);
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case FOLDERS:
                long id = db.insert(FOLDER_TABLE_NAME, null, values);
                sendNotification(uri);
                // The returned Uri is relative (folder/<rowid>), with no scheme or authority; id
                // is -1 when the insert fails.
                return Uri.parse(BASE_PATH + "/" + id);
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Use accountId GET param from additional uri to open correct db
        String accountUuid = uri.getQueryParameter("accountId");
        // An unknown or missing accountId does not fail: it yields a single combined-inbox row
        // instead.
        Account account = Preferences.getPreferences(getContext())
                .getAccount(accountUuid);

        // If no account matches, return the combined inbox cursor
        if (account != null) {
            SQLiteDatabase db = getDatabaseForAccount(accountUuid);
            Cursor cursor = db.query(FOLDER_TABLE_NAME, projection, selection, selectionArgs,
                    null, null, sortOrder);

            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        } else {
            MatrixCursor cursor;
            try {
                cursor = generateCombinedFoldersCursor();
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            } catch (MessagingException e) {
                Timber.e(e, "Error while querying DB (" + uri + ")");
                return null;
            }
        }
    }

    /**
     * Generates temporary cursor with combined info about folders
     *
     * @return combined folder cursor
     * @throws MessagingException
     */
    protected MatrixCursor generateCombinedFoldersCursor()
            throws MessagingException {
        Collection<Account> accounts = Preferences.getPreferences(getContext()).getAvailableAccounts();
        // compose cursor to some new (not intended to be persisted) values
        String[] cols = new String[] { "_id", "name", "unread_count", "position"};
        // Holds exactly one row: id 0, the combined title, the unread sum, and position 0.
        MatrixCursor c = new MatrixCursor(cols, 1);

        int totalCount = 0;
        for (Account a : accounts) {
            SQLiteDatabase db = getDatabaseForAccount(a.getUuid());
            Cursor ac;
            // For WEB.DE accounts the folder named "Unbekannt" is counted with the inbox; the "in
            // (?,?)" query sums both rows.
            if (a.isWEBDE()) {
                ac = db.query("folders",
                        new String[] { "unread_count" }, "name in (?,?)", new String[]{a.getInboxFolderName(), "Unbekannt"}, null,
                        null, null);
            } else {
                ac = db.query("folders",
                        new String[] { "unread_count" }, "name = ?", new String[]{a.getInboxFolderName()}, null,
                        null, null);
            }

            int count = 0;
            // Sums every matching row; a missing inbox just adds 0.
            while (ac.moveToNext()) {
                count += ac.getInt(ac
                        .getColumnIndex("unread_count"));
            }
            totalCount += count;
            ac.close();
        }

        c.addRow(new Object[] { 0,
                getContext().getString(R.string.integrated_inbox_title),
                totalCount, 0});
        return c;
    }

    @Override
    public int update(
            Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Timber.v("Run update: Uri - " + uri);
        // Use accountId GET param from additional uri to open correct db
        String accountUuid = uri.getQueryParameter("accountId");
        SQLiteDatabase db = getDatabaseForAccount(accountUuid);
        // Always updates by the last path segment as the id, whatever the URI type, and ignores
        // the given selection; on a list URI that segment is "folder", which matches no row.
        String id = uri.getLastPathSegment();
        int rowsUpdated = db.update(FOLDER_TABLE_NAME, values,
                FOLDER_COLUMN_ID + " = ? ", new String[] { id});
        sendNotification(uri);
        return rowsUpdated;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations
    ) throws OperationApplicationException {
        if (operations.size() == 0) {
            return new ContentProviderResult[0];
        }

        // While this flag is set, sendNotification queues URIs, so observers get one notification
        // per distinct URI after the batch, not one per operation.
        applyingBatch = true;
        int i = 0;
        ContentProviderResult[] results = new ContentProviderResult[operations.size()];
        try {
            for (ContentProviderOperation operation : operations) {
                Timber.v("Run operation: Uri - " + operation.getUri());
                // Back-references can only use results of earlier operations; i + 1 counts the
                // entries filled so far.
                results[i] = operation.apply(this, results, i + 1);
                ++i;
            }
        } catch (OperationApplicationException e) {
            Timber.d(e, "batch failed: " + e.getLocalizedMessage());
        }

        // Operations finished, clear batch flag and send all delayed
        // notifications
        applyingBatch = false;
        synchronized (delayedNotifications) {
            for (Uri u : delayedNotifications) {
                getContext().getContentResolver().notifyChange(u, null);
            }
            delayedNotifications.clear();
        }

        return results;
    }

    /**
     * Returns the cached or newly opened database for the given account
     *
     * @return database for account, or null if it cannot be opened
     */
    public SQLiteDatabase getDatabaseForAccount(String uid) {
        SQLiteDatabase db;
        LocalStore store;
        // Caches each account's database on first open; a failed open is not cached and is retried
        // on the next call.
        if (accountDBs.get(uid) != null) {
            db = accountDBs.get(uid);
        } else {
            try {
                Account acc = Preferences.getPreferences(getContext())
                        .getAccount(uid);
                store = Store.getLocalInstance(acc);
                LockableDatabase mindbase = store
                        .getDatabase();
                db = mindbase.getDB();
                accountDBs.put(uid, db);
            } catch (MessagingException e) {
                Timber.e(e, "Error while retrieving DB (" + uid + ")");
                return null;
            }
        }
        return db;
    }

    /**
     * Only send the notifications once the batch is done.
     *
     * @param uri {@link Uri}
     */
    public void sendNotification(Uri uri) {
        // The set removes duplicate URIs during a batch; it is synchronized because applyBatch
        // drains it from its own thread.
        if (applyingBatch) {
            synchronized (delayedNotifications) {
                delayedNotifications.add(uri);
            }
        } else {
            Timber.v("Send notification for Uri: " + uri);
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
