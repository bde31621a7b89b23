/*
 * Exposes several SQLite tables and one view through a content provider whose authority is the app
 * package name plus a fixed suffix. onCreate registers each path with a shared UriMatcher and
 * creates PgpDb. After that, each CRUD method matches the incoming Uri to an integer code, and
 * getTableNameFromUri turns that code into a table name. query rewrites the projection, grouping
 * and default order for some codes before running SQLiteQueryBuilder, and tags the cursor with the
 * request Uri. insert, update and delete notify observers of the request Uri and also of the
 * ring-info Uri, so cursors over key_ring_view refresh after writes to any table.
 */
package com.meltarix.android.pgp.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Arrays;

import timber.log.Timber;

public class PgpProvider extends ContentProvider {

    /**
     * Suffix appended to the package name, so a package a.b gives the authority a.b.pgpprovider.
     * onCreate registers paths under this same authority, and each get...Uri helper builds on it.
     */
    public static final String AUTHORITY = ".pgpprovider";
    public static final String URI_CONTENT_PREFIX = "content://";

    public static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY;
    }

    private static final String PGP_KEY_VIEW_PATH = "pgp_key_view";
    private static final Uri PGP_KEY_VIEW_URI = Uri.parse("/" + PGP_KEY_VIEW_PATH);
    static Uri getPgpKeyViewUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_KEY_VIEW_URI);
    }
    /**
     * Match codes are the values URI_MATCHER returns for each path. They must stay distinct from
     * each other and from -1, the no-match code passed to the matcher constructor.
     */
    public static final int PGP_KEY_VIEW = 1;

    /**
     * Paths containing a slash are matched segment by segment, so this matches exactly
     * pgp_key/key_file and not pgp_key alone.
     */
    private static final String PGP_KEY_FILE_PATH = "pgp_key/key_file";
    private static final Uri PGP_KEY_FILE_URI = Uri.parse("/" + PGP_KEY_FILE_PATH);
    static Uri getPgpKeyFileUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_KEY_FILE_URI);
    }
    public static final int PGP_KEY_FILE = 2;

    private static final String PGP_KEY_RING_INFO_PATH = "pgp_key/ring_info";
    private static final Uri PGP_KEY_RING_INFO_URI = Uri.parse("/" + PGP_KEY_RING_INFO_PATH);
    static Uri getPgpKeyRingInfoUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_KEY_RING_INFO_URI);
    }
    public static final int PGP_KEY_RING_INFO = 3;

    private static final String PGP_KEY_USERS_PATH = "pgp_key/users";
    private static final Uri PGP_KEY_USERS_URI = Uri.parse("/" + PGP_KEY_USERS_PATH);
    static Uri getPgpKeyUsersUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_KEY_USERS_URI);
    }
    public static final int PGP_KEY_USERS = 4;

    private static final String PGP_KEY_SUBKEYS_PATH = "pgp_key/subkeys";
    private static final Uri PGP_KEY_SUBKEYS_URI = Uri.parse("/" + PGP_KEY_SUBKEYS_PATH);
    static Uri getPgpKeySubkeysUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_KEY_SUBKEYS_URI);
    }
    public static final int PGP_KEY_SUBKEYS = 5;

    private static final String PGP_KEY_RING_PATH = "pgp_key/ring";
    private static final Uri PGP_KEY_RING_URI = Uri.parse("/" + PGP_KEY_RING_PATH);
    static Uri getPgpKeyRingUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_KEY_RING_URI);
    }
    public static final int PGP_KEY_RING = 6;

    private static final String PGP_CHANGELOG_PATH = "pgp_key/changelog";
    private static final Uri PGP_CHANGELOG_URI = Uri.parse("/" + PGP_CHANGELOG_PATH);
    static Uri getPgpChangelogUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_CHANGELOG_URI);
    }
    public static final int PGP_CHANGELOG = 7;

    private static final String PGP_KEY_ETAGS_PATH = "pgp_key/public_key_etags";
    private static final Uri PGP_KEY_ETAGS_URI = Uri.parse("/" + PGP_KEY_ETAGS_PATH);
    static Uri getPgpKeyETagsUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_KEY_ETAGS_URI);
    }
    public static final int PGP_KEY_ETAGS = 8;

    private static final String PGP_CHANGELOG_MODIFIED_PATH = "pgp_key/changelog_mod";
    private static final Uri PGP_CHANGELOG_MODIFIED_URI = Uri.parse("/" + PGP_CHANGELOG_MODIFIED_PATH);
    static Uri getPgpChangelogModUri(final Context context) {
        return Uri.parse(URI_CONTENT_PREFIX + getAuthority(context) + PGP_CHANGELOG_MODIFIED_URI);
    }
    public static final int PGP_CHANGELOG_MODIFIED = 9;


    /**
     * Static, so one matcher is shared by all instances. It stays empty until onCreate adds the
     * paths, and match returns -1 for anything unregistered, which falls to the default branch of
     * each switch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(-1);

    /**
     * Projection used for ring-info queries, which group by master_key_id. GROUP_CONCAT(distinct
     * type) folds the distinct type values of a key's rows into one comma-separated column, while
     * SQLite takes the other columns from one row of the group. For example, three rows of one
     * master key with types x, y, x yield a single row whose type is x and y joined by a comma.
     */
    private final String [] keyInfoProjection = new String[]{
            "_id",
            "master_key_id",
            "raw_user_id",
            "user_name",
            "user_email",
            "key_id",
            "key_ring_id",
            "GROUP_CONCAT(distinct type) As type",
            "fingerprint",
            "algorithm",
            "revoked",
            "expires_at",
            "created_at",
            "is_encrypt",
            "is_signing",
            "key_uri",
            "is_master",
            "pwd"
    };

    /**
     * Created in onCreate and used by every CRUD method, so those methods rely on onCreate having
     * run first.
     */
    PgpDb mLocalDatabase;

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // The base class calls insert once per element, so each row gets the key-ring duplicate
        // check and its own change notifications.
        return super.bulkInsert(uri, values);
    }

    //TODO reduce the code duplication
    @Override
    public int delete(Uri uri, String s, String[] strings) {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        // The table comes from the Uri alone, while the selection and its arguments pass straight
        // to SQLite; a null selection deletes every row of that table.
        int count = db.delete(getTableNameFromUri(uri), s, strings);
        // Observers are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        // it is always necessary to notify key change (!)
        getContext().getContentResolver().notifyChange(PgpProvider.getPgpKeyRingInfoUri(getContext()), null);
        return count;
    }

    //TODO reduce the code duplication
    @Override
    public String getType(Uri uri) {
        // Each registered code returns a directory MIME type, so each Uri stands for a set of
        // rows. An unmatched Uri throws rather than returning null.
        switch (URI_MATCHER.match(uri)) {
            case PGP_KEY_VIEW:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp_key";
            case PGP_KEY_FILE:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp_key_file";
            case PGP_KEY_RING_INFO:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp_key.ring_info";
            case PGP_KEY_USERS:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp_key.users";
            case PGP_KEY_SUBKEYS:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp_key.subkeys";
            case PGP_KEY_RING:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp_key.ring";
            case PGP_CHANGELOG:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp.changelog";
            case PGP_KEY_ETAGS:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp.key_etags";
            case PGP_CHANGELOG_MODIFIED:
                return "vnd.android.cursor.dir/vnd.com.meltarix.android.pgp.db.pgp.changelog_modified";

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        int match = URI_MATCHER.match(uri);
        // -1 marks that no row id is known yet. SQLiteDatabase.insert also returns -1 on failure,
        // so the same value serves both checks below.
        long existingRowId = -1;
        switch (match) {
            // Only key-ring inserts are deduplicated: a row with the same master_key_id and
            // account_id is reused, and the new values are not written to it. Other codes go
            // straight to a plain insert.
            case PGP_KEY_RING: {
                String keyId = contentValues.getAsString("master_key_id");
                String accountId = contentValues.getAsString("account_id");
                String[] args = new String[]{keyId, accountId};

                // Selects only _id, since the row id is all that is needed to build the returned
                // Uri.
                Cursor c = db.query(getTableNameFromUri(uri), new String[]{"_id"}, "master_key_id = ? AND account_id = ?", args, null, null, null);

                if (c.moveToFirst()) {
                    existingRowId = c.getLong(c.getColumnIndexOrThrow("_id"));
                }
                c.close();
                break;
            }
        }
        if (existingRowId == -1) {
            existingRowId = db.insert(getTableNameFromUri(uri), null, contentValues);
        }
        // A non-negative id comes either from the existing row or from the new insert. A failed
        // insert leaves -1, so no observer is notified and null is returned.
        if (existingRowId > -1) {
            getContext().getContentResolver().notifyChange(uri, null);
            // it is always necessary to notify key change (!)
            getContext().getContentResolver().notifyChange(PgpProvider.getPgpKeyRingInfoUri(getContext()), null);
            // getContentUriFromUri gives only a path, so the result has no scheme or authority:
            // reusing row 42 of the key ring yields /pgp_key/ring/42.
            return ContentUris.withAppendedId(getContentUriFromUri(uri), existingRowId);
        } else {
            return null;
        }
    }

    //TODO reduce the code duplication
    @Override
    public boolean onCreate() {
        // The matcher entries are added here, not in a static block, because the authority depends
        // on the package name, which is only available from the Context.
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_KEY_VIEW_PATH,   PGP_KEY_VIEW);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_KEY_FILE_PATH,   PGP_KEY_FILE);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_KEY_RING_INFO_PATH, PGP_KEY_RING_INFO);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_KEY_USERS_PATH,  PGP_KEY_USERS);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_KEY_SUBKEYS_PATH,PGP_KEY_SUBKEYS);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_KEY_RING_PATH,   PGP_KEY_RING);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_CHANGELOG_PATH, PGP_CHANGELOG);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_KEY_ETAGS_PATH, PGP_KEY_ETAGS);
        URI_MATCHER.addURI(getAuthority(getContext()), PGP_CHANGELOG_MODIFIED_PATH, PGP_CHANGELOG_MODIFIED);

        mLocalDatabase = new PgpDb(getContext());
        return true;
    }

    //TODO reduce the code duplication
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String groupBy = null;
        SQLiteDatabase db;

        // The caller's projection is copied, but the switch below replaces it entirely for the
        // users, ring-info and key-file codes, so what the caller asked for is ignored there.
        String[] tmpProjection = null;
        if (projection != null) {
            tmpProjection = Arrays.copyOf(projection, projection.length);
        }

        // A writable connection is tried first; if SQLite cannot open one, the read-only
        // connection still serves the query.
        try {
            db = mLocalDatabase.getWritableDatabase();
        } catch (SQLiteException e) {
            Timber.i(e, "Could not open writable database");
            db = mLocalDatabase.getReadableDatabase();
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Ring info, key file and the plain view all read key_ring_view, differing only in the
        // projection, grouping and distinct flag set below.
        qb.setTables(getTableNameFromUri(uri));

        switch (URI_MATCHER.match(uri)) {
            // Returns one row per key_id. With no caller order, rows come back by ascending _id.
            case PGP_KEY_SUBKEYS: {
                groupBy = "key_id";

                if (sortOrder == null) {
                    sortOrder = "_id asc";
                }

                break;
            }
            case PGP_KEY_USERS: {

                // Fixed to these four user columns, whatever the caller requested.
                tmpProjection = new String[]{
                        "_id",
                        "raw_user_id",
                        "user_email",
                        "user_name"
                };

                break;
            }
            case PGP_KEY_RING_INFO: {
                tmpProjection = keyInfoProjection;
                groupBy = "master_key_id";
                break;
            }
            case PGP_KEY_FILE: {
                // DISTINCT over key_uri and account_id gives one row per pair, however many view
                // rows share it.
                qb.setDistinct(true);
                tmpProjection = new String[]{
                        "key_uri",
                        "account_id",
                };
                break;
            }
            case PGP_CHANGELOG: {
                // Newest entries come first unless the caller passes an order.
                if (sortOrder == null) {
                    sortOrder = "timestamp DESC";
                }
                break;
            }
        }

        // Codes not handled above, such as the plain view, key ring, etags and changelog_modified,
        // run with the caller's projection and order and no grouping. No HAVING filter is applied
        // for any code.
        Cursor c = qb.query(
                db,            // The database to query
                tmpProjection, // The columns to return from the query
                selection,     // The columns for the where clause
                selectionArgs, // The values for the where clause
                groupBy,       // The column to group by, if any
                null,          // don't filter by row groups
                sortOrder);    // The sort order

        if (c != null) {
            // Lets observers of this cursor learn when insert, update or delete calls notifyChange
            // for the same Uri. Ring-info cursors refresh after every write because those methods
            // also notify that Uri.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    //TODO reduce the code duplication
    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();

        int rowsUpdate = 0;
        String tableName = getTableNameFromUri(uri);
        // An unmatched Uri has no table, so nothing is written and 0 is returned.
        if (tableName != null) {
            rowsUpdate = db.update(tableName, contentValues, s, strings);
            // Unlike delete, observers are notified only when at least one row changed.
            if (rowsUpdate > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
                // it is always necessary to notify key change (!)
                getContext().getContentResolver().notifyChange(PgpProvider.getPgpKeyRingInfoUri(getContext()), null);
            }
        }
        return rowsUpdate;
    }

    //TODO reduce the code duplication
    private String getTableNameFromUri(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case PGP_KEY_VIEW:
            case PGP_KEY_FILE:
            case PGP_KEY_RING_INFO: {
                return "key_ring_view";
            }
            case PGP_KEY_USERS: {
                return "user";
            }
            case PGP_KEY_SUBKEYS: {
                return "keys";
            }
            case PGP_KEY_RING: {
                return "key_ring";
            }
            case PGP_CHANGELOG: {
                return "changelog";
            }
            case PGP_KEY_ETAGS: {
                return "key_etags";
            }
            case PGP_CHANGELOG_MODIFIED: {
                return "changelog_modified";
            }

            default:
                return null;
        }
    }

    //TODO reduce the code duplication
    private Uri getContentUriFromUri(Uri uri) {
        // Returns the path-only constant for the matched code, which insert extends with the row
        // id; an unmatched Uri yields null.
        switch (URI_MATCHER.match(uri)) {
            case PGP_KEY_VIEW: {
                return PGP_KEY_VIEW_URI;
            }
            case PGP_KEY_FILE: {
                return PGP_KEY_FILE_URI;
            }
            case PGP_KEY_RING_INFO: {
                return PGP_KEY_RING_INFO_URI;
            }
            case PGP_KEY_USERS: {
                return PGP_KEY_USERS_URI;
            }
            case PGP_KEY_SUBKEYS: {
                return PGP_KEY_SUBKEYS_URI;
            }
            case PGP_KEY_RING: {
                return PGP_KEY_RING_URI;
            }
            case PGP_CHANGELOG: {
                return PGP_CHANGELOG_URI;
            }
            case PGP_KEY_ETAGS: {
                return PGP_KEY_ETAGS_URI;
            }
            case PGP_CHANGELOG_MODIFIED: {
                return PGP_CHANGELOG_MODIFIED_URI;
            }
            default:
                return null;
        }
    }
}
