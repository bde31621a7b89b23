/*
 * Keeps one SQLiteOpenHelper per account, each with its own database file, and defines the tables:
 * resource_info rows, resource_container parent-child links, per-resource meta URIs, EXIF tags and
 * the userinfo tables. onCreate builds the full schema and onUpgrade migrates older versions step
 * by step. On every writable open, onOpen turns on foreign keys and then repeatedly deletes
 * resources that no container links to. release and releaseAllInstances remove helpers from the
 * shared map and close them, so the next getInstance for that account builds a new helper.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

@SuppressLint("LogNotTimber")
public class RestFSDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Private map to store instances of the RestFSDatabaseHelper for all possible smart drive
     * accounts.
     */
    private static final Map<AccountId, RestFSDatabaseHelper> mUsernameToDbHelperInstance =
            new ConcurrentHashMap<>();

    /**
     * Provides for the specified {@code context} the single default instance of {@link RestFSDatabaseHelper}.
     */
    public static RestFSDatabaseHelper getInstance(Context context, AccountId accountId) {
        // The concurrent map's computeIfAbsent is atomic, so two threads never create two helpers
        // for the same account.
        return mUsernameToDbHelperInstance.computeIfAbsent(accountId, id -> new RestFSDatabaseHelper(context, id));
    }

    /**
     * Current schema version of the database.
     */
    private static final int DATABASE_VERSION = 34;

    /**
     * Current versions never create this table; upgrades use the name only to drop it.
     */
    private static final String LEGACY_SHARE_TABLE = "shares";

    /**
     * Each account gets its own file, named as the account value followed by "_resources.db".
     * deleteDatabase uses this same name, so the two always point at one file.
     */
    public static String getDatabaseName(AccountId accountId) {
        return accountId.getValue() + "_resources" + ".db";
    }

    /**
     * The key of this helper's entry in the shared map; release removes the entry under this key.
     */
    final private AccountId accountId;

    /**
     * Instances are meant to come through getInstance. A helper built directly is not in the map,
     * and its release would remove and close whatever helper the map holds for that account.
     */
    protected RestFSDatabaseHelper(Context context, AccountId accountId) {
        super(context, getDatabaseName(accountId), null, DATABASE_VERSION);
        this.accountId = accountId;
    }

    /*
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds every table at the current schema, including the columns later versions add with
        // ALTER TABLE. This is why onUpgrade runs those ALTER steps only for versions 17 and up.
        createResourceTable(db);
        createResourceContainerTable(db);
        createResourceMetaTable(db);
        createAliasesTable(db);
        createLimitsTable(db);
        createQuotasTable(db);
        createAccountTable(db);
        createResourceExifTable(db);
    }

    private void createAccountTable(SQLiteDatabase db) {
        db.execSQL(""
                + "CREATE TABLE userinfo_account ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "language TEXT,"
                + "osServiceId INTEGER,"
                + "systemVersion INTEGER,"
                + "schemaVersion INTEGER,"
                + "lastAccessMillis INTEGER"
                + ");");
    }

    private void createQuotasTable(SQLiteDatabase db) {
        // Each quota name may appear only once; a second plain insert with the same name fails on
        // the UNIQUE constraint.
        db.execSQL(""
                + "CREATE TABLE userinfo_quotas ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "quota TEXT NOT NULL UNIQUE, "
                + "current BIGINTEGER DEFAULT 0,"
                + "max BIGINTEGER DEFAULT -1"
                + ");");
    }

    private void createLimitsTable(SQLiteDatabase db) {
        // The table name is spelled userinfo_limts here and in every drop and delete below, so
        // queries must use that exact spelling. Every column has a default, so a row inserted
        // without values still has all columns filled.
        db.execSQL(""
                + "CREATE TABLE userinfo_limts ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "fileSize BIGINTEGER DEFAULT 2147483648,"
                + "resourcesPerContainer BIGINTEGER DEFAULT 3000,"
                + "maxGuestsPerRequest BIGINTEGER DEFAULT 30,"
                + "pathLength BIGINTEGER DEFAULT 250"
                + ");");
    }

    private void createAliasesTable(SQLiteDatabase db) {
        // Alias keys are unique, so a key maps to at most one resource string.
        db.execSQL(""
                + "CREATE TABLE userinfo_aliases ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "key TEXT NOT NULL UNIQUE,"
                + "resource TEXT"
                + ");");
    }

    private void createResourceMetaTable(SQLiteDatabase db) {
        // Holds at most one meta row per resource. While foreign keys are on, the cascades remove
        // the row when its resource_info row is deleted and follow a change to its resourceURI.
        db.execSQL(""
                + "CREATE TABLE resource_meta ("
                + "resource_meta_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "resource_id TEXT UNIQUE NOT NULL, "
                + "downloadURI TEXT,"
                + "uploadURI TEXT,"
                + "thumbnailURI TEXT,"
                + "FOREIGN KEY(resource_id) REFERENCES resource_info (resourceURI) ON DELETE CASCADE ON UPDATE CASCADE"
                + ");");
    }

    private void createResourceContainerTable(SQLiteDatabase db) {
        // Each row links a child to a parent by resourceURI. The UNIQUE pair blocks duplicate
        // links, and the cascades drop a link when either end is deleted. A resource that appears
        // in no row as child_id is what purgeStaleChildren counts as stale.
        db.execSQL(""
                + "CREATE TABLE resource_container ("
                + "resource_container_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "child_id BIGINTEGER DEFAULT (strftime('%s','now')*1000),"
                + "parent_id TEXT, UNIQUE ("
                + "parent_id , "
                + "child_id),"
                + "FOREIGN KEY(child_id) REFERENCES resource_info(resourceURI) ON DELETE CASCADE ON UPDATE CASCADE,"
                + "FOREIGN KEY(parent_id) REFERENCES resource_info(resourceURI) ON DELETE CASCADE ON UPDATE CASCADE"
                + ");");
    }

    private void createResourceExifTable(SQLiteDatabase db) {
        // ON CONFLICT REPLACE on the (resource_id, exif_tag_hex) pair means that inserting a tag a
        // resource already has overwrites its value instead of failing.
        db.execSQL(""
                + "CREATE TABLE resource_exif ("
                + "resource_exif_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "resource_id TEXT NOT NULL, "
                + "exif_tag_hex TEXT NOT NULL, "
                + "exif_value TEXT, "
                + "UNIQUE("
                + "resource_id , "
                + "exif_tag_hex"
                + ") ON CONFLICT REPLACE, "
                + "FOREIGN KEY(resource_id) REFERENCES " +
                "resource_info(resourceURI) ON DELETE CASCADE ON UPDATE CASCADE"
                + ");");
    }

    private void createResourceTable(SQLiteDatabase db) {
        // The columns match ResponseResourceInfo's @Column names, plus name_normalized,
        // synced_etag, sort_order, display_mode, headerETag and mimetype, which that class does
        // not map. SQLite reads resourceURI's "TEXT KEY" as its type name, so UNIQUE is what lets
        // the other tables reference the column as a foreign key parent.
        db.execSQL(""
                + "CREATE TABLE resource_info ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "creationMillis BIGINTEGER DEFAULT (strftime('%s','now')*1000),"
                + "contentETag TEXT,"
                + "metaETag TEXT,"
                + "modificationMillis BIGINTEGER DEFAULT (strftime('%s','now')*1000),"
                + "name TEXT,"
                + "name_normalized TEXT,"
                + "resourceURI TEXT KEY UNIQUE,"
                + "resourceType TEXT,"
                + "size BIGINTEGER,"
                + "version INTEGER,"
                + "synced_etag TEXT,"//this is the version string on the downloaded file
                + "keep_offline SHORTINT DEFAULT 0," //0 if not marked for keep offline
                + "sort_order TEXT,"
                + "display_mode INTEGER,"
                + "headerETag TEXT,"
                + "mimetype TEXT"
                + ");");
    }

    /**
     * Deletes every resource_info row that no resource_container row names as a child, except
     * alias containers, and returns the total deleted. The pass repeats until nothing is deleted,
     * because with foreign keys on, deleting a parent cascades away its link rows, which makes its
     * children stale in turn. Example: an unlinked folder A with child B gives pass 0 deleting A,
     * pass 1 deleting B, and pass 2 deleting nothing, which returns 2.
     */
    protected int purgeStaleChildren(SQLiteDatabase db) {
        // LIKE compares ASCII without regard to case in SQLite, so any spelling of the alias
        // container type is kept. A NULL resourceType makes NOT LIKE yield NULL, so such rows are
        // kept as well.
        String staleChildrenResourcesSelectString =
                "SELECT "
                        + "resourceURI"
                        + " FROM "
                        + "resource_info"
                        + " LEFT JOIN "
                        + "resource_container"
                        + " ON resource_info.resourceURI"
                        + " = resource_container.child_id"
                        + " WHERE resource_container.parent_id IS NULL"
                        + " AND resource_info.resourceType"
                        + " NOT LIKE \"" + ResourceType.ALIASCONTAINER.getValue().toLowerCase() + "\"";

        // Counts passes only for the log line.
        int cleanupPass = 0;
        int deletionCount;
        int totalDeletionCount = 0;
        do {
            deletionCount = db.delete("resource_info",
                    "resourceURI IN ( " + staleChildrenResourcesSelectString + " )",
                    null);
            if (deletionCount > 0) {
                Timber.d("Cleaning up stale children. Pass " + cleanupPass + ": deleted " + deletionCount);
            }
            cleanupPass++;
            totalDeletionCount += deletionCount;
        } while (deletionCount > 0);
        return totalDeletionCount;
    }

    /*
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.w("Upgrading database from version " + oldVersion + " to " + newVersion);

        // Versions below 17 are not migrated. Every table, including the legacy shares table, is
        // dropped and rebuilt at the current schema, which discards all cached data.
        if (oldVersion < 17) {
            db.execSQL("DROP TABLE IF EXISTS resource_info");
            db.execSQL("DROP TABLE IF EXISTS resource_container");
            db.execSQL("DROP TABLE IF EXISTS resource_meta");
            db.execSQL("DROP TABLE IF EXISTS " + LEGACY_SHARE_TABLE);
            db.execSQL("DROP TABLE IF EXISTS userinfo_aliases");
            db.execSQL("DROP TABLE IF EXISTS userinfo_limts");
            db.execSQL("DROP TABLE IF EXISTS userinfo_quotas");
            db.execSQL("DROP TABLE IF EXISTS userinfo_account");
            db.execSQL("DROP TABLE IF EXISTS resource_exif");
            onCreate(db);
        }

        // The migrations run in order and each one applies to every older version, so upgrading
        // from 20 adds headerETag, sort_order, display_mode and mimetype in one go. Versions below
        // 17 were just rebuilt by onCreate with every column, so ranges starting at 17 skip them
        // and avoid adding a duplicate column.
        if (oldVersion >= 17 && oldVersion < 28) {
            db.execSQL("ALTER TABLE resource_info ADD COLUMN headerETag TEXT ");
        }

        // For versions 17 to 28 this removes the legacy table; for older ones it was already
        // dropped above, and IF EXISTS makes the repeat harmless.
        if (oldVersion < 29) {
            db.execSQL("DROP TABLE IF EXISTS " + LEGACY_SHARE_TABLE);
        }

        if (oldVersion >= 17 && oldVersion < 31) {
            db.execSQL("ALTER TABLE resource_info ADD COLUMN sort_order TEXT ");
        }

        if (oldVersion >= 17 && oldVersion < 32) {
            db.execSQL("ALTER TABLE resource_info ADD COLUMN display_mode INTEGER ");
        }

        // Rebuilds the EXIF table empty for every version below 33, so stored EXIF rows are lost.
        // Below 17 it drops the empty table that onCreate just made.
        if(oldVersion < 33) {
            db.execSQL("DROP TABLE IF EXISTS resource_exif");
            createResourceExifTable(db);
        }

        // Adds the column, then blanks the header and content ETags through resetHeaderEtags.
        // Versions below 17 skip this step because their rows were all just discarded.
        if(oldVersion >= 17 && oldVersion < 34){
            db.execSQL("ALTER TABLE resource_info ADD COLUMN mimetype TEXT ");
            resetHeaderEtags(db);
        }
    }

    /**
     * Sets headerETag and contentETag to empty strings on rows whose resourceType is exactly the
     * CONTAINER or FILE value, or whose resourceURI equals the root of the communicator's aliases.
     * Unlike the LIKE in purgeStaleChildren, "=" here uses SQLite's default binary collation, so
     * the type must match in case. The root is bound as a parameter, not concatenated into the
     * SQL.
     */
    private void resetHeaderEtags(final SQLiteDatabase db){
        String root = "";
        Userinfo.Aliases aliases = SmartDriveCommunicator.getAliases();
        if(aliases != null){
            root = aliases.getRoot();
        }

        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ").append("resource_info");
        builder.append(" SET ").append("headerETag");
        builder.append(" = '', ").append("contentETag").append(" = ''");
        builder.append(" WHERE ").append("resourceType").append(" = '").append(ResourceType.CONTAINER.getValue()).append("'");
        builder.append(" OR ").append("resourceType").append(" = '").append(ResourceType.FILE.getValue()).append("'");
        builder.append(" OR ").append("resourceURI").append(" = ?");
        db.execSQL(builder.toString(), new Object[]{root});
    }

    /**
     * Empties the seven tables named here but not resource_exif. While foreign keys are on,
     * deleting the resource_info rows first already cascades into the EXIF, meta and container
     * rows that reference them.
     */
    public void deleteEverythingFromAllTables(SQLiteDatabase db) {
        db.delete("resource_info", null, null);
        db.delete("resource_container", null, null);
        db.delete("resource_meta", null, null);
        db.delete("userinfo_aliases", null, null);
        db.delete("userinfo_limts", null, null);
        db.delete("userinfo_quotas", null, null);
        db.delete("userinfo_account", null, null);
    }

    /**
     * Deletes the file under the name getDatabaseName builds. The helper cached in the map for
     * this account stays in place; release removes and closes it.
     */
    public static boolean deleteDatabase(Context context, AccountId accountId) {
        return context.deleteDatabase(getDatabaseName(accountId));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Foreign keys are a per-connection setting in SQLite, so they are turned on at each open,
        // and before the purge, whose passes depend on the cascades. A read-only handle skips both
        // steps, since the purge's deletes cannot run on it.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
            purgeStaleChildren(db);
        }
    }

    /**
     * Removes this account's entry and closes the helper that entry held. A second call finds
     * nothing to remove and does nothing.
     */
    public void release() {
        RestFSDatabaseHelper removedInstance = mUsernameToDbHelperInstance.remove(accountId);
        if (removedInstance != null) {
            removedInstance.close();
        }
    }

    /**
     * Removes each entry through the iterator, which ConcurrentHashMap allows during iteration,
     * then closes its helper; the map ends up without the entries it held.
     */
    public static void releaseAllInstances() {
        Iterator<Map.Entry<AccountId, RestFSDatabaseHelper>> it = mUsernameToDbHelperInstance.entrySet().iterator();
        while (it.hasNext()) {
            RestFSDatabaseHelper instance = it.next().getValue();
            it.remove();
            if (instance != null) {
                instance.close();
            }
        }
    }
}
