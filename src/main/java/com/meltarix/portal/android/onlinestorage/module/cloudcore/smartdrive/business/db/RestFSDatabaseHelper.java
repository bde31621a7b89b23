/*
 * Keeps one SQLite database per account, named after the account id, holding cached remote
 * resources (info, parent/child links, meta URIs, EXIF tags, shares) plus account info, limits,
 * quotas, aliases and settings. getInstance hands out one shared helper per account from a static
 * map, and release or releaseAllInstances remove helpers from it and close them. On every writable
 * open, foreign keys are switched on and then orphaned resources are purged. The purge depends on
 * that order, because the cascading deletes it relies on only happen once foreign keys are on.
 * onUpgrade moves older schemas forward one version step at a time.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class RestFSDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Same value as the default of resource_share.expirationMillis, so a share row inserted
     * without an expiration reads back as NO_EXPIRATION.
     */
    public static final long NO_EXPIRATION = -1;
    public static final long UNKNOWN_EXPIRATION = 1;

    /**
     * Increment the database version when database schema has been changed
     */
    public static final int DATABASE_VERSION = 46;

    private static final String LEGACY_SHARE_TABLE = "shares";

    /**
     * Static and shared by all threads: it maps each account to the single helper that getInstance
     * returns until release or releaseAllInstances removes it.
     */
    private static final Map<AccountId, RestFSDatabaseHelper> mUsernameToDbHelperInstance = new ConcurrentHashMap<>();
    private final AccountId accountId;

    /**
     * One helper per account; the concurrent map's atomic computeIfAbsent keeps two threads from
     * both creating a helper for the same account.
     */
    public static RestFSDatabaseHelper getInstance(Context context, AccountId accountId) {
        // The context is only captured when the account has no helper yet; later calls for the
        // same account return the existing helper and ignore their context argument.
        return mUsernameToDbHelperInstance.computeIfAbsent(accountId, id -> new RestFSDatabaseHelper(context, id));
    }

    public static String getDatabaseName(AccountId accountId) {
        return accountId.getValue() + "_resources.db";
    }

    public RestFSDatabaseHelper(Context context, AccountId accountId) {
        super(context, getDatabaseName(accountId), null, DATABASE_VERSION);
        this.accountId = accountId;
    }

    /**
     * Called by SQLiteOpenHelper only when the database file has no schema yet. onUpgrade also
     * calls it after dropping the tables of schemas older than 40.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createResourceTable(db);
        createResourceContainerTable(db);
        createResourceMetaTable(db);
        createAliasesTable(db);
        createLimitsTable(db);
        createQuotasTable(db);
        createAccountTable(db);
        createResourceExifTable(db);
        createResourceShareTable(db);
        createSettingsTable(db);
    }

    private void createSettingsTable(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE userinfo_settings (_id INTEGER PRIMARY KEY AUTOINCREMENT, reverseGeocodingFullyIndexed INTEGER DEFAULT 0);");
    }

    private void createAccountTable(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE userinfo_account (_id INTEGER PRIMARY KEY AUTOINCREMENT, language TEXT,osServiceId INTEGER,systemVersion INTEGER,schemaVersion INTEGER,lastAccessMillis INTEGER);");
    }

    private void createQuotasTable(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE userinfo_quotas (_id INTEGER PRIMARY KEY AUTOINCREMENT, quota TEXT NOT NULL UNIQUE, current BIGINTEGER DEFAULT 0,max BIGINTEGER DEFAULT -1);");
    }

    private void createLimitsTable(final SQLiteDatabase db) {
        // Column defaults apply only when a row is inserted without these values.
        db.execSQL("CREATE TABLE userinfo_limts (_id INTEGER PRIMARY KEY AUTOINCREMENT, fileSize BIGINTEGER DEFAULT 2147483648,resourcesPerContainer BIGINTEGER DEFAULT 3000,maxGuestsPerRequest BIGINTEGER DEFAULT 30,pathLength BIGINTEGER DEFAULT 250);");
    }

    private void createAliasesTable(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE userinfo_aliases (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL UNIQUE,resource TEXT);");
    }

    private void createResourceMetaTable(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE resource_meta (resource_meta_id INTEGER PRIMARY KEY AUTOINCREMENT, resource_id TEXT UNIQUE NOT NULL, downloadURI TEXT,uploadURI TEXT,thumbnailURI TEXT,FOREIGN KEY(resource_id) REFERENCES resource_info (resourceURI) ON DELETE CASCADE ON UPDATE CASCADE);");
    }

    private void createResourceContainerTable(final SQLiteDatabase db) {
        // A row links one parent_id to one child_id, and each pair may appear only once. Cascades
        // on both keys remove the link when either resource row is deleted, which
        // purgeStaleChildren depends on.
        db.execSQL("CREATE TABLE resource_container (resource_container_id INTEGER PRIMARY KEY AUTOINCREMENT, child_id BIGINTEGER DEFAULT (strftime('%s','now')*1000),parent_id TEXT, UNIQUE (parent_id , child_id),FOREIGN KEY(child_id) REFERENCES resource_info(resourceURI) ON DELETE CASCADE ON UPDATE CASCADE,FOREIGN KEY(parent_id) REFERENCES resource_info(resourceURI) ON DELETE CASCADE ON UPDATE CASCADE);");
    }

    private void createResourceExifTable(final SQLiteDatabase db) {
        // ON CONFLICT REPLACE means writing a tag that already exists for a resource replaces the
        // old row instead of failing, so each (resource, tag) pair holds at most one value.
        db.execSQL("CREATE TABLE resource_exif (resource_exif_id INTEGER PRIMARY KEY AUTOINCREMENT, resource_id TEXT NOT NULL, exif_tag_hex TEXT NOT NULL, exif_value TEXT, UNIQUE(resource_id , exif_tag_hex) ON CONFLICT REPLACE, FOREIGN KEY(resource_id) REFERENCES resource_info(resourceURI) ON DELETE CASCADE ON UPDATE CASCADE);");
    }

    private void createResourceShareTable(final SQLiteDatabase db) {
        // UNIQUE(resource_id) with REPLACE keeps at most one share row per resource; inserting a
        // second share for the same resource replaces the first.
        db.execSQL("CREATE TABLE resource_share "
                + "(resource_share_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "resource_id TEXT NOT NULL, "
                + "shareUri TEXT, "
                + "writable SHORTINT NOT NULL DEFAULT 0, "
                + "notificationsEnabled SHORTINT NOT NULL DEFAULT 1, "
                + "hasPin SHORTINT NOT NULL DEFAULT 0, "
                + "expirationMillis TEXT DEFAULT -1, "
                + "UNIQUE(resource_id) ON CONFLICT REPLACE, "
                + "FOREIGN KEY(resource_id) REFERENCES resource_info(resourceURI) ON DELETE CASCADE ON UPDATE CASCADE"
                + ");");
    }

    private void createResourceTable(final SQLiteDatabase db) {
        // The millisecond defaults are epoch seconds from strftime('%s','now') multiplied by 1000,
        // applied when a row is inserted without these values.
        db.execSQL("CREATE TABLE resource_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, creationMillis BIGINTEGER DEFAULT (strftime('%s','now')*1000),contentETag TEXT,metaETag TEXT,modificationMillis BIGINTEGER DEFAULT (strftime('%s','now')*1000),name TEXT,name_normalized TEXT,resourceURI TEXT UNIQUE,resourceType TEXT,size BIGINTEGER,version INTEGER,synced_etag TEXT,keep_offline SHORTINT DEFAULT 0,sort_order TEXT,display_mode INTEGER,headerETag TEXT,mimetype TEXT,description TEXT,malware TEXT,isMomentsFolder INT NOT NULL DEFAULT 0,creationMode TEXT,albumExpirationMillis BIGINTEGER,displayThumbnailURI TEXT);");
    }

    /**
     * Deletes resource rows that no container row lists as a child, that are not alias containers
     * and that have no share row, and returns how many were removed in total. The staleness test
     * runs as a subquery inside each delete.
     */
    public int purgeStaleChildren(final SQLiteDatabase db) {
        String staleChildrenQuery =
                "SELECT resourceURI "
                        + "FROM resource_info "
                        + "LEFT JOIN resource_container ON resource_info.resourceURI=resource_container.child_id "
                        + "LEFT JOIN resource_share ON resource_info.resourceURI=resource_share.resource_id "
                        + "WHERE resource_container.parent_id IS NULL "
                        + "AND resource_info.resourceType NOT LIKE \"" + ResourceType.ALIASCONTAINER.getValue().toLowerCase() + "\" "
                        + "AND resource_share.resource_share_id IS NULL";

        int count = 0;
        int cycle = 0;

        int deleted;
        // Runs until a pass deletes nothing. With foreign keys on, deleting an orphaned folder
        // cascades away its resource_container rows, which orphans its children for the next pass.
        // Example: orphan A contains B. Pass 0 deletes A and its link row, pass 1 deletes B, pass
        // 2 deletes 0, and the method returns 2.
        do {
            String whereClause = "resourceURI IN ( " + staleChildrenQuery + " )";

            deleted = db.delete("resource_info", whereClause, null);

            if (deleted > 0) {
                Timber.d("Cleaning up stale children. Pass " + cycle + ": deleted " + deleted);
            }

            cycle++;
            count += deleted;
        } while (deleted > 0);
        return count;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

        Timber.w("Upgrading database from version " + oldVersion + " to " + newVersion);

        // Schemas older than 40 are discarded, including the legacy shares table, and rebuilt
        // empty at the current schema. The later steps still run afterwards: their column checks
        // find the columns already present, but the version-42 step drops and recreates
        // resource_share again.
        if (oldVersion < 40) {
            db.execSQL("DROP TABLE IF EXISTS resource_info");
            db.execSQL("DROP TABLE IF EXISTS resource_container");
            db.execSQL("DROP TABLE IF EXISTS resource_meta");
            db.execSQL("DROP TABLE IF EXISTS " + LEGACY_SHARE_TABLE);
            db.execSQL("DROP TABLE IF EXISTS userinfo_aliases");
            db.execSQL("DROP TABLE IF EXISTS userinfo_limts");
            db.execSQL("DROP TABLE IF EXISTS userinfo_quotas");
            db.execSQL("DROP TABLE IF EXISTS userinfo_account");
            db.execSQL("DROP TABLE IF EXISTS userinfo_settings");
            db.execSQL("DROP TABLE IF EXISTS resource_exif");
            db.execSQL("DROP TABLE IF EXISTS resource_share");
            onCreate(db);
        }

        if (oldVersion < 41) {
            // ALTER TABLE ADD COLUMN fails if the column exists, so every add is guarded with
            // columnDoesNotExist. This keeps a step harmless when the schema already has the
            // column.
            if (columnDoesNotExist(db, "resource_share", "notificationsEnabled")) {
                db.execSQL("ALTER TABLE resource_share ADD COLUMN notificationsEnabled SHORTINT NOT NULL DEFAULT 1");
            }
        }

        if (oldVersion < 42) {
            // resource_share is rebuilt instead of altered, so existing share rows are lost. ETags
            // are then blanked on file, container and root rows.
            db.execSQL("DROP TABLE IF EXISTS resource_share");
            createResourceShareTable(db);
            resetHeaderEtagsOfResources(db);
        }

        if (oldVersion < 43) {
            if (columnDoesNotExist(db, "resource_info", "malware")) {
                db.execSQL("ALTER TABLE resource_info ADD COLUMN malware TEXT;");
                resetHeaderEtagsOfResources(db);
            }
        }

        if (oldVersion < 44) {
            if (columnDoesNotExist(db, "resource_info", "isMomentsFolder")) {
                db.execSQL("ALTER TABLE resource_info ADD COLUMN isMomentsFolder INT NOT NULL DEFAULT 0");
                resetHeaderEtagsOfResources(db);
            }
        }

        if (oldVersion < 45) {
            if (columnDoesNotExist(db, "resource_info", "creationMode")) {
                db.execSQL("ALTER TABLE resource_info ADD COLUMN creationMode TEXT;");
            }

            if (columnDoesNotExist(db, "resource_info", "albumExpirationMillis")) {
                db.execSQL("ALTER TABLE resource_info ADD COLUMN albumExpirationMillis BIGINTEGER;");
            }
        }

        if (oldVersion < 46) {
            if (columnDoesNotExist(db, "resource_info", "displayThumbnailURI")) {
                db.execSQL("ALTER TABLE resource_info ADD COLUMN displayThumbnailURI TEXT;");
            }
        }
    }

    private boolean columnDoesNotExist(final SQLiteDatabase db, final String tableName, final String columnName) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        boolean exists = false;
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (cursor.getString(1).equals(columnName)) {
                        exists = true;
                    }
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return !exists;
    }

    /**
     * Sets headerETag and contentETag to empty strings on every container or file row and on the
     * row whose URI is the root alias. The root URI is bound through the ? placeholder, while the
     * type values are inserted as literals.
     */
    private void resetHeaderEtagsOfResources(final SQLiteDatabase db) {
        String root = SmartDriveCommunicator.aliases.getRoot();
        String sqlStatement = "UPDATE resource_info SET headerETag = '', contentETag = '' "
                + "WHERE resourceType = '" + ResourceType.CONTAINER.getValue() + "' "
                + "OR resourceType = '" + ResourceType.FILE.getValue() + "' "
                + "OR resourceURI = ?";
        db.execSQL(sqlStatement, new Object[]{root});
    }

    /**
     * CAUTION: deletes all rows from all tables of this database.
     * @param db database to call this function on
     */
    public void deleteEverythingFromAllTables(final SQLiteDatabase db) {
        db.delete("resource_info", null, null);
        db.delete("resource_container", null, null);
        db.delete("resource_meta", null, null);
        db.delete("resource_exif", null, null);
        db.delete("resource_share", null, null);
        db.delete("userinfo_aliases", null, null);
        db.delete("userinfo_limts", null, null);
        db.delete("userinfo_quotas", null, null);
        db.delete("userinfo_account", null, null);
        db.delete("userinfo_settings", null, null);
    }

    public static boolean deleteDatabase(final Context context, final AccountId accountId) {
        // Removes the whole database file for the account and returns Context.deleteDatabase's
        // result. This is independent of any helper still held in the static map.
        return context.deleteDatabase(getDatabaseName(accountId));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
            purgeStaleChildren(db);
        }
    }

    /**
     * Removes this account's entry and closes the helper the map held for it, which is the one
     * getInstance returned. The next getInstance call for the account creates a new helper.
     */
    public void release() {
        SQLiteOpenHelper dbHelperInstance = mUsernameToDbHelperInstance.remove(accountId);
        if (dbHelperInstance != null) {
            dbHelperInstance.close();
        }
    }

    public static void releaseAllInstances() {
        // ConcurrentHashMap iterators are weakly consistent, so removing entries during iteration
        // cannot throw ConcurrentModificationException. Each entry is removed before its helper is
        // closed, so getInstance does not return a helper after it has been closed here.
        Iterator<Map.Entry<AccountId, RestFSDatabaseHelper>> it = mUsernameToDbHelperInstance.entrySet().iterator();
        while (it.hasNext()) {
            SQLiteOpenHelper dbHelperInstance = it.next().getValue();
            it.remove();
            if (dbHelperInstance != null) {
                dbHelperInstance.close();
            }
        }
    }
}
