/*
 * Maps content URIs onto per-account SQLite tables for resources, parent-child container links,
 * metadata, exif data and user info. Each entry point builds an AccountId from the URI, takes that
 * account's RestFSDatabaseHelper and matches the URI against the patterns from init; getTable,
 * buildSelection and buildSelectionArgs turn the match code into a table and a key filter. Upsert
 * routes fall back from insert to update, and children listings join resource_info with
 * resource_container and resource_meta. applyBatch wraps operations in one transaction and raises
 * batchModeCounter, which switches the default conflict strategy to rollback and defers purges
 * through mRequirePurge until the batch ends.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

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
import android.text.TextUtils;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.lib.util.Io;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * The match codes below link the patterns registered in init to the switches in insert, query,
 * update, delete, getTable, buildSelection and buildSelectionArgs. Each of those switches throws
 * UnsupportedOperationException in its default branch, so a route works for an operation only if
 * its code is listed in every switch that operation passes through.
 */
public class RestFSContentProvider extends ContentProvider {

    /**
     * Codes 10 to 16 address resource_info, 20 to 25 the container routes (24 is served by the
     * join), 26 the joined children listing, 31 to 36 resource_meta and resource_exif, 40 to 46
     * the user info tables and 51 every table at once.
     */
    private static final int MATCH_CONTAINER_ALL = 20;

    private static final int MATCH_CONTAINER_ALL_MODE_UPSERT = 21;

    private static final int MATCH_CONTAINER_BY_URI = 22;

    private static final int MATCH_CONTAINER_ENTRY = 23;

    private static final int MATCH_CONTAINER_CHILDREN_BY_URI = 24;

    private static final int MATCH_RESOURCES_ALL = 10;

    private static final int MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI = 25;

    private static final int MATCH_RESOURCE_ALL_MODE_UPSERT = 11;

    private static final int MATCH_RESOURCE_BY_URI = 12;

    private static final int MATCH_RESOURCE_BY_ALIAS_URI = 13;

    private static final int MATCH_RESOURCE_BY_INTERNAL_ID = 14;

    private static final int MATCH_RESOURCE_TEMP_BY_URI = 15;

    private static final int MATCH_RESOURCES_TEMP_ALL = 16;

    private static final int MATCH_RESOURCES_JOINED_ALL = 26;

    private static final int MATCH_META_ALL = 31;

    private static final int MATCH_META_ALL_MODE_UPSERT = 32;

    private static final int MATCH_META_BY_URI = 33;

    private static final int MATCH_META_BY_ID = 34;

    private static final int MATCH_META_BY_ALIAS_URI = 35;

    private static final int MATCH_EXIF_ALL = 36;

    private static final int MATCH_SYSTEM_ALIASES_ALL = 40;

    private static final int MATCH_SYSTEM_ALIASES_BY_KEY = 41;

    private static final int MATCH_SYSTEM_LIMITS_ALL = 42;

    private static final int MATCH_SYSTEM_QUOTAS_ALL = 43;

    private static final int MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY = 44;

    private static final int MATCH_SYSTEM_ACCOUNT_ALL = 45;

    private static final int MATCH_SYSTEM_ACCOUNT_BY_ID = 46;

    private static final int MATCH_ALL_TABLES = 51;

    /**
     * These names match the literal segments of the patterns in init. PATH_ALL is the last segment
     * that makes query list joined rows without a parent filter, and PATH_RESOURCE is appended
     * when insert builds the URI of a temp resource.
     */
    public static final String PATH_BY_ID = "localID";

    public static final String PATH_RESOURCE = "resource";

    public static final String PATH_RESOURCE_TEMP = "resourceTemp";

    public static final String PATH_RESOURCE_UPLOAD = "resourceUpload";

    public static final String PATH_RESOURCE_ALIAS = "resourceAlias";

    public static final String PATH_UPSERT = "upsert";

    public static final String PATH_ALL = "ALL";

    /**
     * Used by performPurge for an explicit broadcast; the receiver is addressed by this class name
     * inside the running app's package.
     */
    private static final String PURGE_BROADCAST_ACTION =
            "com.meltarix.portal.android.onlinestorage.PURGE";

    private static final String PURGE_RECIVER_CLASS_NAME =
            "com.meltarix.portal.android.onlinestorage.receiver.PurgeReceiver";

    /**
     * Static, so all instances share it; a URI that matches no pattern yields UriMatcher.NO_MATCH
     * and falls to the default branch of the operation's switch.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Set by requestPurge while a batch is counted and read by applyBatch once its transaction
     * ends; volatile so a thread that did not set it still sees the write.
     */
    private volatile boolean mRequirePurge = false;

    /**
     * Number of applyBatch calls currently running, across threads; any value above zero makes
     * default-route inserts use CONFLICT_ROLLBACK and makes requestPurge defer its work.
     */
    private AtomicInteger batchModeCounter = new AtomicInteger();

    public String getAuthority() {
        return Contract.getProviderAuthority();
    }

    public Uri getAuthorityUrl() {
        return Contract.getBaseURI();
    }

    public Uri getUriEntries() {
        return Uri.withAppendedPath(getAuthorityUrl(), "entries");
    }

    public Uri getUriEntriesOfFolder() {
        return Uri.withAppendedPath(getUriEntries(), "in_folder");
    }

    /**
     * The helper is fetched on each call for the given account, so each operation works on the
     * tables of the account named in its own URI.
     */
    private RestFSDatabaseHelper getDbHelper(AccountId accountId) {
        return RestFSDatabaseHelper.getInstance(getContext(), accountId);
    }

    /**
     * Contract.initBaseUris must run first because getAuthority reads from Contract. In the
     * patterns, '#' accepts only digits and '*' accepts exactly one segment, so a key such as
     * 'a/b' has to be encoded into a single segment to reach a '*' route.
     */
    public void init() {
        Contract.initBaseUris(getContext());

        // to get containers within this id (top down)
        sURIMatcher.addURI(getAuthority(), "*/container", MATCH_CONTAINER_ALL);
        sURIMatcher.addURI(getAuthority(), "*/container/ALL", MATCH_RESOURCES_JOINED_ALL);
        sURIMatcher.addURI(getAuthority(), "*/container/localID/#", MATCH_CONTAINER_ENTRY);
        sURIMatcher.addURI(getAuthority(), "*/container/upsert", MATCH_CONTAINER_ALL_MODE_UPSERT);
        sURIMatcher.addURI(getAuthority(), "*/container/resource/ALL", MATCH_RESOURCES_JOINED_ALL);
        // The last segment is the parent's key: query filters on resource_container.parent_id =
        // 'resource/<last>'.
        sURIMatcher.addURI(getAuthority(), "*/container/resource/*",
                MATCH_CONTAINER_CHILDREN_BY_URI);
        // Alias children use the same parent filter, 'resourceAlias/<last>', and also exclude the
        // trash alias through buildSelection.
        sURIMatcher.addURI(getAuthority(), "*/container/resourceAlias/*",
                MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI);
        // this will return the meta data entries by resource uri
        sURIMatcher.addURI(getAuthority(), "*/resource/meta", MATCH_META_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/upsert", MATCH_META_ALL_MODE_UPSERT);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/localID/#", MATCH_META_BY_ID);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/resource/*", MATCH_META_BY_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/meta/resourceAlias/*",
                MATCH_META_BY_ALIAS_URI);
        // Exif has only this upsert route; insert writes it with CONFLICT_REPLACE.
        sURIMatcher.addURI(getAuthority(), "*/resource/exif/upsert", MATCH_EXIF_ALL);

        // this will return the resource entries identified by resourceURI
        sURIMatcher.addURI(getAuthority(), "*/resource", MATCH_RESOURCES_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/upsert", MATCH_RESOURCE_ALL_MODE_UPSERT);
        sURIMatcher.addURI(getAuthority(), "*/resource/localID/#", MATCH_RESOURCE_BY_INTERNAL_ID);
        sURIMatcher.addURI(getAuthority(), "*/resource/resource/*", MATCH_RESOURCE_BY_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/resourceAlias/*",
                MATCH_RESOURCE_BY_ALIAS_URI);
        sURIMatcher.addURI(getAuthority(), "*/resource/resourceAlias/*",
                MATCH_RESOURCE_BY_ALIAS_URI);
        // Temp entries live in resource_info as well; getTable maps both temp codes there.
        sURIMatcher.addURI(getAuthority(), "*/resource/resourceTemp", MATCH_RESOURCES_TEMP_ALL);
        sURIMatcher.addURI(getAuthority(), "*/resource/resourceTemp/*",
                MATCH_RESOURCE_TEMP_BY_URI);

        // table mapping for user info data
        sURIMatcher.addURI(getAuthority(), "*/userinfo/aliases", MATCH_SYSTEM_ALIASES_ALL);
        // Alias and quota keys are single segments, used as they are in key = ? and quota = ?.
        sURIMatcher.addURI(getAuthority(), "*/userinfo/aliases/*", MATCH_SYSTEM_ALIASES_BY_KEY);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/limits", MATCH_SYSTEM_LIMITS_ALL);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/quotas", MATCH_SYSTEM_QUOTAS_ALL);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/quotas/*", MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY);
        sURIMatcher.addURI(getAuthority(), "*/userinfo/account", MATCH_SYSTEM_ACCOUNT_ALL);
        // Like the other "localID" patterns the number is its own segment, such as
        // "account/localID/5".
        sURIMatcher.addURI(getAuthority(), "*/userinfo/account/localID/#", MATCH_SYSTEM_ACCOUNT_BY_ID);

        // Only delete accepts this route.
        sURIMatcher.addURI(getAuthority(), "*/allTables", MATCH_ALL_TABLES);
    }

    /**
     * Any ContentResolver.getType call for this provider throws.
     */
    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("We don't support checkin our private URI type");
    }

    /**
     * Patterns are registered on creation so every later call can be matched; returning true
     * reports the provider as loaded.
     */
    @Override
    public boolean onCreate() {
        init();
        return true;
    }

    /**
     * Only collection routes accept an insert; keyed and children routes throw before anything is
     * written. The row is inserted with the strategy from getInsertConflictStrategy, and for
     * resource, meta and alias collections a result of -1 becomes an update keyed by resourceURI,
     * resource_id or key. Failures reach the caller as IllegalArgumentException.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts a single entry!
        AccountId item = getUsernameFromUri(uri);
        SQLiteDatabase db = getDbHelper(item).getWritableDatabase();

        String table;
        int match = sURIMatcher.match(uri);
        switch (match) {
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_META_BY_ID:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
                // fast fail wrong uris
                throw new UnsupportedOperationException("Can not insert below a single entry. "
                        + "Please use the baseUri for all entries as Uri instead of " + uri);
            case MATCH_CONTAINER_CHILDREN_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
                // fast fail wrong uris
                throw new UnsupportedOperationException("Can not insert below a joined table. "
                        + "Please use the baseUri for all entries as Uri instead of " + uri);
            case MATCH_RESOURCES_ALL:
            case MATCH_RESOURCE_ALL_MODE_UPSERT:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_CONTAINER_ALL_MODE_UPSERT:
            case MATCH_META_ALL:
            case MATCH_META_ALL_MODE_UPSERT:
            case MATCH_EXIF_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_ACCOUNT_ALL:
                // values is modified in place, so the caller's ContentValues gains name_normalized
                // too.
                ensureNormalizedName(values);
                table = getTable(match);
                String resourceId;
                // the key is taken from the values if present, otherwise from the last
                // two path segments of the uri; a parent id in the values takes precedence
                if (values.containsKey("resourceURI")) {
                    resourceId = values.getAsString("resourceURI");
                } else if (values.containsKey("resource_id")) {
                    resourceId = values.getAsString("resource_id");
                } else if (uri.getPathSegments().size() > 1) {
                    // For example 'acct/resource/upsert' with neither key in values gives
                    // resourceId 'resource/upsert'.
                    resourceId = uri.getPathSegments().get(uri.getPathSegments().size() - 2) + "/" +
                            uri.getLastPathSegment();
                } else {
                    resourceId = uri.getLastPathSegment();
                }

                // A container row with parent_id therefore returns a URI ending in the parent's
                // key rather than the child's.
                if (values.containsKey("parent_id")) {
                    resourceId = values.getAsString("parent_id");
                }

                // Records the step reached, for the error message built in the catch below.
                String debugInfo = "";
                try {
                    long rowId = -1;

                    debugInfo = "1) db.insert(table, null, values)"
                            + " table=" + table + " values=" + values;
                    try {
                        // With CONFLICT_IGNORE a row that clashes with an existing key is skipped
                        // and -1 returned; an exception is also reduced to -1 here, so both cases
                        // reach the fallback below.
                        rowId = db.insertWithOnConflict(table, null, values, getInsertConflictStrategy(match));
                    } catch (Exception e) {
                        Timber.e(e, "Could not insert [%s] into %s with conflict resolution strategy %s", values, table, getInsertConflictStrategy(match));
                    }

                    // On -1, resource, meta and alias routes switch to an update, an ignored
                    // duplicate container link counts as done and still returns a URI, and temp
                    // and every other route throw.
                    if (rowId == -1) {

                        // The existing row whose resourceURI equals resourceId takes the new
                        // values.
                        if (match == MATCH_RESOURCE_ALL_MODE_UPSERT) {
                            String selection = "resourceURI";
                            debugInfo = "2) db.update(table, values, " + selection + " + \" = ?\", new String[]{" + resourceId + "})"
                                    + " table=" + table
                                    + ", values=" + values
                                    + ", resource=" + resourceId;
                            update(table, values, selection, resourceId, db);
                            notifyParentContainer(uri);

                        }
                        else if (match == MATCH_RESOURCES_TEMP_ALL) {
                            // This SQLException, like the one further down, is caught by the outer
                            // catch and reaches the caller as IllegalArgumentException.
                            throw new SQLException("Could not imsert temp resource for " + uri);
                        }
                        else if (match == MATCH_META_ALL_MODE_UPSERT) {
                            // Metadata uses the same fallback, keyed by resource_id.
                            String selection = "resource_id";
                            debugInfo = "2) db.update(table, values, " + selection + " + \" = ?\", new String[]{" + resourceId + "})"
                                    + " table=" + table
                                    + ", values=" + values
                                    + ", resource=" + resourceId;
                            update(table, values, selection, resourceId, db);
                            notifyParentContainer(uri);
                        } else if (match == MATCH_CONTAINER_ALL_MODE_UPSERT) {
                            // container has no own id

                        } else if (match == MATCH_SYSTEM_ALIASES_ALL) {
                            // Aliases insert with CONFLICT_REPLACE, so -1 here comes from an error
                            // rather than a duplicate; the retry updates the row whose key equals
                            // resourceId.
                            String selection = "key";
                            debugInfo = "2) db.update(table, values, " + selection + " + \" = ?\", new String[]{" + resourceId + "})"
                                    + " table=" + table
                                    + ", values=" + values
                                    + ", resource=" + resourceId;
                            update(table, values, selection, resourceId, db);
                            notifyParentContainer(uri);
                        } else {
                            // Plain collection inserts, exif and the other user info tables have
                            // no fallback, so -1 ends here.
                            throw new SQLException("Could not insert or upsert for " + uri);
                        }
                    }
                    if (match == MATCH_RESOURCES_TEMP_ALL) {
                        // The result is rebuilt from the first segment:
                        // 'acct/resource/resourceTemp' with resourceURI 'a/b' becomes
                        // 'acct/resource/a/b'.
                        return uri.buildUpon().path(uri.getPathSegments().get(0)).appendPath(PATH_RESOURCE).appendEncodedPath(values.getAsString("resourceURI")).build();
                    }

                    // For example 'acct/resource/upsert' with resourceURI 'x' returns
                    // 'acct/resource/upsert/x'.
                    return uri.buildUpon().appendEncodedPath(resourceId).build();
                } catch (Exception e) {
                    String msg = "Error inserting into " + resourceId + ": " + values + "[" + debugInfo + "]";
                    Timber.e(e, msg);
                    Cursor debugCheckCursor = db.query("resource_info", null, "resourceURI = ?",
                            new String[] {values.getAsString("child_id")}, null, null, null);
                    debugCheckCursor.moveToFirst();
                    Io.closeQuietly(debugCheckCursor);

                    throw new IllegalArgumentException(msg);
                } finally {
                    // Runs on success and on failure, so the parent hook fires even when the
                    // insert threw.
                    if (values.containsKey("parent_id")) {
                        notifyParentContainer(values.getAsString("parent_id"), item);
                    }
                }
            // The joined listing and allTables codes also end here.
            default:
                throw new UnsupportedOperationException("URI: '" + uri + "' not yet implemented");
        }

    }

    /**
     * Update failures are logged and rethrown, so the upsert path fails with them.
     */
    private void update(String table, ContentValues values, String selection, String resourceId, SQLiteDatabase db) {
        try {
            // The count of changed rows is not checked, so an upsert whose update matches no row
            // still returns normally.
            db.update(table, values, selection + " = ?", new String[]{resourceId});
        } catch (SQLiteException e) {
            Timber.e(e, "error updating");
            throw e;
        }
    }

    /**
     * Only insert calls this; update passes values through without adding name_normalized.
     */
    private void ensureNormalizedName(final ContentValues values) {
        if (values.containsKey("name")) {
            values.put("name_normalized", ResourceHelper.normalizeFileName(values.getAsString("name")));
        }
    }

    /**
     * Upsert routes ignore conflicts so insert can switch to an update, while exif, temp and user
     * info routes replace the old row. Every other code fails the statement on conflict, or, while
     * a batch is counted, rolls back the transaction applyBatch opened, which discards that
     * batch's earlier writes.
     */
    private int getInsertConflictStrategy(int match) {
        switch (match) {
            case MATCH_RESOURCE_ALL_MODE_UPSERT:
            case MATCH_CONTAINER_ALL_MODE_UPSERT:
            case MATCH_META_ALL_MODE_UPSERT:
                return SQLiteDatabase.CONFLICT_IGNORE;
            case MATCH_EXIF_ALL:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
                return SQLiteDatabase.CONFLICT_REPLACE;
            default:
                if (batchModeCounter.get() > 0) {
                    return SQLiteDatabase.CONFLICT_ROLLBACK;
                }

                return SQLiteDatabase.CONFLICT_FAIL;
        }
    }

    /**
     * Children and joined listings go through buildBaseQueryWithChildren grouped by
     * resource_info.resourceURI, so a resource with several container or meta rows comes back
     * once; every other route queries one table with the URI key as a ? argument.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c;
        SQLiteQueryBuilder sqLiteQueryBuilder;
        SQLiteDatabase db = getDbHelper(getUsernameFromUri(uri)).getReadableDatabase();
        List<String> pathSegments = uri.getPathSegments();
        int matchUri = sURIMatcher.match(uri);
        switch (matchUri) {
            case MATCH_CONTAINER_CHILDREN_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_RESOURCES_JOINED_ALL:
                String parentUri = null;
                // For '.../container/resource/abc' the parent becomes 'resource/abc'; for a URI
                // ending in 'ALL' it stays null and no parent filter is added.
                if (!uri.getLastPathSegment().equals(PATH_ALL)) {
                    parentUri = pathSegments.get(pathSegments.size() - 2) + "/" + uri.getLastPathSegment();
                }

                sqLiteQueryBuilder = buildBaseQueryWithChildren(parentUri);
                // Here the caller's selection comes first, so the caller's arguments do too; in
                // each branch both merges use the same order so each ? meets its argument.
                String selectionToUse = mergeSelection(selection, buildSelection(matchUri));
                // Of these codes only the temp route adds an argument:
                // '.../resource/resourceTemp/t1' filters resourceURI = 't1' and, through the
                // parent, resource_container.parent_id = 'resourceTemp/t1'.
                String[] selectionArgsToUse = mergeSelectionArgs(selectionArgs, buildSelectionArgs(matchUri, uri.getLastPathSegment()));
                c = sqLiteQueryBuilder.query(db, projection, selectionToUse, selectionArgsToUse, "resource_info.resourceURI", null, sortOrder, null);
                break;
            case MATCH_RESOURCES_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_ALL:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ID:
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_EXIF_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:

                // Only the last segment is the key here, so '.../resource/localID/7' filters _id =
                // '7'.
                String filterValue = pathSegments.get(pathSegments.size() - 1);
                String tableName = getTable(matchUri);
                // In this branch the built key filter comes first, ahead of any caller selection
                // and its arguments.
                String mergedSelection = mergeSelection(buildSelection(matchUri), selection);
                String[] mergedSelectionArgs = mergeSelectionArgs(buildSelectionArgs(matchUri, filterValue), selectionArgs);

                c = db.query(tableName, projection, mergedSelection, mergedSelectionArgs, null, null, sortOrder);

                break;
            default:
                throw new UnsupportedOperationException("URI: '" + uri + "' not yet implemented ");
        }

        // A notifyChange on the request URI reaches observers of the returned cursor.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Writes values into the route's table, limited by the key from the URI and the caller's
     * selection. When rows change, resource updates that set resourceURI and all container updates
     * request a purge, and every change calls the parent hook.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdate = 0;
        AccountId item = getUsernameFromUri(uri);
        SQLiteDatabase db = getDbHelper(item).getWritableDatabase();
        List<String> pathSegments = uri.getPathSegments();

        int matchUri = sURIMatcher.match(uri);
        String tableName;
        switch (matchUri) {
            case MATCH_RESOURCES_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_META_ALL:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_META_BY_ID:
            case MATCH_META_BY_URI:
            case MATCH_EXIF_ALL:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:

                String itemId = null;
                int pathSegmentsSize = pathSegments.size();
                if (pathSegmentsSize > 1) {
                    // Alias, quota and local id keys are single segments. Other keys join the last
                    // two segments; for example ".../resource/resource/x" gives "resource/x".
                    if (matchUri == MATCH_SYSTEM_ALIASES_BY_KEY
                            || matchUri == MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY
                            || matchUri == MATCH_RESOURCE_BY_INTERNAL_ID
                            || matchUri == MATCH_CONTAINER_ENTRY
                            || matchUri == MATCH_META_BY_ID
                            || matchUri == MATCH_SYSTEM_ACCOUNT_BY_ID) {
                        itemId = uri.getLastPathSegment();
                    } else {
                        itemId = pathSegments.get(pathSegments.size() - 2)
                                + "/" + uri.getLastPathSegment();
                    }
                } else {
                    Timber.w("Could not get resource key from Uri: %s", uri);

                }

                tableName = getTable(matchUri);
                String mergedSelection = mergeSelection(buildSelection(matchUri), selection);
                String[] mergedSelectionArgs = mergeSelectionArgs(buildSelectionArgs(matchUri, itemId), selectionArgs);

                // Runs before the update so temp and meta-by-alias rows get resource_id from the
                // URI.
                injectParent(matchUri, uri, values);

                try {
                    // An exception leaves rowsUpdate at zero, so neither purge nor notification
                    // follows.
                    rowsUpdate = db.update(tableName, values, mergedSelection, mergedSelectionArgs);
                } catch (Exception e) {
                    Timber.w("Could not update uri: " + uri + "->" + values);
                }

                if (rowsUpdate > 0) {
                    boolean notifyRequires = false ;
                    switch (matchUri) {
                        case MATCH_RESOURCES_ALL:
                        case MATCH_RESOURCE_BY_INTERNAL_ID:
                        case MATCH_RESOURCE_BY_ALIAS_URI:
                        case MATCH_RESOURCE_BY_URI :
                            // A resource update requests a purge only when it rewrites
                            // resourceURI; meta, temp and user info updates never do.
                            notifyRequires = values.containsKey("resourceURI");
                            break;
                        case MATCH_CONTAINER_ALL:
                        case MATCH_CONTAINER_BY_URI:
                        case MATCH_CONTAINER_ENTRY:
                            notifyRequires = true;
                            break;
                        default:
                            notifyRequires = false;
                    }
                    if (notifyRequires) {
                        requestPurge(item);
                    }
                    notifyParentContainer(uri);
                }

                break;
            default:
                throw new UnsupportedOperationException("URI: '" + uri +
                        "' not yet implemented - have you forgotten to use UrlEncode.encode on paths?");
        }

        return rowsUpdate;
    }

    /**
     * Deletes the rows of the route's table matched by the URI key and the caller's selection;
     * when any row goes, a purge is requested and the parent is notified. allTables instead wipes
     * every table through the helper.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        AccountId item = getUsernameFromUri(uri);
        RestFSDatabaseHelper dbHelper = getDbHelper(item);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        List<String> pathSegments = uri.getPathSegments();
        int matchUri = sURIMatcher.match(uri);

        switch (matchUri) {
            case MATCH_RESOURCES_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_META_ALL:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_META_BY_ID:
            case MATCH_META_BY_URI:
            case MATCH_EXIF_ALL:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:

                String value = pathSegments.get(pathSegments.size() - 1);
                String tableName;
                String computedSelection = buildSelection(matchUri);
                String[] computedSelectionArgs = buildSelectionArgs(matchUri, value);

                // The built filter and caller selection are joined with a single space, so on a
                // keyed route the caller's selection must bring its own connective: '_id = ?' with
                // 'AND name = ?' gives '_id = ? AND name = ?'.
                if (selection == null) {
                    selection = computedSelection;
                } else if (computedSelection != null) {
                    selection = computedSelection + " " + selection;
                }

                if (selectionArgs == null) {
                    selectionArgs = computedSelectionArgs;
                } else {
                    if (computedSelectionArgs != null) {
                        // Built arguments go first to line up with the built filter: {'7'} and
                        // caller {'a'} become {'7', 'a'}.
                        ArrayList<String> allSelectionArgs = new ArrayList<>(Arrays.asList(computedSelectionArgs));
                        allSelectionArgs.addAll(Arrays.asList(selectionArgs));

                        selectionArgs = allSelectionArgs.toArray(selectionArgs);
                    }
                }

                tableName = getTable(matchUri);
                int rowsDelete = db.delete(tableName, selection, selectionArgs);
                if (rowsDelete > 0) {
                    requestPurge(item);
                    // A container collection delete has no key in its URI, so the parent is read
                    // from the arguments instead.
                    if (matchUri != MATCH_CONTAINER_ALL) {
                        notifyParentContainer(uri);
                    } else {
                        // the parent id is expected as the last selection argument
                        if (selectionArgs == null || selectionArgs.length < 1) {
                            Timber.w("To few args to get parent_id");
                        } else {
                            notifyParentContainer(selectionArgs[selectionArgs.length - 1], item);
                        }
                    }
                }

                return rowsDelete;
            case MATCH_ALL_TABLES:
                // No purge or notification follows the wipe, and -1 is returned rather than a row
                // count.
                dbHelper.deleteEverythingFromAllTables(db);
                return -1;
            default:
                value = "URI: '" + uri + "' not yet implemented";
                Timber.e("Unsupportetd Operation: " + value);
                throw new UnsupportedOperationException(value);
        }
    }

    /**
     * Either side empty or null returns the other unchanged; otherwise the second is wrapped in
     * parentheses, so 'a = ?' and 'b = ?' give 'a = ? AND (b = ?)'.
     */
    protected String mergeSelection(String selection, String additionalSelection) {
        if (TextUtils.isEmpty(selection)) {
            return additionalSelection;
        }
        if (TextUtils.isEmpty(additionalSelection)) {
            return selection;
        }
        return selection + " AND (" + additionalSelection + ")";
    }

    /**
     * Keeps the order of the two arrays, which must match the order given to mergeSelection: {'x'}
     * then {'7'} gives {'x', '7'}; a null side returns the other array itself.
     */
    protected String[] mergeSelectionArgs(String[] selectionArgs, String[] additionalSelectionArgs) {
        if (selectionArgs == null) {
            return additionalSelectionArgs;
        }
        if (additionalSelectionArgs == null) {
            return selectionArgs;
        }
        List<String> merged = new ArrayList<>(selectionArgs.length + additionalSelectionArgs.length);
        Collections.addAll(merged, selectionArgs);
        Collections.addAll(merged, additionalSelectionArgs);
        return merged.toArray(new String[merged.size()]);
    }

    /**
     * Gives one ? for every code to which buildSelectionArgs gives one argument, and none where it
     * gives none; the two switches must stay in step or the statement gets the wrong number of
     * arguments.
     */
    protected String buildSelection(int matchUri) {
        String selection;
        switch (matchUri) {
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_META_BY_ID:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
                selection = "_id = ?";
                break;
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCE_TEMP_BY_URI:
                selection = "resourceURI = ?";
                break;
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ALIAS_URI:
                selection = "resource_id = ?";
                break;
            case MATCH_CONTAINER_BY_URI:
                // request all entries for that folder
                selection = "parent_id = ?";
                break;
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
                // The trash alias is written into the SQL text instead of bound as an argument,
                // which is why buildSelectionArgs returns null for this code.
                selection = "resourceURI != '"
                        + SmartDriveCommunicator.getAliases().getTrash()
                        + "' ";
                break;
            case MATCH_SYSTEM_ALIASES_BY_KEY:
                selection = "key = ?";
                break;
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
                selection = "quota = ?";
                break;
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_RESOURCES_ALL:
            case MATCH_CONTAINER_ALL:
            case MATCH_RESOURCES_JOINED_ALL:
            case MATCH_CONTAINER_CHILDREN_BY_URI:
            case MATCH_META_ALL:
            case MATCH_EXIF_ALL:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_ACCOUNT_ALL:
                selection = null;
                break;
            default:
                throw new UnsupportedOperationException("Building selection for match " + matchUri +
                        " not yet implemented.");
        }

        return selection;
    }

    /**
     * value becomes the single argument for keyed codes; for collection codes it is ignored.
     */
    protected String[] buildSelectionArgs(int matchUri, String value) {
        String[] selectionArgs;
        switch (matchUri) {
            case MATCH_RESOURCE_BY_URI:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_META_BY_URI:
            case MATCH_META_BY_ALIAS_URI:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_META_BY_ID:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
                selectionArgs = new String[]{value};
                break;
            case MATCH_CONTAINER_ALL:
            case MATCH_META_ALL:
            case MATCH_EXIF_ALL:
            case MATCH_RESOURCES_ALL:
            case MATCH_RESOURCES_TEMP_ALL:
            case MATCH_RESOURCES_JOINED_ALL:
            case MATCH_CONTAINER_CHILDREN_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_LIMITS_ALL:
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_ACCOUNT_ALL:
                selectionArgs = null;
                break;
            default:
                throw new UnsupportedOperationException("Building selectionArgs for match " + matchUri +
                        " not yet implemented.");
        }

        return selectionArgs;
    }

    /**
     * Children by plain URI have no single table and throw here, which is why query sends that
     * code, with the joined listing, through buildBaseQueryWithChildren.
     */
    protected String getTable(int matchUri) {
        String table;
        switch (matchUri) {
            case MATCH_CONTAINER_ALL:
            case MATCH_CONTAINER_ALL_MODE_UPSERT:
            case MATCH_CONTAINER_ENTRY:
            case MATCH_CONTAINER_BY_URI:
            case MATCH_CONTAINER_CHILDREN_BY_ALIAS_URI:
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
            case MATCH_RESOURCES_ALL:
            case MATCH_RESOURCE_ALL_MODE_UPSERT:
            case MATCH_RESOURCE_BY_URI:
            case MATCH_RESOURCE_BY_ALIAS_URI:
            case MATCH_RESOURCE_BY_INTERNAL_ID:
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_RESOURCES_TEMP_ALL:
                table = "resource_info";
                break;
            case MATCH_SYSTEM_ALIASES_ALL:
            case MATCH_SYSTEM_ALIASES_BY_KEY:
                table = "userinfo_aliases";
                break;
            case MATCH_SYSTEM_QUOTAS_ALL:
            case MATCH_SYSTEM_QUOTAS_ENTRY_BY_KEY:
                table = "userinfo_quotas";
                break;
            case MATCH_SYSTEM_LIMITS_ALL:
                table = "userinfo_limts";
                break;
            case MATCH_SYSTEM_ACCOUNT_ALL:
            case MATCH_SYSTEM_ACCOUNT_BY_ID:
                table = "userinfo_account";
                break;
            case MATCH_CONTAINER_CHILDREN_BY_URI:
                throw new UnsupportedOperationException("Please use " +
                        "Use buildBaseQueryWithChildren");
            default:
                throw new UnsupportedOperationException("Table for nmatch " + matchUri +
                        " not yet implemented.");

        }

        return table;
    }

    /**
     * Only temp and meta-by-alias codes get past the switch; the key is written into resource_id
     * unless the caller already gave one.
     */
    private void injectParent(int matchUri, Uri uri, ContentValues values) {
        switch (matchUri) {
            case MATCH_RESOURCE_TEMP_BY_URI:
            case MATCH_META_BY_ALIAS_URI:
                break;
            default:
                // do nothing;
                return;
        }

        if (values.containsKey("resource_id")) {
            Timber.w("can't inject parent uri into values: value already "
                    + "provided");
            return;
        }

        List<String> uriPathSegments = uri.getPathSegments();
        // parentId is the segment before the last, which is then joined with the last segment,
        // so the value becomes "p/x" for a uri ending in "p/x".
        String parentId = uriPathSegments.get(uriPathSegments.size() - 2);

        values.put("resource_id", parentId + "/"
                + uri.getLastPathSegment());

    }

    /**
     * Both branches join the same tables; LEFT JOIN keeps resources without container or meta
     * rows, but once a parent is given the WHERE on resource_container.parent_id drops those.
     * sqlEscapeString quotes the parent and doubles inner quotes, so a key a'b is written as
     * 'a''b'.
     */
    public static SQLiteQueryBuilder buildBaseQueryWithChildren(String innerWhereParameter) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String resourcesTableName = "resource_info";
        if (!TextUtils.isEmpty(innerWhereParameter)) {
            String[] queryParams = new String[]{DatabaseUtils.sqlEscapeString(innerWhereParameter)};
            builder.setTables(resourcesTableName + " LEFT JOIN "
                    + "resource_container ON "
                    + "resource_info.resourceURI = resource_container.child_id LEFT JOIN "
                    + "resource_meta ON "
                    + "resource_info.resourceURI = resource_meta.resource_id");

            // The escaped parent is part of the WHERE text, not a ? argument, so it does not shift
            // the caller's arguments.
            String selection = "resource_container.parent_id = " + queryParams[0];
            builder.appendWhere(selection);
        } else {
            builder.setTables(resourcesTableName + " LEFT JOIN "
                    + "resource_container ON "
                    + "resource_info.resourceURI = resource_container.child_id LEFT JOIN "
                    + "resource_meta ON "
                    + "resource_info.resourceURI = resource_meta.resource_id");
        }

        return builder;
    }

    /**
     * Every operation must name the same account, or the batch throws before any write.
     * super.applyBatch calls this provider's insert, update and delete for each operation while
     * the transaction below is open on that account's database.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] result = new ContentProviderResult[0];
        // An empty list returns a zero-length result without touching the counter or opening a
        // transaction.
        if (operations.size() == 0) {
            Timber.w("oparations are null or zero. Will do nothing and return ampty result array");
            return result;
        }

        AccountId currentAccount = null;
        for (ContentProviderOperation op : operations) {
            if (currentAccount == null) {
                currentAccount = getUsernameFromUri(op.getUri());
            } else {
                AccountId next = getUsernameFromUri(op.getUri());
                if (!currentAccount.equals(next)) {
                    throw new OperationApplicationException("Found an inconsitent uri/username within batch: " +
                            currentAccount + " expected: " + next);
                }
            }
        }

        // For a non-empty list the loop always sets currentAccount, so this mainly rejects an
        // AccountId without a value.
        if (currentAccount == null || currentAccount.getValue() == null) {
            throw new OperationApplicationException("Could not determineInternal userId. first uri is " + operations.get(0).getUri());
        }

        // Raised only after the account checks pass, so a rejected batch never changes the
        // counter.
        int startCount = batchModeCounter.incrementAndGet();
        Timber.d("Batch operation started, " + startCount);

        SQLiteDatabase db = getDbHelper(currentAccount).getWritableDatabase();

        // Starts an immediate transaction; endTransaction commits it only if
        // setTransactionSuccessful was reached, otherwise writes made on this database inside it
        // are rolled back.
        db.beginTransactionNonExclusive();
        try {
            result = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e, "Error executing batch");
            // OperationApplicationException passes through as it is; any other exception is
            // wrapped in one.
            throw e instanceof OperationApplicationException
                    ? (OperationApplicationException) e : new OperationApplicationException(e);
        } finally {
            db.endTransaction();
            // Lowered in finally, so the counter returns to its earlier value whether the batch
            // commits or throws.
            int endCount = batchModeCounter.decrementAndGet();
            Timber.d("Batch operation ended, " + endCount);
        }

        // purges requested while the batch was running are performed now
        if (mRequirePurge) {
            if (!operations.isEmpty()) {
                // All operations share one account, so the first URI names it. A batch that threw
                // skips this step and leaves the flag set; if another batch is still counted,
                // requestPurge only sets it again.
                requestPurge(getUsernameFromUri(operations.get(0).getUri()));
            }
        }

        return result;
    }

    /**
     * Purges are deferred while a batch is running. The flag is only cleared by an immediate
     * purge.
     */
    public void requestPurge(AccountId username) {
        if (batchModeCounter.get() > 0) {
            mRequirePurge = true;
        } else {
            // Cleared before purging, so a request set meanwhile by another thread is kept.
            mRequirePurge = false;
            performPurge(username);
        }
    }

    /**
     * Runs on the calling thread: stale children are purged from the account's database before the
     * broadcast carrying the AccountId is sent.
     */
    private void performPurge(AccountId username) {
        RestFSDatabaseHelper databaseHelper = getDbHelper(username);
        databaseHelper.purgeStaleChildren(databaseHelper.getWritableDatabase());

        Intent i = new Intent(PURGE_BROADCAST_ACTION);
        i.putExtra("PurgeService.AccountId", username);
        // An explicit component means only that receiver class in this app's package gets the
        // intent.
        ComponentName component = new ComponentName(getContext().getPackageName(), PURGE_RECIVER_CLASS_NAME);
        i.setComponent(component);
        Timber.d("Start the purge");
        getContext().sendBroadcast(i);
    }

    // Hook for subclasses; does nothing by default.
    protected void notifyParentContainer(Uri resourceUri) {
    }

    // Hook for subclasses; does nothing by default.
    protected void notifyParentContainer(String parentURI, AccountId username) {
    }

    /**
     * A new AccountId is built on each call, and applyBatch compares them with equals, so two URIs
     * of one account must yield equal ids.
     */
    private AccountId getUsernameFromUri(Uri uri) {
        return new AccountId(uri);
    }
}
