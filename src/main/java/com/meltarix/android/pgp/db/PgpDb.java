/*
 * Creates and migrates the SQLite database PgpDB.db on top of SQLiteOpenHelper. onCreate builds
 * the key ring, user and key tables, linked by cascading foreign keys, along with the changelog,
 * changelog_modified and key_etags tables. It also adds key_ring_view, which joins rings with
 * users and keys, and three indexes. onUpgrade adds the tables introduced in versions 6 and 7 and
 * falls back to an empty rebuild on failure, while any downgrade drops and recreates everything.
 * onOpen turns on foreign key enforcement for writable connections, which the cascades rely on.
 */
package com.meltarix.android.pgp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

public class PgpDb extends SQLiteOpenHelper {

    /*
        Version 7.   Added table changelog_modified.
        Version 6.   Added table key_etags.
     */
    private static final int DATABASE_VERSION = 7;

    private static final String DATABASE_NAME = "PgpDB.db";

    /**
     * ON CONFLICT IGNORE drops a second insert for an existing account and master key pair,
     * keeping the first row and its pwd value.
     */
    private static final String DATABASE_RING_CREATE = "CREATE TABLE " + PgpDatabaseContract.KeysRingsTable.RING_TABLE + " ("
            + PgpDatabaseContract.KeysRingsTable.THE_ID_COLUMN + " integer primary key autoincrement,"
            + PgpDatabaseContract.KeysRingsTable.RING_ACCOUNT_ID_COLUMN + " integer not null, "
            + PgpDatabaseContract.KeysRingsTable.RING_MASTER_KEY_ID_COLUMN + " integer not null, "
            + PgpDatabaseContract.KeysRingsTable.RING_PWD_COLUMN + " text, "
            // to let only one row per account and master key combination
            + "unique (" + PgpDatabaseContract.KeysRingsTable.RING_ACCOUNT_ID_COLUMN + ", " + PgpDatabaseContract.KeysRingsTable.RING_MASTER_KEY_ID_COLUMN
            + ") ON CONFLICT IGNORE"
            + ")";

    /**
     * A repeated raw user id on the same ring replaces the old row, and deleting a ring deletes
     * its users through the cascade.
     */
    private static final String DATABASE_USER_CREATE = "CREATE TABLE " + PgpDatabaseContract.UsersTable.USERS_TABLE + " ("
            + PgpDatabaseContract.UsersTable.THE_ID_COLUMN + " integer primary key autoincrement,"
            + PgpDatabaseContract.UsersTable.USER_RING_ID_COLUMN + " integer not null,"
            + PgpDatabaseContract.UsersTable.USER_RAW_USER_ID_COLUMN + " text not null, "
            + PgpDatabaseContract.UsersTable.USER_NAME_COLUMN + " text, "
            + PgpDatabaseContract.UsersTable.USER_EMAIL_COLUMN + " text, "
            // to let single user for the same ring and user_id.
            + " unique (" + PgpDatabaseContract.UsersTable.USER_RAW_USER_ID_COLUMN + ", " + PgpDatabaseContract.UsersTable.USER_RING_ID_COLUMN
            + ") ON CONFLICT REPLACE, "
            // foreign key constraint
            + " foreign key (" + PgpDatabaseContract.UsersTable.USER_RING_ID_COLUMN + ") references "
            + PgpDatabaseContract.KeysRingsTable.RING_TABLE + "(" + PgpDatabaseContract.KeysRingsTable.THE_ID_COLUMN + ")"
            + " ON DELETE CASCADE "
            + ")";

    /**
     * A repeated key_id, ring and type combination replaces the earlier row; deleting the ring
     * removes its keys.
     */
    private static final String DATABASE_KEY_CREATE = "CREATE TABLE " + PgpDatabaseContract.KeysTable.KEY_TABLE + " ("
            + PgpDatabaseContract.KeysTable.THE_ID_COLUMN + " integer primary key autoincrement,"
            + PgpDatabaseContract.KeysTable.KEY_ID_COLUMN + " integer not null,"
            + PgpDatabaseContract.KeysTable.KEY_TYPE_COLUMN + " text,"
            + PgpDatabaseContract.KeysTable.KEY_FINGERPRINT_COLUMN + " text,"
            + PgpDatabaseContract.KeysTable.KEY_ALGORITHM_COLUMN + " text,"
            + PgpDatabaseContract.KeysTable.KEY_RING_ID_COLUMN + " integer,"
            + PgpDatabaseContract.KeysTable.KEY_REVOKED_COLUMN + " boolean,"
            + PgpDatabaseContract.KeysTable.KEY_IS_ENCRYPT_COLUMN + " boolean,"
            + PgpDatabaseContract.KeysTable.KEY_IS_SIGNING_COLUMN + " boolean,"
            + PgpDatabaseContract.KeysTable.KEY_CREATED_AT_COLUMN + " integer,"
            + PgpDatabaseContract.KeysTable.KEY_EXPIRES_AT_COLUMN + " integer,"
            + PgpDatabaseContract.KeysTable.KEY_URI_COLUMN + " text not null,"
            // to allow only one key for a given ring and a type
            + " unique (" + PgpDatabaseContract.KeysTable.KEY_ID_COLUMN
                    + ", " + PgpDatabaseContract.KeysTable.KEY_RING_ID_COLUMN
                    + ", " + PgpDatabaseContract.KeysTable.KEY_TYPE_COLUMN
            + ") ON CONFLICT REPLACE, "
            // foreign key constraint
            + " foreign key (" + PgpDatabaseContract.KeysTable.KEY_RING_ID_COLUMN + ") references "
            + PgpDatabaseContract.KeysRingsTable.RING_TABLE + "(" + PgpDatabaseContract.KeysRingsTable.THE_ID_COLUMN + ")"
            + " ON DELETE CASCADE "
            + ")";

    /**
     * No uniqueness constraint, so one fingerprint can have many rows, which readFromDB reduces to
     * the newest per operation; account_id is declared text here.
     */
    private static final String DATABASE_CHANGELOG_CREATE = "CREATE TABLE " + PgpDatabaseContract.ChangelogTable.CHANGELOG_TABLE + " ("
            + PgpDatabaseContract.ChangelogTable.THE_ID_COLUMN + " integer primary key autoincrement, "
            + PgpDatabaseContract.ChangelogTable.CHANGELOG_ACCOUNT_ID_COLUMN + " text not null, "
            + PgpDatabaseContract.ChangelogTable.CHANGELOG_FINGERPRINT_COLUMN + " text not null, "
            + PgpDatabaseContract.ChangelogTable.CHANGELOG_OPERATION_COLUMN + " integer not null, "
            + PgpDatabaseContract.ChangelogTable.CHANGELOG_EXECUTED_COLUMN + " boolean not null, "
            + PgpDatabaseContract.ChangelogTable.CHANGELOG_TIMESTAMP_COLUMN + " integer not null, "
            + PgpDatabaseContract.ChangelogTable.CHANGELOG_KEYRING_PATH_COLUMN + " text "
            + ")";

    /**
     * The unique account_id with REPLACE keeps at most one modified flag per account.
     */
    private static final String DATABASE_CHANGELOG_MODIFIED_CREATE = "CREATE TABLE " + PgpDatabaseContract.ChangelogModTable.CHANGELOG_MODIFIED_TABLE + " ("
            + PgpDatabaseContract.ChangelogModTable.THE_ID_COLUMN + " integer primary key autoincrement, "
            + PgpDatabaseContract.ChangelogModTable.CHANGELOG_MODIFIED_ACCOUNT_ID_COLUMN + " integer not null, "
            + PgpDatabaseContract.ChangelogModTable.CHANGELOG_MODIFIED_MODIFIED_COLUMN + " boolean not null, "
            // to allow max one per account
            + " unique (" + PgpDatabaseContract.ChangelogModTable.CHANGELOG_MODIFIED_ACCOUNT_ID_COLUMN + ") ON CONFLICT REPLACE "
            + ")";

    /**
     * Unique per account and email; inserting the same pair again replaces the old row and its
     * ETag.
     */
    private static final String DATABASE_KEY_ETAGS_TABLE_CREATE = "CREATE TABLE " + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_TABLE + " ("
            + PgpDatabaseContract.KeyETagsTable.THE_ID_COLUMN + " integer primary key autoincrement,"
            + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_ACCOUNT_ID_COLUMN + " integer not null,"
            + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_EMAIL_COLUMN + " text, "
            + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_ETAG_COLUMN + " text, "
            // make an entry for an account and mail combination unique
            + " unique (" + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_ACCOUNT_ID_COLUMN + ", " + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_EMAIL_COLUMN
            + ") ON CONFLICT REPLACE"
            + ")";

    /**
     * Alias for the second join of the keys table in the view, matching the ring's master key id
     * to key_id with type 'public', so each row can see its master key's revoked and expires_at
     * values.
     */
    private static final String MASTER_KEY_TABLE = "master_key";

    /**
     * Left joins keep rings that have no users or keys, with nulls in their columns. revoked is
     * the larger of the key's and the master key's flag, so a revoked master marks every key, and
     * SQLite's two-argument MAX yields NULL if either value is NULL. expires_at: master 1000 with
     * key 0 or 2000 gives 1000, master 1000 with key 500 gives 500, and master 0 keeps the key's
     * own value.
     */
    private static final String VIEW_KEY_RING_VIEW_CREATE = "CREATE VIEW " + PgpDatabaseContract.KeyRingView.RING_VIEW + " AS "
            + "SELECT " + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.THE_ID_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_RING_ID_COLUMN + ", "
            + PgpDatabaseContract.KeysRingsTable.RING_ACCOUNT_ID_COLUMN + ", "
            + PgpDatabaseContract.KeysRingsTable.RING_MASTER_KEY_ID_COLUMN + ", "
            + PgpDatabaseContract.UsersTable.USER_RAW_USER_ID_COLUMN + ", "
            + PgpDatabaseContract.KeysRingsTable.RING_PWD_COLUMN + ", "
            + PgpDatabaseContract.UsersTable.USER_NAME_COLUMN + ", "
            + PgpDatabaseContract.UsersTable.USER_EMAIL_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_ID_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_TYPE_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_FINGERPRINT_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_ALGORITHM_COLUMN + ", "
            + " CAST( "
            + "MAX "
            + "( "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_REVOKED_COLUMN + ","
            + " master_key.revoked"
            + ")"
            + " AS INTEGER"
            + ")"
            + " AS " + PgpDatabaseContract.KeysTable.KEY_REVOKED_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_CREATED_AT_COLUMN + ", "
            + " CAST( "
            + "CASE "
            + "WHEN master_key.expires_at > 0 AND (" + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_EXPIRES_AT_COLUMN
            + " = 0 OR "
            + "master_key.expires_at <  " + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_EXPIRES_AT_COLUMN
            + " ) "
            + "THEN master_key.expires_at "
            + "ELSE " + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_EXPIRES_AT_COLUMN
            + " END"
            + " AS INTEGER"
            + ")"
            + " AS " + PgpDatabaseContract.KeysTable.KEY_EXPIRES_AT_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_IS_ENCRYPT_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_IS_SIGNING_COLUMN + ", "
            + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_URI_COLUMN + ", "
            + PgpDatabaseContract.KeysRingsTable.RING_MASTER_KEY_ID_COLUMN + " = " + PgpDatabaseContract.KeysTable.KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_ID_COLUMN
            + " AS " + PgpDatabaseContract.KeyRingView.KEY_IS_MASTER_COLUMN + " "
            + "FROM " + PgpDatabaseContract.KeysRingsTable.RING_TABLE + " "
            + "LEFT JOIN " + PgpDatabaseContract.UsersTable.USERS_TABLE + " ON " + PgpDatabaseContract.KeysRingsTable.RING_TABLE + "."
            + PgpDatabaseContract.KeysRingsTable.THE_ID_COLUMN + " = " + PgpDatabaseContract.UsersTable.USER_RING_ID_COLUMN + " "
            + "LEFT JOIN " + PgpDatabaseContract.KeysTable.KEY_TABLE + " ON " + PgpDatabaseContract.KeysRingsTable.RING_TABLE + "."
            + PgpDatabaseContract.KeysRingsTable.THE_ID_COLUMN + " = " + PgpDatabaseContract.KeysTable.KEY_TABLE + "."
            + PgpDatabaseContract.KeysTable.KEY_RING_ID_COLUMN + " "
            + "LEFT JOIN " + PgpDatabaseContract.KeysTable.KEY_TABLE + " AS " + MASTER_KEY_TABLE
            + " ON " + PgpDatabaseContract.KeysRingsTable.RING_TABLE + "." + PgpDatabaseContract.KeysRingsTable.RING_MASTER_KEY_ID_COLUMN
            + " = " + MASTER_KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_ID_COLUMN
            + " AND " + MASTER_KEY_TABLE + "." + PgpDatabaseContract.KeysTable.KEY_TYPE_COLUMN + " = 'public'";

    /**
     * Indexes for lookups by user email and by key_id; IF NOT EXISTS lets the statements run again
     * without error.
     */
    private static final String ADD_EMAIL_INDEX = "CREATE INDEX IF NOT EXISTS email_index ON " + PgpDatabaseContract.UsersTable.USERS_TABLE
            + " (" + PgpDatabaseContract.UsersTable.USER_EMAIL_COLUMN + ")";

    private static final String ADD_KEY_ID_INDEX = "CREATE INDEX IF NOT EXISTS keyid_index ON " + PgpDatabaseContract.KeysTable.KEY_TABLE
            + " (" + PgpDatabaseContract.KeysTable.KEY_ID_COLUMN + ")";

    private static final String ADD_KEY_ETAGS_EMAIL_INDEX = "CREATE INDEX IF NOT EXISTS key_etags_email_index ON "
            + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_TABLE
            + " (" + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_EMAIL_COLUMN + ")";

    /**
     * SQLiteOpenHelper opens or creates the file only when a readable or writable database is
     * first requested.
     */
    public PgpDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The view is dropped before its tables, and users and keys before key_ring, which they
     * reference; all keys, changelog rows and ETags are lost before onCreate rebuilds the schema.
     */
    private void recreateDB(SQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS " + PgpDatabaseContract.KeyRingView.RING_VIEW);
        db.execSQL("DROP TABLE IF EXISTS " + PgpDatabaseContract.UsersTable.USERS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PgpDatabaseContract.KeysTable.KEY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PgpDatabaseContract.KeysRingsTable.RING_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PgpDatabaseContract.ChangelogTable.CHANGELOG_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PgpDatabaseContract.ChangelogModTable.CHANGELOG_MODIFIED_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PgpDatabaseContract.KeyETagsTable.KEY_ETAGS_TABLE);
        onCreate(db);
    }

    /**
     * The view is created after the three tables it reads; changelog_modified and key_etags
     * follow, so a fresh install matches an upgraded version 7 database.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_RING_CREATE);
        database.execSQL(DATABASE_USER_CREATE);
        database.execSQL(DATABASE_KEY_CREATE);
        database.execSQL(DATABASE_CHANGELOG_CREATE);
        database.execSQL(VIEW_KEY_RING_VIEW_CREATE);
        database.execSQL(ADD_EMAIL_INDEX);
        database.execSQL(ADD_KEY_ID_INDEX);
        database.execSQL(DATABASE_KEY_ETAGS_TABLE_CREATE);
        database.execSQL(ADD_KEY_ETAGS_EMAIL_INDEX);
        database.execSQL(DATABASE_CHANGELOG_MODIFIED_CREATE);
    }

    /**
     * Any lower version on disk is wiped rather than migrated.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldDbVersion, int newDbVersion) {
        recreateDB(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldDbVersion, int newDbVersion) {
        Timber.d("Upgrading from version " + oldDbVersion + " to "
                + newDbVersion + ", which will not destroy all old data");

        try {
            // upgrade to version 6 db
            if (oldDbVersion < 6) {
                db.execSQL(DATABASE_KEY_ETAGS_TABLE_CREATE);
                db.execSQL(ADD_KEY_ETAGS_EMAIL_INDEX);
            }
            // upgrade to version 7 db
            if (oldDbVersion < 7) {
                db.execSQL(DATABASE_CHANGELOG_MODIFIED_CREATE);
            }
        } catch (Exception e) {
            Timber.e(e, "failed to upgrade DB, fallback to a clean DB");
            recreateDB(db);
        }
    }
}
