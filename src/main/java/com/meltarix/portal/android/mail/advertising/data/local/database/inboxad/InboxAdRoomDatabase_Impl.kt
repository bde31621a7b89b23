/*
 * Defines the Room database that holds the mail app's locally cached advertising data. There are
 * seven tables: inbox ads, endless inbox ads, banner ads, smart header ads, the images of the two
 * inbox ad kinds, and per-folder ad positioning. When Room opens the file, the open delegate does
 * three jobs. It creates every table and index on a fresh file, turns on foreign keys and
 * invalidation tracking on each open, and checks every existing table against the expected
 * columns, keys and indices. Seven DAO implementations are built lazily on first request and share
 * this database instance. Further members report the table list to the invalidation tracker and to
 * table clearing, report each DAO's converter needs, and declare that no automatic migrations
 * exist.
 */
package com.meltarix.portal.android.mail.advertising.data.local.database.inboxad

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao_Impl
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao_Impl
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao_Impl
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao_Impl
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao_Impl
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao_Impl
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete database class returned by Room's builder for InboxAdRoomDatabase. Its table list
 * appears in four places that must stay in step: createAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables.
 */
@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
class InboxAdRoomDatabase_Impl : InboxAdRoomDatabase() {
    /**
     * Each DAO field uses Kotlin's lazy delegate, which is synchronized by default. The
     * implementation is constructed once, on the first call to its accessor, and every later call
     * returns the same object. Each one receives this database so its queries run through the
     * database's connections.
     */
    private val _inboxAdDao by lazy {
        InboxAdDao_Impl(this)
    }

    private val _inboxAdImageDao by lazy {
        InboxAdImageDao_Impl(this)
    }

    private val _bannerAdDao by lazy {
        BannerAdDao_Impl(this)
    }

    private val _inboxAdPositioningDao by lazy {
        InboxAdPositioningDao_Impl(this)
    }

    private val _endlessInboxAdDao by lazy {
        EndlessInboxAdDao_Impl(this)
    }

    private val _endlessInboxAdImageDao by lazy {
        EndlessInboxAdImageDao_Impl(this)
    }

    /**
     * The smart header DAO is held the same way as the others, so callers that never touch smart
     * header ads never construct it.
     */
    private val _smartHeaderAdDao by lazy {
        SmartHeaderAdDao_Impl(this)
    }

    /**
     * Builds the delegate Room consults while opening the database file: it creates tables on a
     * fresh file, runs hooks around migration and on open, and validates the schema of an existing
     * file.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version handed to Room. The first hash string must
        // equal the value written into room_master_table by createAllTables, because Room compares
        // the stored value with the delegate's to decide whether the file matches this schema.
        val _openDelegate = object : RoomOpenDelegate(29, "e7f96873729f611fde0351189e4f81cd", "8fe514b94d6a1fc4651c3f359b3b94b9") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Holds the regular inbox ads, one row per ad with an auto-incremented adId. Every
                // column is NOT NULL, so DAOs must supply a value, even an empty string, for each
                // tracking URL, targeting text and payload field.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `inboxaddata` (`adId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `position` INTEGER NOT NULL, `sender` TEXT NOT NULL, `subject` TEXT NOT NULL, `preview` TEXT NOT NULL, `promotext` TEXT NOT NULL, `messageType` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `optoutUrl` TEXT NOT NULL, `targeting` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `avatarIconUrl` TEXT NOT NULL, `deleteTrackingUrl` TEXT NOT NULL, `displayTrackingUrl` TEXT NOT NULL, `clickTrackingUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `idDeleted` INTEGER NOT NULL, `accountUuid` TEXT NOT NULL, `lastTracked` INTEGER NOT NULL, `isFallback` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `insertTimestamp` INTEGER NOT NULL, `campaignId` TEXT NOT NULL, `bannerId` TEXT NOT NULL, `folderType` TEXT NOT NULL, `closeButtonDelay` INTEGER NOT NULL, `showVisuals` INTEGER NOT NULL, `pgaAspectRatio` REAL NOT NULL, `parentAdUuid` TEXT NOT NULL, `ppid` TEXT NOT NULL, `metaBidPayload` TEXT NOT NULL)")
                // The unique composite index keeps a single ad per slot. Take two rows that both
                // have position 3, the same accountUuid, isFallback 0 and the same folderType: the
                // second insert violates the constraint. If the second row has isFallback 1
                // instead, the index accepts it, so a fallback ad and a regular ad can occupy the
                // same slot.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inboxaddata_position_accountUuid_isFallback_folderType` ON `inboxaddata` (`position`, `accountUuid`, `isFallback`, `folderType`)")
                // A uuid can appear in only one row of inboxaddata, so inserting an ad whose uuid
                // is already stored hits a constraint conflict.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inboxaddata_uuid` ON `inboxaddata` (`uuid`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `inboxadimages` (`imageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `clickUrl` TEXT NOT NULL, `measurePoints` TEXT NOT NULL, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`adId`) REFERENCES `inboxaddata`(`adId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // A non-unique index on the foreign key column, so lookups of images by ad, and
                // the cascade checks on ad deletion, do not scan the whole image table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_inboxadimages_adId` ON `inboxadimages` (`adId`)")
                // Banner ads store their content and sizes as text. Unlike the inbox ad tables,
                // targeting, displayTrackingUrl and clickTrackingUrl may be NULL here, so readers
                // must handle absent values for those three.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `banneraddata` (`adId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `adType` TEXT NOT NULL, `folderType` TEXT NOT NULL, `sizes` TEXT NOT NULL, `content` TEXT NOT NULL, `ppid` TEXT NOT NULL, `targeting` TEXT, `displayTrackingUrl` TEXT, `clickTrackingUrl` TEXT, `accountUuid` TEXT NOT NULL, `isFallback` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `insertTimestamp` INTEGER NOT NULL, `parentAdUuid` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `bannerId` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL)")
                // As with inbox ads, the uuid must be unique across banner rows.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_banneraddata_uuid` ON `banneraddata` (`uuid`)")
                // Positioning settings are keyed by folder and account together, so each account
                // has at most one row per folder. staticPositions and deletedPositions are text
                // columns, and intervalPosition is nullable.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `inboxadpositioningdata` (`folder` TEXT NOT NULL, `accountUuid` TEXT NOT NULL, `staticPositions` TEXT NOT NULL, `intervalPosition` INTEGER, `deletedPositions` TEXT NOT NULL, PRIMARY KEY(`folder`, `accountUuid`))")
                // Endless inbox ads carry the same columns as inboxaddata, with position placed
                // later in the column list. There is no unique index over position, account,
                // fallback and folder here, so several endless ads may share a position value.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `endlessinboxaddata` (`adId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `sender` TEXT NOT NULL, `subject` TEXT NOT NULL, `preview` TEXT NOT NULL, `promotext` TEXT NOT NULL, `messageType` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `optoutUrl` TEXT NOT NULL, `targeting` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `avatarIconUrl` TEXT NOT NULL, `deleteTrackingUrl` TEXT NOT NULL, `displayTrackingUrl` TEXT NOT NULL, `clickTrackingUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `idDeleted` INTEGER NOT NULL, `accountUuid` TEXT NOT NULL, `lastTracked` INTEGER NOT NULL, `isFallback` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `insertTimestamp` INTEGER NOT NULL, `campaignId` TEXT NOT NULL, `bannerId` TEXT NOT NULL, `folderType` TEXT NOT NULL, `closeButtonDelay` INTEGER NOT NULL, `showVisuals` INTEGER NOT NULL, `pgaAspectRatio` REAL NOT NULL, `parentAdUuid` TEXT NOT NULL, `ppid` TEXT NOT NULL, `position` INTEGER NOT NULL, `metaBidPayload` TEXT NOT NULL)")
                // The uuid is the only uniqueness rule on endless inbox ads.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_endlessinboxaddata_uuid` ON `endlessinboxaddata` (`uuid`)")
                // Mirrors inboxadimages, but the foreign key targets endlessinboxaddata. Deleting
                // an endless ad therefore cascades only to this table, never to the regular image
                // table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `endlessinboxadimages` (`imageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `clickUrl` TEXT NOT NULL, `measurePoints` TEXT NOT NULL, `width` INTEGER, `height` INTEGER, FOREIGN KEY(`adId`) REFERENCES `endlessinboxaddata`(`adId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexes the foreign key column for the same reason as index_inboxadimages_adId.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_endlessinboxadimages_adId` ON `endlessinboxadimages` (`adId`)")
                // Smart header ads have no uuid and are identified by mailSenderId. openInApp is
                // the only column in the schema with a SQL default, so an insert that omits it
                // stores 1.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smartheaderaddata` (`adId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mailSenderId` TEXT NOT NULL, `sender` TEXT NOT NULL, `subject` TEXT NOT NULL, `preview` TEXT NOT NULL, `promotext` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `optoutUrl` TEXT NOT NULL, `targeting` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `avatarIconUrl` TEXT NOT NULL, `deleteTrackingUrl` TEXT NOT NULL, `displayTrackingUrl` TEXT NOT NULL, `clickTrackingUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `lastTracked` INTEGER NOT NULL, `insertTimestamp` INTEGER NOT NULL, `campaignId` TEXT NOT NULL, `bannerId` TEXT NOT NULL, `closeButtonDelay` INTEGER NOT NULL, `pgaAspectRatio` REAL NOT NULL, `openInApp` INTEGER NOT NULL DEFAULT 1)")
                // Allows one smart header ad per mailSenderId; a second row for the same sender
                // conflicts.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_smartheaderaddata_mailSenderId` ON `smartheaderaddata` (`mailSenderId`)")
                // Room's bookkeeping table, created alongside the entity tables on a fresh file.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row with id 42. Re-running creation overwrites
                // the stored hash instead of adding a second row. The value written must equal the
                // first hash given to the delegate.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7f96873729f611fde0351189e4f81cd')")
            }

            // Drops the seven entity tables and leaves room_master_table in place. IF EXISTS lets
            // this run on a partially built file without failing on missing tables.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `inboxaddata`")
                connection.execSQL("DROP TABLE IF EXISTS `inboxadimages`")
                connection.execSQL("DROP TABLE IF EXISTS `banneraddata`")
                connection.execSQL("DROP TABLE IF EXISTS `inboxadpositioningdata`")
                connection.execSQL("DROP TABLE IF EXISTS `endlessinboxaddata`")
                connection.execSQL("DROP TABLE IF EXISTS `endlessinboxadimages`")
                connection.execSQL("DROP TABLE IF EXISTS `smartheaderaddata`")
            }

            // Intentionally empty: no rows or extra objects are added after the tables are first
            // created.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Runs each time the database is opened, after creation or migration. Both steps apply
            // per connection state, which is why they are here and not in createAllTables.
            override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Registers the tracked tables with this connection so that writes to any of the
                // seven tables notify observers built on the InvalidationTracker.
                internalInitInvalidationTracker(connection)
            }

            // Called before any migration runs. It removes full-text-search sync triggers through
            // Room's helper so they cannot interfere with table changes made during the migration.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing extra runs after a migration; the schema check in onValidateSchema follows.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks each table in turn by building the TableInfo this code expects and comparing
            // it with what TableInfo.read finds in the file. It returns a failed result at the
            // first mismatching table, so later tables are not checked once one fails. If all
            // seven match, it returns a passing result with a null message.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each Column entry gives, in order, the column name, its SQL type, whether it is
                // NOT NULL, its position in the primary key (0 when not part of it), its default
                // value text or null, and a marker that the column comes from the entity. Entries
                // are keyed by name, so the order of puts does not affect the comparison.
                val _columnsInboxadData = mutableMapOf<String, TableInfo.Column>()
                // Primary key position 1 marks adId as the sole primary key column. The other
                // columns use 0.
                _columnsInboxadData.put("adId", TableInfo.Column("adId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("sender", TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("preview", TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("promotext", TableInfo.Column("promotext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("messageType", TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("contentUrl", TableInfo.Column("contentUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("optoutUrl", TableInfo.Column("optoutUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("targeting", TableInfo.Column("targeting", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("expiresAt", TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("avatarIconUrl", TableInfo.Column("avatarIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("deleteTrackingUrl", TableInfo.Column("deleteTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("displayTrackingUrl", TableInfo.Column("displayTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("clickTrackingUrl", TableInfo.Column("clickTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("idDeleted", TableInfo.Column("idDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("accountUuid", TableInfo.Column("accountUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("lastTracked", TableInfo.Column("lastTracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("isFallback", TableInfo.Column("isFallback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("insertTimestamp", TableInfo.Column("insertTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("campaignId", TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("folderType", TableInfo.Column("folderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("closeButtonDelay", TableInfo.Column("closeButtonDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("showVisuals", TableInfo.Column("showVisuals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("pgaAspectRatio", TableInfo.Column("pgaAspectRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("parentAdUuid", TableInfo.Column("parentAdUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("ppid", TableInfo.Column("ppid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadData.put("metaBidPayload", TableInfo.Column("metaBidPayload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // An empty set means the table is expected to have no foreign keys. An existing
                // table that carried one would fail the comparison.
                val _foreignKeysInboxadData = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesInboxadData = mutableSetOf<TableInfo.Index>()
                // Each Index entry lists its name, whether it is unique, its columns in order and
                // their sort directions. Both indices created for inboxaddata must be present and
                // unique.
                _indicesInboxadData.add(TableInfo.Index("index_inboxaddata_position_accountUuid_isFallback_folderType", true, listOf("position", "accountUuid", "isFallback", "folderType"), listOf("ASC", "ASC", "ASC", "ASC")))
                _indicesInboxadData.add(TableInfo.Index("index_inboxaddata_uuid", true, listOf("uuid"), listOf("ASC")))
                val _infoInboxadData = TableInfo("inboxaddata", _columnsInboxadData, _foreignKeysInboxadData, _indicesInboxadData)
                // Reads the live table's columns, foreign keys and indices from the open
                // connection.
                val _existingInboxadData = TableInfo.read(connection, "inboxaddata")
                // TableInfo equality compares the table name, columns, foreign keys and indices.
                // Any drift fails validation, such as a column whose nullability differs or an
                // index that is missing.
                if (!_infoInboxadData.equals(_existingInboxadData)) {
                    // The message names the table and its entity class and prints the expected and
                    // found descriptions, so a mismatch report shows exactly which part diverged.
                    return RoomOpenDelegate.ValidationResult(false, "inboxaddata(com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData).\n Expected:\n" + _infoInboxadData + "\n" + " Found:\n" + _existingInboxadData)
                }
                // Expected shape of inboxadimages, matching its CREATE statement in
                // createAllTables.
                val _columnsInboxadimages = mutableMapOf<String, TableInfo.Column>()
                _columnsInboxadimages.put("imageId", TableInfo.Column("imageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadimages.put("adId", TableInfo.Column("adId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadimages.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadimages.put("clickUrl", TableInfo.Column("clickUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadimages.put("measurePoints", TableInfo.Column("measurePoints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // width and height are the only columns with notNull false, mirroring the nullable
                // INTEGER columns in the CREATE statement.
                _columnsInboxadimages.put("width", TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadimages.put("height", TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysInboxadimages = mutableSetOf<TableInfo.ForeignKey>()
                // ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns. The CASCADE delete
                // rule must therefore be present in the live table for validation to pass.
                _foreignKeysInboxadimages.add(TableInfo.ForeignKey("inboxaddata", "CASCADE", "NO ACTION", listOf("adId"), listOf("adId")))
                val _indicesInboxadimages = mutableSetOf<TableInfo.Index>()
                // false marks this index as non-unique, since one ad can own many images.
                _indicesInboxadimages.add(TableInfo.Index("index_inboxadimages_adId", false, listOf("adId"), listOf("ASC")))
                val _infoInboxadimages = TableInfo("inboxadimages", _columnsInboxadimages, _foreignKeysInboxadimages, _indicesInboxadimages)
                val _existingInboxadimages = TableInfo.read(connection, "inboxadimages")
                if (!_infoInboxadimages.equals(_existingInboxadimages)) {
                    return RoomOpenDelegate.ValidationResult(false, "inboxadimages(com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity).\n Expected:\n" + _infoInboxadimages + "\n" + " Found:\n" + _existingInboxadimages)
                }
                // Expected shape of banneraddata. Its three nullable columns must stay nullable in
                // the file.
                val _columnsBanneraddata = mutableMapOf<String, TableInfo.Column>()
                _columnsBanneraddata.put("adId", TableInfo.Column("adId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("adType", TableInfo.Column("adType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("folderType", TableInfo.Column("folderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("sizes", TableInfo.Column("sizes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("ppid", TableInfo.Column("ppid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // targeting is nullable for banners, while in the inbox, endless and smart header
                // tables it is NOT NULL.
                _columnsBanneraddata.put("targeting", TableInfo.Column("targeting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("displayTrackingUrl", TableInfo.Column("displayTrackingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("clickTrackingUrl", TableInfo.Column("clickTrackingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("accountUuid", TableInfo.Column("accountUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("isFallback", TableInfo.Column("isFallback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("insertTimestamp", TableInfo.Column("insertTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("parentAdUuid", TableInfo.Column("parentAdUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("campaignId", TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsBanneraddata.put("expiresAt", TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBanneraddata = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesBanneraddata = mutableSetOf<TableInfo.Index>()
                _indicesBanneraddata.add(TableInfo.Index("index_banneraddata_uuid", true, listOf("uuid"), listOf("ASC")))
                val _infoBanneraddata = TableInfo("banneraddata", _columnsBanneraddata, _foreignKeysBanneraddata, _indicesBanneraddata)
                val _existingBanneraddata = TableInfo.read(connection, "banneraddata")
                if (!_infoBanneraddata.equals(_existingBanneraddata)) {
                    return RoomOpenDelegate.ValidationResult(false, "banneraddata(com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData).\n Expected:\n" + _infoBanneraddata + "\n" + " Found:\n" + _existingBanneraddata)
                }
                // Expected shape of inboxadpositioningdata, the only table with a composite
                // primary key.
                val _columnsInboxadpositioningdata = mutableMapOf<String, TableInfo.Column>()
                // Primary key positions 1 and 2 encode the order of PRIMARY KEY(folder,
                // accountUuid). A table keyed as (accountUuid, folder) would fail the comparison.
                _columnsInboxadpositioningdata.put("folder", TableInfo.Column("folder", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadpositioningdata.put("accountUuid", TableInfo.Column("accountUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadpositioningdata.put("staticPositions", TableInfo.Column("staticPositions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // intervalPosition is expected to be nullable, matching the INTEGER column
                // declared without NOT NULL.
                _columnsInboxadpositioningdata.put("intervalPosition", TableInfo.Column("intervalPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsInboxadpositioningdata.put("deletedPositions", TableInfo.Column("deletedPositions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysInboxadpositioningdata = mutableSetOf<TableInfo.ForeignKey>()
                // No indices are expected. The composite primary key is described through the
                // column key positions, not as an index entry.
                val _indicesInboxadpositioningdata = mutableSetOf<TableInfo.Index>()
                val _infoInboxadpositioningdata = TableInfo("inboxadpositioningdata", _columnsInboxadpositioningdata, _foreignKeysInboxadpositioningdata, _indicesInboxadpositioningdata)
                val _existingInboxadpositioningdata = TableInfo.read(connection, "inboxadpositioningdata")
                if (!_infoInboxadpositioningdata.equals(_existingInboxadpositioningdata)) {
                    return RoomOpenDelegate.ValidationResult(false, "inboxadpositioningdata(com.meltarix.portal.android.mail.advertising.data.local.entity.InboxAdPositioningData).\n Expected:\n" + _infoInboxadpositioningdata + "\n" + " Found:\n" + _existingInboxadpositioningdata)
                }
                // Expected shape of endlessinboxaddata, column for column the same names and types
                // as inboxaddata.
                val _columnsEndlessinboxaddata = mutableMapOf<String, TableInfo.Column>()
                _columnsEndlessinboxaddata.put("adId", TableInfo.Column("adId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("sender", TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("preview", TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("promotext", TableInfo.Column("promotext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("messageType", TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("contentUrl", TableInfo.Column("contentUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("optoutUrl", TableInfo.Column("optoutUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("targeting", TableInfo.Column("targeting", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("expiresAt", TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("avatarIconUrl", TableInfo.Column("avatarIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("deleteTrackingUrl", TableInfo.Column("deleteTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("displayTrackingUrl", TableInfo.Column("displayTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("clickTrackingUrl", TableInfo.Column("clickTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("idDeleted", TableInfo.Column("idDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("accountUuid", TableInfo.Column("accountUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("lastTracked", TableInfo.Column("lastTracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("isFallback", TableInfo.Column("isFallback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("insertTimestamp", TableInfo.Column("insertTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("campaignId", TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("folderType", TableInfo.Column("folderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("closeButtonDelay", TableInfo.Column("closeButtonDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("showVisuals", TableInfo.Column("showVisuals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("pgaAspectRatio", TableInfo.Column("pgaAspectRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("parentAdUuid", TableInfo.Column("parentAdUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("ppid", TableInfo.Column("ppid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // position is put after ppid here, as in the CREATE statement. Because the map is
                // keyed by name, this placement has no effect on the comparison.
                _columnsEndlessinboxaddata.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxaddata.put("metaBidPayload", TableInfo.Column("metaBidPayload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEndlessinboxaddata = mutableSetOf<TableInfo.ForeignKey>()
                // Only the uuid index is expected. Adding a position index to the live table
                // without listing it here would make validation fail.
                val _indicesEndlessinboxaddata = mutableSetOf<TableInfo.Index>()
                _indicesEndlessinboxaddata.add(TableInfo.Index("index_endlessinboxaddata_uuid", true, listOf("uuid"), listOf("ASC")))
                val _infoEndlessinboxaddata = TableInfo("endlessinboxaddata", _columnsEndlessinboxaddata, _foreignKeysEndlessinboxaddata, _indicesEndlessinboxaddata)
                val _existingEndlessinboxaddata = TableInfo.read(connection, "endlessinboxaddata")
                if (!_infoEndlessinboxaddata.equals(_existingEndlessinboxaddata)) {
                    return RoomOpenDelegate.ValidationResult(false, "endlessinboxaddata(com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity).\n Expected:\n" + _infoEndlessinboxaddata + "\n" + " Found:\n" + _existingEndlessinboxaddata)
                }
                // Expected shape of endlessinboxadimages, identical to inboxadimages except for
                // the referenced parent table.
                val _columnsEndlessinboxadimages = mutableMapOf<String, TableInfo.Column>()
                _columnsEndlessinboxadimages.put("imageId", TableInfo.Column("imageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxadimages.put("adId", TableInfo.Column("adId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxadimages.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxadimages.put("clickUrl", TableInfo.Column("clickUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxadimages.put("measurePoints", TableInfo.Column("measurePoints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxadimages.put("width", TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEndlessinboxadimages.put("height", TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEndlessinboxadimages = mutableSetOf<TableInfo.ForeignKey>()
                // The cascade rule must point at endlessinboxaddata(adId) for validation to pass.
                _foreignKeysEndlessinboxadimages.add(TableInfo.ForeignKey("endlessinboxaddata", "CASCADE", "NO ACTION", listOf("adId"), listOf("adId")))
                val _indicesEndlessinboxadimages = mutableSetOf<TableInfo.Index>()
                _indicesEndlessinboxadimages.add(TableInfo.Index("index_endlessinboxadimages_adId", false, listOf("adId"), listOf("ASC")))
                val _infoEndlessinboxadimages = TableInfo("endlessinboxadimages", _columnsEndlessinboxadimages, _foreignKeysEndlessinboxadimages, _indicesEndlessinboxadimages)
                val _existingEndlessinboxadimages = TableInfo.read(connection, "endlessinboxadimages")
                if (!_infoEndlessinboxadimages.equals(_existingEndlessinboxadimages)) {
                    return RoomOpenDelegate.ValidationResult(false, "endlessinboxadimages(com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity).\n Expected:\n" + _infoEndlessinboxadimages + "\n" + " Found:\n" + _existingEndlessinboxadimages)
                }
                // Expected shape of smartheaderaddata, keyed by adId with a unique mailSenderId.
                val _columnsSmartheaderaddata = mutableMapOf<String, TableInfo.Column>()
                _columnsSmartheaderaddata.put("adId", TableInfo.Column("adId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("mailSenderId", TableInfo.Column("mailSenderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("sender", TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("preview", TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("promotext", TableInfo.Column("promotext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("contentUrl", TableInfo.Column("contentUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("optoutUrl", TableInfo.Column("optoutUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("targeting", TableInfo.Column("targeting", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("expiresAt", TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("avatarIconUrl", TableInfo.Column("avatarIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("deleteTrackingUrl", TableInfo.Column("deleteTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("displayTrackingUrl", TableInfo.Column("displayTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("clickTrackingUrl", TableInfo.Column("clickTrackingUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("lastTracked", TableInfo.Column("lastTracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("insertTimestamp", TableInfo.Column("insertTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("campaignId", TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("bannerId", TableInfo.Column("bannerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("closeButtonDelay", TableInfo.Column("closeButtonDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSmartheaderaddata.put("pgaAspectRatio", TableInfo.Column("pgaAspectRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The default value "1" must match the DEFAULT 1 in the live table. If that column
                // had been added without the default, validation would report a mismatch.
                _columnsSmartheaderaddata.put("openInApp", TableInfo.Column("openInApp", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSmartheaderaddata = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesSmartheaderaddata = mutableSetOf<TableInfo.Index>()
                // The unique mailSenderId index must exist with that exact name and column.
                _indicesSmartheaderaddata.add(TableInfo.Index("index_smartheaderaddata_mailSenderId", true, listOf("mailSenderId"), listOf("ASC")))
                val _infoSmartheaderaddata = TableInfo("smartheaderaddata", _columnsSmartheaderaddata, _foreignKeysSmartheaderaddata, _indicesSmartheaderaddata)
                val _existingSmartheaderaddata = TableInfo.read(connection, "smartheaderaddata")
                if (!_infoSmartheaderaddata.equals(_existingSmartheaderaddata)) {
                    return RoomOpenDelegate.ValidationResult(false, "smartheaderaddata(com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity).\n Expected:\n" + _infoSmartheaderaddata + "\n" + " Found:\n" + _existingSmartheaderaddata)
                }
                // Reached only when all seven tables matched.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        // The delegate is returned for Room to use while opening the file; nothing is run here.
        return _openDelegate
    }

    /**
     * Builds the tracker that watches the seven tables for writes so dependent queries can be
     * refreshed.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty: the schema has no full-text shadow tables and no views whose
        // underlying tables would need mapping.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // The names passed here must match the tables actually created. A table left out of this
        // list would not notify observers when it changes.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "inboxaddata", "inboxadimages", "banneraddata", "inboxadpositioningdata", "endlessinboxaddata", "endlessinboxadimages", "smartheaderaddata")
    }

    /**
     * Deletes every row from all seven tables while keeping the tables themselves and
     * room_master_table.
     */
    public override fun clearAllTables() {
        // true tells the base class the schema has foreign keys, which the two image tables hold
        // toward the ad tables, so it handles their constraints while rows are deleted.
        super.performClear(true, "inboxaddata", "inboxadimages", "banneraddata", "inboxadpositioningdata", "endlessinboxaddata", "endlessinboxadimages", "smartheaderaddata")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing, so Room
     * can check that all of them were supplied when the database was built. Each of the seven DAOs
     * gets its own entry, even if its list is empty.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(InboxAdDao::class, InboxAdDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(InboxAdImageDao::class, InboxAdImageDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(BannerAdDao::class, BannerAdDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(InboxAdPositioningDao::class, InboxAdPositioningDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(EndlessInboxAdDao::class, EndlessInboxAdDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(EndlessInboxAdImageDao::class, EndlessInboxAdImageDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SmartHeaderAdDao::class, SmartHeaderAdDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set: no automatic migration needs a spec object supplied at build time.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations are declared, so this database itself contributes no upgrade steps
     * from earlier schema versions, and the passed spec map is not used.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Each accessor returns its lazy field, so the first call builds the DAO and every later call
     * reuses that same instance.
     */
    override fun inboxAdDao(): InboxAdDao = _inboxAdDao

    override fun inboxAdImageDao(): InboxAdImageDao = _inboxAdImageDao

    override fun bannerAdDao(): BannerAdDao = _bannerAdDao

    override fun inboxAdPositioningDao(): InboxAdPositioningDao = _inboxAdPositioningDao

    override fun endlessInboxAdDao(): EndlessInboxAdDao = _endlessInboxAdDao

    override fun endlessInboxAdImageDao(): EndlessInboxAdImageDao = _endlessInboxAdImageDao

    /**
     * Like the other accessors, this returns the shared instance; callers should not expect a new
     * DAO per call.
     */
    override fun smartHeaderAdDao(): SmartHeaderAdDao = _smartHeaderAdDao
}
