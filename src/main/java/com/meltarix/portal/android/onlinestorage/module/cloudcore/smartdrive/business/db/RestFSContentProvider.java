/*
 * Exposes a per-account SQLite store of resources, folder links, metadata, EXIF, shares and
 * userinfo tables through the ContentProvider interface. init registers URI patterns whose first
 * segment names the account. Each insert, query, update and delete call matches its URI to a code.
 * getTable, buildSelection and buildSelectionArgs then turn that code into a table and a key
 * filter, which mergeSelection and mergeSelectionArgs combine with the caller's own filter.
 * Updates and deletes that change container links or resource keys set a purge flag that
 * applyBatch acts on after its transaction commits, removing stale children and scheduling a
 * delayed purge broadcast.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import timber.log.Timber;

/**
 * Holds one static UriMatcher shared by all instances, plus per-instance purge state. requirePurge
 * is set by updates and deletes and read by applyBatch and performPurge. batchModeCounter counts
 * the batches in progress, so conflict handling and purging can tell whether a transaction is
 * open.
 */
public class RestFSContentProvider extends ContentProvider {

    /**
     * Match codes returned by sURIMatcher. getTable, buildSelection and buildSelectionArgs each
     * switch on them and throw UnsupportedOperationException for a code they do not list, so a new
     * code needs entries in those switches before it can be used.
     */
    private static final int MATCH_CONTAINER_ALL = 20;
    private static final int MATCH_CONTAINER_ALL_MODE_UPSERT = 21;

    private static final int MATCH_CONTAINER_BY_URI = 22;
    private static final int MATCH_CONTAINER_ENTRY = 23;

    private static final int MATCH_CONTAINER_CHILDREN_BY_URI = 24;
    private static final int MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI = 25;

    private static final int MATCH_RESOURCES_JOINED_ALL = 26;

    /**
     * Codes for resource_info. getTable maps each of them, including the temp, upsert and
     * try-insert codes, to that one table.
     */
    private static final int MATCH_RESOURCES_ALL = 10;
    private static final int MATCH_RESOURCE_ALL_MODE_UPSERT = 11;
    private static final int MATCH_RESOURCE_BY_URI = 12;
    private static final int MATCH_RESOURCE_BY_ALIAS_URI = 13;
    private static final int MATCH_RESOURCE_BY_INTERNAL_ID = 14;
    private static final int MATCH_RESOURCE_TEMP_BY_URI = 15;
    private static final int MATCH_RESOURCES_TEMP_ALL = 16;
    private static final int MATCH_RESOURCE_ALL_MODE_TRY_INSERT = 17;

    private static final int MATCH_META_ALL = 31;
    private static final int MATCH_META_ALL_MODE_UPSERT = 32;
    private static final int MATCH_META_BY_URI = 33;
    private static final int MATCH_META_BY_ID = 34;
    private static final int MATCH_META_BY_ALIAS_URI = 35;

    private static final int MATCH_EXIF_ALL = 36;

    /**
     * Codes for resource_share. The active and expired codes are served only by query, through raw
     * SQL that filters on expirationMillis.
     */
    private static final int MATCH_SHARE_ALL_MODE_UPSERT = 67;
    private static final int MATCH_SHARE_ALL = 68;
    private static final int MATCH_SHARE_ALL_ACTIVE = 69;
    private static final int MATCH_SHARE_ALL_EXPIRED = 70;

    private static final int MATCH_SYSTEM_ALIASES_ALL = 40;
    private static final int MATCH_SYSTEM_ALIASES_BY_KEY = 41;

    private static final int MATCH_SYSTEM_LIMITS_ALL = 42;

    private static final int MATCH_SYSTEM_QUOTAS_ALL = 43;
    private static final int MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY = 44;

    private static final int MATCH_SYSTEM_ACCOUNT_ALL = 45;
    private static final int MATCH_SYSTEM_ACCOUNT_BY_ID = 46;

    private static final int MATCH_SYSTEM_SETTINGS_ALL = 47;
    private static final int MATCH_SYSTEM_SETTINGS_BY_ID = 48;

    /**
     * Used only by delete, which wipes every table of the account's database for this code.
     */
    private static final int MATCH_ALL_TABLES = 51;

    /**
     * Action and receiver class of the purge broadcast built in
     * startDeletingUnusedFilesJobAfterDelay. The component is set explicitly, so the intent is
     * addressed to that receiver class within this app's package.
     */
    private static final String PURGE_BROADCAST_ACTION = "com.meltarix.portal.android.onlinestorage.PURGE";
    private static final String PURGE_RECIVER_CLASS_NAME = "com.meltarix.portal.android.onlinestorage.receiver.PurgeReceiver";

    /**
     * Path segments used both by the init patterns and by callers that build URIs. query also
     * compares the last segment with PATH_ALL and PATH_SINGLE to decide whether that segment is a
     * key and whether to limit the result to one row.
     */
    public static final String PATH_ALL = "ALL";
    public static final String PATH_SINGLE = "SINGLE";
    public static final String PATH_BY_ID = "localID";
    public static final String PATH_RESOURCE = "resource";
    public static final String PATH_RESOURCE_TEMP = "resourceTemp";
    public static final String PATH_RESOURCE_UPLOAD = "resourceUpload";
    public static final String PATH_RESOURCE_ALIAS = "resourceAlias";
    public static final String PATH_UPSERT = "upsert";
    public static final String PATH_TRY_INSERT = "insert";
    public static final String PATH_SHARES_ACTIVE = "active";
    public static final String PATH_SHARES_EXPIRED = "expired";

    /**
     * Static, so every provider instance shares it. Each call to init adds its patterns to this
     * same matcher.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Volatile so that a flag set on a binder thread is seen by the thread that runs applyBatch.
     * Set by updateResources and delete; cleared only by performPurge.
     */
    private volatile boolean requirePurge = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * provider.
     */
    private final Handler purgeJobHandler = new Handler();

    /**
     * Raised at the start of applyBatch and lowered in its finally block. A nonzero value switches
     * plain inserts to CONFLICT_ROLLBACK and makes performPurge skip its work.
     */
    private final AtomicInteger batchModeCounter = new AtomicInteger();


    /**
     * Both values come from Contract, which init prepares through initBaseUris before any pattern
     * is registered.
     */
    public String getAuthority() {
        return Contract.getProviderAuthority();
    }

    public Uri getAuthorityUrl() {
        return Contract.getBaseURI();
    }

    /**
     * Appends an "entries" segment to the base URI; getUriEntriesOfFolder then adds "in_folder"
     * after that.
     */
    public Uri getUriEntries() {
        return Uri.withAppendedPath(getAuthorityUrl(), "entries");
    }

    public Uri getUriEntriesOfFolder() {
        return Uri.withAppendedPath(getUriEntries(), "in_folder");
    }

    /**
     * Each operation picks its database through the helper returned for the account named in the
     * URI.
     */
    private RestFSDatabaseHelper getDbHelper(final AccountId accountId) {
        return RestFSDatabaseHelper.getInstance(getContext(), accountId);
    }


    /**
     * Must run before any match, because Contract.initBaseUris sets the authority used in every
     * pattern. The leading "*" matches the account segment. A "#" segment matches digits only, so
     * localID patterns take numeric row ids. Three patterns, container/ALL, container/resource/ALL
     * and resource/SINGLE, all route to MATCH_RESOURCES_JOINED_ALL, which query serves from the
     * joined tables.
     */
    public void init() {
        Contract.initBaseUris(getContext());
        sURIMatcher.addURI(getAuthority(), "*/container", MATCH_CONTAINER_ALL);
        sURIMatcher.addURI(getAuthority(), "*/container/" + PATH_ALL, MATCH_RESOURCES_JOINED_ALL);
        sURIMatcher.addURI(getAuthority(), "*/container/" + PATH_BY_ID + "/#", MATCH_CONTAINER_ENTRY);
        sURIMatcher.addURI(getAuthority(), "*/container/" + PATH_UPSERT, MATCH_CONTAINER_ALL_MODE_UPSERT);
        sURIMatcher.addURI(getAuthority(), "*/container/" + PATH_RESOURCE + "/" + PATH_ALL, MATCH_RESOURCES_JOINED_ALL);
        sURIMatcher.addURI(getAuthority(), "*/container/" + PATH_RESOURCE + "/*", MATCH_CONTAINER_CHILDREN_BY_URI);
        sURIMatcher.addURI(getAuthority(), "*/container/" + PATH_RESOURCE_ALIAS + "/*", MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta", MATCH_META_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/" + PATH_UPSERT, MATCH_META_ALL_MODE_UPSERT);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/" + PATH_BY_ID + "/#", MATCH_META_BY_ID);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/" + PATH_RESOURCE + "/*", MATCH_META_BY_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/" + PATH_RESOURCE_ALIAS + "/*", MATCH_META_BY_ALIAS_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/exif/" + PATH_UPSERT, MATCH_EXIF_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/share", MATCH_SHARE_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/share/" + PATH_UPSERT, MATCH_SHARE_ALL_MODE_UPSERT);
        sURIMatcher.addURI(getAuthority(), "*/resource/share/" + PATH_SHARES_ACTIVE, MATCH_SHARE_ALL_ACTIVE);
        sURIMatcher.addURI(getAuthority(), "*/resource/share/" + PATH_SHARES_EXPIRED, MATCH_SHARE_ALL_EXPIRED);
        sURIMatcher.addURI(getAuthority(), "*/resource", MATCH_RESOURCES_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_SINGLE, MATCH_RESOURCES_JOINED_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_UPSERT, MATCH_RESOURCE_ALL_MODE_UPSERT);
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_TRY_INSERT, MATCH_RESOURCE_ALL_MODE_TRY_INSERT);

        // A localID pattern matches a numeric _ID. The patterns after it take a resource key or an
        // alias as a single segment.
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_BY_ID + "/#", MATCH_RESOURCE_BY_INTERNAL_ID);
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_RESOURCE + "/*", MATCH_RESOURCE_BY_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_RESOURCE_ALIAS + "/*", MATCH_RESOURCE_BY_ALIAS_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_RESOURCE_ALIAS + "/*", MATCH_RESOURCE_BY_ALIAS_URI);

        // The bare temp path matches the temp collection; a further segment matches one temp
        // entry, whose key query binds against resourceURI.
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_RESOURCE_TEMP, MATCH_RESOURCES_TEMP_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/" + PATH_RESOURCE_TEMP + "/*", MATCH_RESOURCE_TEMP_BY_URI);

        // Userinfo patterns. Only aliases and quotas accept a free-text key; account and settings
        // entries are addressed by numeric localID.
        sURIMatcher.addURI(getAuthority(), "*/userinfo/aliases", MATCH_SYSTEM_ALIASES_ALL);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/aliases/*", MATCH_SYSTEM_ALIASES_BY_KEY);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/limits", MATCH_SYSTEM_LIMITS_ALL);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/quotas", MATCH_SYSTEM_QUOTAS_ALL);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/quotas/*", MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/account", MATCH_SYSTEM_ACCOUNT_ALL);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/account/" + PATH_BY_ID + "/#", MATCH_SYSTEM_ACCOUNT_BY_ID);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/settings", MATCH_SYSTEM_SETTINGS_ALL);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/settings/" + PATH_BY_ID + "/#", MATCH_SYSTEM_SETTINGS_BY_ID);
        sURIMatcher.addURI(getAuthority(), "*/allTables", MATCH_ALL_TABLES);
    }


    /**
     * Always throws, so any resolver call that asks this provider for a MIME type fails with
     * UnsupportedOperationException.
     */
    @Override
    public String getType(@NonNull final Uri uri) {
        throw new UnsupportedOperationException("We don't support checkin our private URI type");
    }

    /**
     * Patterns are registered when the provider is created, and creation always reports success.
     */
    @Override
    public boolean onCreate() {
        init();
        return true;
    }

    /**
     * Only collection URIs accept inserts. Joined child URIs and single-entry URIs throw with a
     * hint to use the collection URI instead. Every accepted code goes to insertResources, which
     * chooses the conflict handling from that code. Codes not listed here, such as the share
     * views, the joined URIs and allTables, throw UnsupportedOperationException.
     */
    @Override
    public Uri insert(@NonNull final Uri uri, final ContentValues values) {
        final int uriMatcher = sURIMatcher.match(uri);
        switch (uriMatcher) {
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_CONTAINER_CHILDREN_BY_URI:
                throw new UnsupportedOperationException("Can not insert below a joined table. Please use the baseUri for all entries as Uri instead of " + uri);

            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ID:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_SETTINGS_BY_ID:
                throw new UnsupportedOperationException("Can not insert below a single entry. Please use the baseUri for all entries as Uri instead of " + uri);

            // Plain collection inserts. Their conflict strategy depends on the table and on
            // whether a batch is running.
            case MATCH_CONTAINER_ALL:
            case MATCH_RESOURCES_ALL:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_META_ALL:
            case MATCH_EXIF_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_SETTINGS_ALL:
                return insertResources(uri, values, uriMatcher);

            // Upsert and try-insert codes. The code passed along decides whether a conflicting row
            // is replaced, ignored, or updated in place after the insert is ignored.
            case MATCH_SHARE_ALL_MODE_UPSERT:
            case MATCH_CONTAINER_ALL_MODE_UPSERT:
            case MATCH_RESOURCE_ALL_MODE_UPSERT:
            case MATCH_RESOURCE_ALL_MODE_TRY_INSERT:
            case MATCH_META_ALL_MODE_UPSERT:
                return insertResources(uri, values, uriMatcher);

            default:
                throw new UnsupportedOperationException("URI: '" + uri + "' not yet implemented");
        }
    }

    /**
     * Adds the normalized name, derives a resource key from the values or the URI, then calls
     * insertWithOnConflict. A row id other than -1 returns the input URI with the key appended. On
     * -1, the resource, meta and alias upserts update the existing row instead; the container
     * upsert and try-insert return the URI unchanged; every other code throws. Any exception,
     * including those thrown inside this try, is logged and rethrown as a RuntimeException whose
     * message carries the values and the last step attempted.
     */
    @Nullable
    private Uri insertResources(final Uri uri, ContentValues values, final int uriMatcher) {
        final AccountId accountId = getUsernameFromUri(uri);
        final SQLiteDatabase db = getDbHelper(accountId).getWritableDatabase();
        // This changes the caller's ContentValues. name_normalized is added whenever name is
        // present, so it is written on both the insert and any fallback update.
        ensureNormalizedName(values);

        // Records the step being attempted. The catch block appends it to the error message, which
        // shows whether the insert or the fallback update failed.
        String lastOperation = "";

        final String table = getTable(uriMatcher);
        // Example: values {resourceURI: "r1"} give "r1", and the returned URI ends in "/r1".
        final String resource = extractResourceKeyForInsert(uri, values);

        try {
            lastOperation = "1) db.insert(table, null, values) table=" + table + " values=" + values;
            // insertOptimistically catches its own exceptions and returns -1, so a failed insert
            // reaches the fallback switch below instead of the catch block.
            long rowId = insertOptimistically(db, table, values, uriMatcher);

            if (rowId != -1) {
                final Uri newUri = uri.buildUpon().appendEncodedPath(resource).build();
                // For a temp insert the result is rebuilt as <account>/resource/<resourceURI> from
                // the first path segment. It therefore names the resource by its resourceURI value
                // rather than by the temp collection path.
                return uriMatcher == MATCH_RESOURCES_TEMP_ALL
                        ? uri.buildUpon().path(uri.getPathSegments().get(0)).appendPath("resource").appendEncodedPath(values.getAsString("resourceURI")).build()
                        : newUri;
            } else {
                // -1 here means either that CONFLICT_IGNORE skipped a conflicting row or that the
                // insert failed and was logged.
                switch (uriMatcher) {
                    case MATCH_RESOURCE_ALL_MODE_UPSERT:
                    case MATCH_META_ALL_MODE_UPSERT:
                    case MATCH_SYSTEM_ALIASES_ALL:
                        // Resource upserts match on resourceURI, meta upserts on resource_id, and
                        // aliases on key. The compared value is the key from
                        // extractResourceKeyForInsert. The number of rows updated is not checked,
                        // so the URI is returned even if no row matched.
                        final String keyName = getUpdateKey(uriMatcher);
                        lastOperation = "2) db.update(table, values, " + keyName + " + \" = ?\", new String[]{" + resource + "}) table=" + table + ", values=" + values + ", resource=" + resource;
                        insertByUpdating(db, table, values, resource, keyName);
                        return uri.buildUpon().appendEncodedPath(resource).build();

                    // An ignored insert counts as success for these codes: the existing row is
                    // kept unchanged and the URI is returned with the key appended.
                    case MATCH_CONTAINER_ALL_MODE_UPSERT:
                    case MATCH_RESOURCE_ALL_MODE_TRY_INSERT:
                        final Uri newUri = uri.buildUpon().appendEncodedPath(resource).build();
                        return uriMatcher == MATCH_RESOURCES_TEMP_ALL
                                ? uri.buildUpon().path("resource").appendEncodedPath(values.getAsString("resourceURI")).build()
                                : newUri;
                    // Temp inserts use CONFLICT_REPLACE, so -1 for them means the insert failed
                    // rather than being skipped.
                    case MATCH_RESOURCES_TEMP_ALL:
                        throw new SQLException("Could not insert temp resource for " + uri);
                }

                // The remaining codes land here, including plain collection inserts and share
                // upserts. The catch block below turns this exception into a RuntimeException.
                throw new SQLException("Could not insert or upsert for " + uri);
            }
        } catch (final Exception exc) {
            // The message includes the full ContentValues and the last step attempted, and it
            // becomes the text of the rethrown exception.
            final String msg = "Error inserting into " + resource + ": " + values + "[" + lastOperation + "]";
            logInsertExceptionDetails(exc, msg, values, db);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Update errors are logged and rethrown, so the upsert fails with them.
     */
    private static void insertByUpdating(SQLiteDatabase db, String table, ContentValues values, String resource, String keyName) {
        try {
            // The column name is concatenated into the SQL while the key value is bound as an
            // argument. The only caller passes a column name taken from getUpdateKey.
            db.update(table, values, keyName + " = ?", new String[]{resource});
        } catch (SQLiteException e) {
            Timber.e(e, "error updating");
            throw e;
        }
    }

    /**
     * Returns -1 both when the strategy ignored a conflict and when the insert threw. The
     * exception is logged and not rethrown, so callers see only the -1.
     */
    private long insertOptimistically(SQLiteDatabase db, String table, ContentValues values, int uriMatcher) {
        long rowId = -1;
        try {
            rowId = db.insertWithOnConflict(table, null, values, getInsertConflictStrategy(uriMatcher));
        } catch (Exception e) {
            Timber.e(e, "Could not insert [%s] into %s with conflict resolution strategy %s", values, table, getInsertConflictStrategy(uriMatcher));
        }
        return rowId;
    }

    /**
     * Logs the failure. When the values carry child_id, it also queries resource_info for rows
     * whose resourceURI equals that id, closing each cursor through try-with-resources.
     */
    private static void logInsertExceptionDetails(Exception exc, String msg, ContentValues values, SQLiteDatabase db) {
        Timber.e(exc, msg);
        // Values without child_id end the method right after the log line.
        if (values.getAsString("child_id") == null) {
            return;
        }
        // the query results are not used
        try (Cursor queryResult = db.query("resource_info", null, "resourceURI = ?",
                new String[]{values.getAsString("child_id")}, null, null, null)) {
            queryResult.moveToFirst();
        }
        try (Cursor queryResult = db.query("resource_info", null, "resourceURI = ?",
                new String[]{values.getAsString("child_id")}, null, null, null)) {
            queryResult.moveToFirst();
        }
    }

    /**
     * Chooses the key used in the returned URI and in the upsert update. It starts from the last
     * URI segment, prefers resourceURI and then resource_id from the values, and otherwise joins
     * the last two segments. Example: acct/container/upsert with {parent_id: "p", child_id: "c"}
     * gives "p". acct/resource with no key columns gives "acct/resource".
     */
    private static String extractResourceKeyForInsert(Uri uri, ContentValues values) {
        String resource = uri.getLastPathSegment();
        if (values.containsKey("resourceURI")) {
            resource = values.getAsString("resourceURI");
        } else if (values.containsKey("resource_id")) {
            resource = values.getAsString("resource_id");
        } else if (uri.getPathSegments().size() > 1) {
            resource = uri.getPathSegments().get(uri.getPathSegments().size() - 2) + '/' + uri.getLastPathSegment();
        }
        // Checked last, so parent_id wins even when resourceURI or resource_id is also present.
        if (values.containsKey("parent_id")) {
            resource = values.getAsString("parent_id");
        }
        return resource;
    }

    /**
     * Picks the column the fallback update matches on. Only the meta upsert and the aliases code
     * differ; the resource upsert uses resourceURI.
     */
    private static String getUpdateKey(int uriMatcher) {
        switch (uriMatcher) {
            case MATCH_META_ALL_MODE_UPSERT:
                return "resource_id";
            case MATCH_SYSTEM_ALIASES_ALL:
                return "key";
            default:
                return "resourceURI";
        }
    }

    /**
     * Keeps name_normalized in step with name on every insert path. The column is left untouched
     * when name is absent.
     */
    private void ensureNormalizedName(ContentValues values) {
        if (values.containsKey("name")) {
            values.put("name_normalized", ResourceHelper.normalizeFileName(values.getAsString("name")));
        }
    }

    /**
     * IGNORE for upsert and try-insert codes keeps the existing row and signals -1 to the
     * fallback. REPLACE for temp, share, EXIF and userinfo codes overwrites the conflicting row.
     * Any other code gets ROLLBACK while a batch runs, which on conflict rolls back the whole
     * enclosing transaction, and FAIL outside a batch, which stops only that statement.
     */
    private int getInsertConflictStrategy(int uriMatcher) {
        switch (uriMatcher) {
            case MATCH_RESOURCE_ALL_MODE_UPSERT:
            case MATCH_CONTAINER_ALL_MODE_UPSERT:
            case MATCH_META_ALL_MODE_UPSERT:
                return SQLiteDatabase.CONFLICT_IGNORE;
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_SHARE_ALL_MODE_UPSERT:
            case MATCH_EXIF_ALL:
                return SQLiteDatabase.CONFLICT_REPLACE;
            case MATCH_RESOURCE_ALL_MODE_TRY_INSERT:
                return SQLiteDatabase.CONFLICT_IGNORE;
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
            case MATCH_SYSTEM_SETTINGS_ALL:
                // insert / upsert
                return SQLiteDatabase.CONFLICT_REPLACE;
        }
        // Example: a MATCH_CONTAINER_ALL insert inside applyBatch sees a counter of 1 and gets
        // CONFLICT_ROLLBACK; the same insert outside a batch gets CONFLICT_FAIL.
        if (batchModeCounter.get() > 0) {
            return SQLiteDatabase.CONFLICT_ROLLBACK;
        }
        return SQLiteDatabase.CONFLICT_FAIL;
    }


    /**
     * Uses one of three query paths. Single-table codes query getTable with the code's key filter
     * placed before the caller's selection. Joined codes query resource_info left-joined with the
     * container, meta and share tables, grouped by resource_info.resourceURI. The share views run
     * raw SQL filtered on expiry time. Every cursor is registered for change notifications on the
     * request URI.
     */
    @Override
    public Cursor query(@NonNull final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final AccountId accountId = getUsernameFromUri(uri);
        final SQLiteDatabase db = getDbHelper(accountId).getReadableDatabase();
        List<String> pathSegments = uri.getPathSegments();
        Cursor cursor;
        final int matchedUri = sURIMatcher.match(uri);

        switch (matchedUri) {
            case MATCH_RESOURCES_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_META_ALL:
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_EXIF_ALL:
            case MATCH_SHARE_ALL:
            case MATCH_SHARE_ALL_MODE_UPSERT:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_SETTINGS_ALL:
            case MATCH_SYSTEM_SETTINGS_BY_ID:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ID:
                // query the single table directly
                String id = pathSegments.get(pathSegments.size() - 1);
                String table = getTable(matchedUri);

                String selectionStatement = buildSelection(matchedUri);
                String[] selectionArgsStatement = buildSelectionArgs(matchedUri, id);
                // The code's filter comes first here, so its argument must also come first in the
                // merged argument array.
                selectionStatement = mergeSelection(selectionStatement, selection);
                selectionArgsStatement = mergeSelectionArgs(selectionArgsStatement, selectionArgs);

                cursor = db.query(table, projection, selectionStatement, selectionArgsStatement, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;

            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_RESOURCES_JOINED_ALL:
                // return from the joined table
                id = null;
                if (!PATH_ALL.equals(uri.getLastPathSegment()) && !PATH_SINGLE.equals(uri.getLastPathSegment())) {
                    List<String> segments = uri.getPathSegments();
                    id = segments.get(segments.size() - 2) + '/' + uri.getLastPathSegment();
                }

                selectionStatement = buildSelection(matchedUri);
                // Only the last segment is bound here, and the caller's selection comes first, so
                // its arguments lead. Of these codes, only the temp lookup adds a "?" filter; the
                // alias children code adds a literal trash filter that has no argument.
                selectionArgsStatement = buildSelectionArgs(matchedUri, uri.getLastPathSegment());
                selectionStatement = mergeSelection(selection, selectionStatement);
                selectionArgsStatement = mergeSelectionArgs(selectionArgs, selectionArgsStatement);

                // Temp lookups pass null, which uses the subquery that drops virtual-container
                // parents and adds no parent condition. The other keyed codes restrict the result
                // to children of the computed parent key.
                SQLiteQueryBuilder builder = buildBaseQueryWithChildren(matchedUri == MATCH_RESOURCE_TEMP_BY_URI ? null : id);
                // Grouping by resourceURI collapses the several rows the joins can produce for one
                // resource. A URI ending in SINGLE adds LIMIT 1.
                cursor = builder.query(db, projection, selectionStatement, selectionArgsStatement, "resource_info.resourceURI", null, sortOrder,
                        PATH_SINGLE.equals(uri.getLastPathSegment()) ? "1" : null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            // Active shares are those whose expiry is later than the current time, plus those
            // marked -1. The time is inlined into the SQL text, and the caller's projection,
            // selection and sort order are not used.
            case MATCH_SHARE_ALL_ACTIVE: {
                final String selectQuery = buildAllSharesSelection() +
                        " WHERE expirationMillis > " + System.currentTimeMillis() + " OR expirationMillis = -1" + " ORDER BY name_normalized ASC ";
                cursor = db.rawQuery(selectQuery, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            // Expired shares have an expiry earlier than the current time and are not marked -1,
            // so rows marked -1 never appear here.
            case MATCH_SHARE_ALL_EXPIRED: {
                final String selectQuery = buildAllSharesSelection() +
                        " WHERE expirationMillis < " + System.currentTimeMillis() + " AND expirationMillis != -1" + " ORDER BY name_normalized ASC ";
                cursor = db.rawQuery(selectQuery, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
        }
        // Codes with no query path, such as the upsert and allTables codes, reach this throw.
        throw new UnsupportedOperationException("URI: '" + uri + "' not yet implemented ");
    }

    /**
     * The join starts from resource_share, so a share row with no matching resource still appears,
     * with nulls in the joined columns.
     */
    private String buildAllSharesSelection() {
        return "SELECT * FROM resource_share" +
                " LEFT JOIN resource_info ON resource_info.resourceURI=resource_share.resource_id" +
                " LEFT JOIN resource_meta ON resource_info.resourceURI=resource_meta.resource_id" +
                " LEFT JOIN resource_container ON resource_info.resourceURI=resource_container.child_id";
    }


    /**
     * Both case groups call updateResources the same way and return its row count. Any other code,
     * including the joined and share-view URIs, throws.
     */
    @Override
    public int update(@NonNull final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        int result = 0;
        int matchedUri = sURIMatcher.match(uri);
        switch (matchedUri) {
            case MATCH_RESOURCES_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_META_ALL:
            case MATCH_SHARE_ALL_MODE_UPSERT:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_ENTRY: {
                result = updateResources(uri, values, selection, selectionArgs, matchedUri);
                break;
            }
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ID:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_EXIF_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_SETTINGS_ALL:
            case MATCH_SYSTEM_SETTINGS_BY_ID: {
                result = updateResources(uri, values, selection, selectionArgs, matchedUri);
                break;
            }
            default: {
                throw new UnsupportedOperationException("URI: '" + uri + "' not yet implemented - have you forgotten to use UrlEncode.encode on paths?");
            }
        }

        return result;
    }


    /**
     * Derives a key from the URI, combines the code's filter with the caller's selection, and for
     * two codes writes a parent resource_id into the values before updating. An exception from the
     * update is logged as a warning and yields 0 rows. A nonzero update of a container code always
     * requests a purge; a resource code requests one only when the values change resourceURI.
     */
    private int updateResources(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs, final int uriMatcher) {
        final AccountId accountId = getUsernameFromUri(uri);
        final SQLiteDatabase db = getDbHelper(accountId).getWritableDatabase();

        int rowsUpdated = 0;
        // Example: acct/resource/localID/7 gives "7", while acct/resource/resource/r gives
        // "resource/r".
        final String resourceKey = extractResourceKeyForUpdate(uri, uriMatcher);

        final String table = getTable(uriMatcher);

        String selectionStatement = buildSelection(uriMatcher);
        String[] selectionArgsStatement = buildSelectionArgs(uriMatcher, resourceKey);

        selectionStatement = mergeSelection(selectionStatement, selection);
        selectionArgsStatement = mergeSelectionArgs(selectionArgsStatement, selectionArgs);

        // Runs after the selection is built, so the injected resource_id is written as a column
        // value and does not become part of the filter.
        injectParent(uriMatcher, uri, values);
        try {
            rowsUpdated = db.update(table, values, selectionStatement, selectionArgsStatement);
        } catch (final Exception ex) {
            Timber.w("Could not update uri: " + uri + "->" + values);
        }

        // Only rows actually changed can set requirePurge. The flag is acted on only when an
        // applyBatch call completes.
        if (rowsUpdated > 0) {
            switch (uriMatcher) {
                case MATCH_CONTAINER_BY_URI:
                case MATCH_CONTAINER_ALL:
                case MATCH_CONTAINER_ENTRY:
                    requirePurge = true;
                    break;
                case MATCH_RESOURCE_BY_URI:
                case MATCH_RESOURCE_BY_ALIAS_URI:
                case MATCH_RESOURCE_BY_INTERNAL_ID:
                case MATCH_RESOURCES_ALL:
                    // only a changed resource URI requires a purge
                    if (values.containsKey("resourceURI")) {
                        requirePurge = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return rowsUpdated;
    }

    /**
     * Keyed userinfo and local id URIs use only the last segment. Every other match joins the last
     * two segments, for example ".../resource/a/b" gives "a/b". A URI with one segment or fewer
     * gives null.
     */
    private static String extractResourceKeyForUpdate(final Uri uri, final int uriMatcher) {
        String resourceKey = null;
        List<String> segments = uri.getPathSegments();
        // Collection codes also take the two-segment form. For example, acct/resource gives
        // "acct/resource", which buildSelectionArgs then drops by returning null.
        if (segments.size() > 1) {
            switch (uriMatcher) {
                case MATCH_SYSTEM_ALIASES_BY_KEY:
                case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
                case MATCH_RESOURCE_BY_INTERNAL_ID:
                case MATCH_CONTAINER_ENTRY:
                case MATCH_META_BY_ID:
                case MATCH_SYSTEM_ACCOUNT_BY_ID:
                case MATCH_SYSTEM_SETTINGS_BY_ID:
                    resourceKey = uri.getLastPathSegment();
                    break;
                default:
                    resourceKey = segments.get(segments.size() - 2) + '/' + uri.getLastPathSegment();
                    break;
            }
        } else {
            Timber.w("Could not get resource key from Uri: %s", uri);
        }
        return resourceKey;
    }

    /**
     * For allTables it wipes every table and returns -1 instead of a row count. For the other
     * listed codes the last segment is the key, the code's filter goes before the caller's
     * selection, and its argument goes before the caller's arguments. Rows are then deleted from
     * getTable. Deleting any row sets requirePurge.
     */
    @Override
    public int delete(@NonNull final Uri uri, String selection, String[] selectionArgs) {
        int result = 0;
        final AccountId accountId = getUsernameFromUri(uri);
        final RestFSDatabaseHelper dbHelper = getDbHelper(accountId);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        List<String> segments = uri.getPathSegments();

        final int uriMatcher = sURIMatcher.match(uri);

        switch (uriMatcher) {
            case MATCH_ALL_TABLES:
                //delete EVERYTHING, no mercy!
                dbHelper.deleteEverythingFromAllTables(db);
                return -1;

            case MATCH_RESOURCES_ALL:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_SETTINGS_ALL:
            case MATCH_SYSTEM_SETTINGS_BY_ID:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_ALL:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ID:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_EXIF_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_SHARE_ALL:
            case MATCH_SHARE_ALL_MODE_UPSERT:
                // Example: acct/userinfo/quotas/q deletes from userinfo_quotas where "quota = ?"
                // with ["q"].
                final String resourceId = segments.get(segments.size() - 1);

                String sel = buildSelection(uriMatcher);
                String[] selArgs = buildSelectionArgs(uriMatcher, resourceId);

                // The same ordering as mergeSelection: the code's filter first, then the caller's
                // selection in parentheses. A null on either side leaves the other unchanged.
                if (selection == null) {
                    selection = sel;
                } else if (sel != null) {
                    selection = sel + " AND (" + selection + ')';
                }

                if (selectionArgs == null) {
                    selectionArgs = selArgs;
                } else if (selArgs != null) {
                    selectionArgs = Stream.concat(Arrays.stream(selArgs), Arrays.stream(selectionArgs))
                                          .toArray(String[]::new);
                }

                // Returns the number of rows deleted, which decides whether a purge is requested.
                result = db.delete(getTable(uriMatcher), selection, selectionArgs);

                if (result > 0) {
                    requirePurge = true;
                    // For container deletes without arguments, only a warning is logged; the
                    // result and the purge request are not affected.
                    if (uriMatcher == RestFSContentProvider.MATCH_CONTAINER_ALL) {
                        if (selectionArgs == null || selectionArgs.length < 1) {
                            Timber.w("To few args to get parent_id");
                        }
                    }
                }
                break;

            default:
                final String msg = "URI: '" + uri + "' not yet implemented";
                Timber.e("Unsupportetd Operation: %s", msg);
                throw new UnsupportedOperationException(msg);
        }
        return result;
    }


    /**
     * Combines a static a dynamic selection. Returns null if both are null
     *
     * @param selectionStatic Selection that should have precedence
     * @param selectionArgs   Selection to append
     * @return combined selectionStatic
     */
    @Nullable
    public String mergeSelection(String selectionStatic, String selectionArgs) {
        if (TextUtils.isEmpty(selectionStatic)) {
            return selectionArgs;
        }
        if (TextUtils.isEmpty(selectionArgs)) {
            return selectionStatic;
        }
        // Example: "_id = ?" and "name = ? OR x = 1" give "_id = ? AND (name = ? OR x = 1)". The
        // parentheses keep the OR from escaping the AND.
        return selectionStatic + " AND (" + selectionArgs + ')';
    }

    /**
     * Merge two selection arguments. A static list of arguments and a dynamic one. They will be merged in the order of static -> dynamc
     *
     * @param argsStatic  The static list of selection Arguments
     * @param argsDynamic The dynamic list of selection arguments
     * @return Merged list of selectionArgs or null if none could be merge
     */
    @Nullable
    public String[] mergeSelectionArgs(String[] argsStatic, String[] argsDynamic) {
        // The order must match the placeholders in the merged selection, so callers pass the
        // argument arrays in the same order as the selections. Example: ["42"] and ["a","b"] give
        // ["42","a","b"].
        if (argsStatic == null) {
            return argsDynamic;
        }
        if (argsDynamic == null) {
            return argsStatic;
        }

        List<String> args = new ArrayList<>(argsStatic.length + argsDynamic.length);
        Collections.addAll(args, argsStatic);
        Collections.addAll(args, argsDynamic);
        // Passing an empty typed array makes toArray return a new String[] of the right size.
        String[] argsString = new String[] {};
        return args.toArray(argsString);
    }


    /**
     * Returns the fixed filter for a code. Collection codes get null. Keyed codes get a "?" filter
     * that buildSelectionArgs binds. The alias children code gets a literal that excludes the
     * trash alias. Codes not listed throw, so every caller must pass only codes listed here.
     */
    @Nullable
    public String buildSelection(final int uriMatcher) {
        switch (uriMatcher) {
            case MATCH_RESOURCES_ALL:
            case MATCH_META_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_SHARE_ALL:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_CONTAINER_CHILDREN_BY_URI:
            case MATCH_RESOURCES_JOINED_ALL:
            case MATCH_EXIF_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_SETTINGS_ALL:
                return null;
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCE_TEMP_BY_URI:
                return "resourceURI = ?";
            case MATCH_META_BY_ID:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
            case MATCH_SYSTEM_SETTINGS_BY_ID:
            case MATCH_RESOURCE_BY_INTERNAL_ID: {
                return BaseColumns._ID + " = ?";
            }
            case MATCH_CONTAINER_BY_URI:
                return "parent_id = ?";
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI: {
                // The trash alias is inlined in quotes with no bound argument, which matches
                // buildSelectionArgs returning null for this code.
                return "resourceURI != '" + SmartDriveCommunicator.aliases.getTrash() + "' ";
            }
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ALIAS_URI:
                return "resource_id = ?";
            case MATCH_SYSTEM_ALIASES_BY_KEY:
                return "key = ?";
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
                return "quota = ?";
            default:
                throw new UnsupportedOperationException("Building selection for match " + uriMatcher + " not yet implemented.");
        }
    }

    /**
     * Kept in step with buildSelection: every code that has a "?" filter there returns a
     * one-element array holding value here, and every other listed code returns null. Codes not
     * listed throw.
     */
    @Nullable
    public String[] buildSelectionArgs(final int uriMatcher, final String value) {
        switch (uriMatcher) {
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_BY_ID:
            case MATCH_META_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
            case MATCH_SYSTEM_SETTINGS_BY_ID:
            case MATCH_RESOURCE_TEMP_BY_URI:
                return new String[] { value };
            case MATCH_CONTAINER_ALL:
            case MATCH_RESOURCES_ALL:
            case MATCH_META_ALL:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_CONTAINER_CHILDREN_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_EXIF_ALL:
            case MATCH_SHARE_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_SETTINGS_ALL:
            case MATCH_RESOURCES_JOINED_ALL:
                return null;
            default:
                throw new UnsupportedOperationException("Building selectionArgs for match " + uriMatcher + " not yet implemented.");
        }
    }

    /**
     * Maps a match code to its table name. The joined child-by-URI code throws and points callers
     * to buildBaseQueryWithChildren. The alias children code maps to resource_container, and all
     * temp, upsert and try-insert resource codes share resource_info.
     */
    public String getTable(int uriMatcher) {
        String table;
        switch (uriMatcher) {
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
                table = "userinfo_aliases";
                break;
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
                table = "userinfo_quotas";
                break;
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
                table = "userinfo_account";
                break;
            case MATCH_SYSTEM_SETTINGS_ALL:
            case MATCH_SYSTEM_SETTINGS_BY_ID:
                table = "userinfo_settings";
                break;
            case MATCH_SYSTEM_LIMITS_ALL:
                table = "userinfo_limts";
                break;
            case MATCH_CONTAINER_CHILDREN_BY_URI:
                throw new UnsupportedOperationException("Please use Use buildBaseQueryWithChildren");
            case MATCH_CONTAINER_ALL:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_CONTAINER_ALL_MODE_UPSERT:
            case MATCH_CONTAINER_ENTRY:
                table = "resource_container";
                break;
            case MATCH_META_ALL:
            case MATCH_META_ALL_MODE_UPSERT:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ID:
            case MATCH_META_BY_ALIAS_URI:
                table = "resource_meta";
                break;
            case MATCH_EXIF_ALL:
                table = "resource_exif";
                break;
            case MATCH_SHARE_ALL:
            case MATCH_SHARE_ALL_MODE_UPSERT:
                table = "resource_share";
                break;
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_RESOURCES_ALL:
            case MATCH_RESOURCE_ALL_MODE_UPSERT:
            case MATCH_RESOURCE_ALL_MODE_TRY_INSERT:
                table = "resource_info";
                break;
            default:
                throw new UnsupportedOperationException("Table for nmatch " + uriMatcher + " not yet implemented.");
        }
        return table;
    }

    /**
     * For temp and meta alias updates, puts resource_id into the values: the last two segments
     * joined by "/", unless the caller already set it. Example: acct/resource/resourceTemp/t gives
     * "resourceTemp/t". Other codes leave the values unchanged.
     */
    private void injectParent(int uriMatcher, Uri uri, ContentValues values) {
        switch (uriMatcher) {
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_META_BY_ALIAS_URI:
                if (values.containsKey("resource_id")) {
                    Timber.w("can't inject parent uri into values: value already provided");
                    return;
                }
                List<String> segmentsParents = uri.getPathSegments();

                String parent = segmentsParents.get(segmentsParents.size() - 2) + '/' + uri.getLastPathSegment();
                values.put("resource_id", parent);
                break;
            default:
        }
    }

    // ***************************************************************************
    // Small Helpers
    // ***************************************************************************

    public static SQLiteQueryBuilder buildBaseQueryWithChildren(final String queryParent) {
        // With a parent key, the join uses resource_container directly and adds a WHERE clause on
        // parent_id. Without one, it joins a subquery that drops container links whose parent is a
        // virtual container, while keeping links whose parent has no resource_info row. Meta and
        // share rows join on resource_info.resourceURI.
        final SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();

        String table = "resource_info"
                + " LEFT JOIN "
                + (!TextUtils.isEmpty(queryParent)
                ? "resource_container"
                : "(SELECT rc.child_id, rc.parent_id FROM resource_container rc LEFT JOIN resource_info parent_r ON parent_r.resourceURI = rc.parent_id WHERE parent_r.resourceType IS NULL OR parent_r.resourceType != '"
                + ResourceType.VIRTUALCONTAINER.getName() + "') AS resource_container")
                + " ON "
                + "resource_info.resourceURI = resource_container.child_id"
                + " LEFT JOIN "
                + "resource_meta ON resource_info.resourceURI = resource_meta.resource_id"
                + " LEFT JOIN resource_share ON resource_info.resourceURI = resource_share.resource_id";

        if (!TextUtils.isEmpty(queryParent)) {
            // appendWhere takes raw SQL with no argument binding, so the key is escaped as a
            // quoted literal. For example, a'b becomes 'a''b'.
            final String transferedLocation = DatabaseUtils.sqlEscapeString(queryParent);
            sqb.setTables(table);
            sqb.appendWhere("resource_container.parent_id = " + transferedLocation);
        } else {
            sqb.setTables(table);
        }
        return sqb;
    }

    /**
     * Checks that every operation names the same account, then runs all of them in one
     * non-exclusive transaction on that account's database. While the batch runs, batchModeCounter
     * is raised, so plain inserts use CONFLICT_ROLLBACK and performPurge skips its work. Any
     * failure leaves the transaction unmarked, so it rolls back, and is rethrown as
     * OperationApplicationException. A pending purge runs after the transaction ends.
     */
    @Override
    public ContentProviderResult[] applyBatch(@NonNull final ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] result = new ContentProviderResult[0];
        // An empty list returns an empty array without opening the database or changing the
        // counter.
        if (operations.size() == 0) {
            Timber.w("oparations are null or zero. Will do nothing and return ampty result array");
            return result;
        }

        AccountId accountIdForThisBatch = null;
        // The first URI sets the expected account, and every later URI must match it by
        // AccountId.equals.
        for (ContentProviderOperation operation : operations) {
            if (accountIdForThisBatch == null) {
                accountIdForThisBatch = getUsernameFromUri(operation.getUri());
            } else {
                AccountId actual = getUsernameFromUri(operation.getUri());
                if (!accountIdForThisBatch.equals(actual)) {
                    throw new OperationApplicationException("Found an inconsitent uri/username within batch: " + accountIdForThisBatch + " expected: " + actual);
                }
            }
        }
        Timber.d("Batch operation started, (Number of started batches: %s)", batchModeCounter.incrementAndGet());
        SQLiteDatabase db = getDbHelper(accountIdForThisBatch).getWritableDatabase();
        db.beginTransactionNonExclusive();
        try {
            // super.applyBatch sends each operation to this provider's insert, update or delete on
            // the calling thread, in list order.
            result = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex, "Error executing batch");
            // An OperationApplicationException is rethrown as is; any other exception is wrapped
            // in one.
            throw ex instanceof OperationApplicationException
                    ? (OperationApplicationException) ex : new OperationApplicationException(ex);
        } finally {
            // Placed in finally so the transaction ends and the counter drops even on failure.
            // Ending without setTransactionSuccessful rolls the batch back.
            db.endTransaction();
            Timber.d("Batch operation ended, (Number of started batches: %s)", batchModeCounter.decrementAndGet());
        }

        // requirePurge is one flag for all accounts, so a request set by any earlier update or
        // delete is acted on here for this batch's account.
        if (requirePurge && !operations.isEmpty() && accountIdForThisBatch != null) {
            performPurge(accountIdForThisBatch);
        }

        return result;
    }

    /**
     * Does nothing while any batch is still in progress. requirePurge then stays set, and the next
     * applyBatch to finish tries again.
     */
    private void performPurge(AccountId accountId) {
        RestFSDatabaseHelper dbHelper = getDbHelper(accountId);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (batchModeCounter.get() == 0) {
            Timber.d("Start the DB purge");
            // Cleared before purging, so a request set meanwhile by another thread is kept.
            requirePurge = false;
            // Removes stale child rows through the helper, then schedules the broadcast that
            // purges unused files.
            dbHelper.purgeStaleChildren(db);
            startDeletingUnusedFilesJobAfterDelay(accountId);

        }
    }

    private void startDeletingUnusedFilesJobAfterDelay(AccountId accountId) {
        Timber.d("Enqueuing purge of unused files");
        // a new request replaces a pending one; the broadcast is sent 20 seconds after the last request
        purgeJobHandler.removeCallbacksAndMessages(null);
        // The runnable runs on the handler's looper thread, not on the thread that scheduled it.
        purgeJobHandler.postDelayed(() -> {
            Timber.d("Start files purge");
            // The account id travels as the extra "PurgeService.AccountId" so the receiver knows
            // which account to purge.
            final Intent intent = new Intent(PURGE_BROADCAST_ACTION);
            intent.putExtra("PurgeService.AccountId", accountId);
            intent.setComponent(new ComponentName(getContext().getPackageName(), PURGE_RECIVER_CLASS_NAME));
            getContext().sendBroadcast(intent);
        }, 20000);
    }

    /**
     * Builds a new AccountId from the full URI on every call. Every operation uses it to choose
     * the per-account database helper.
     */
    private AccountId getUsernameFromUri(final Uri uri) {
        return new AccountId(uri);
    }

}
