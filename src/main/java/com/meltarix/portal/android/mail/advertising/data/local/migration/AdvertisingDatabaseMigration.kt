/*
 * Upgrades the local advertising SQLite database schema one version at a time, from version 2 up
 * to version 28, using Room Migration objects. Each private object covers one consecutive version
 * pair and runs raw SQL on the SupportSQLiteDatabase it receives. The public ALL_MIGRATIONS array
 * gathers them in ascending order. Room links the steps whose start and end versions meet, so a
 * database at version 10 runs 10→11, then 11→12, and so on through 27→28. Some steps only add
 * columns and keep existing rows. Others drop and recreate a table, which discards every row it
 * held.
 */
package com.meltarix.portal.android.mail.advertising.data.local.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Every migration is created once, when this object is first initialised, so each read of
 * ALL_MIGRATIONS returns the same array and the same Migration instances.
 */
internal object AdvertisingDatabaseMigration {

    /**
     * +insertTimestamp
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        // Adds the column with a default of 0 first. SQLite refuses ADD COLUMN ... NOT NULL unless
        // a non-null default is given.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'insertTimestamp' INTEGER NOT NULL DEFAULT 0")
            // Overwrites the placeholder 0 on every row that already exists with the migration
            // time in milliseconds. strftime('%s','now') gives whole seconds, so 1000 seconds
            // becomes 1,000,000. Rows inserted later must supply their own value.
            db.execSQL("UPDATE 'inboxaddata' SET 'insertTimestamp' = (strftime('%s','now')) * 1000")
        }
    }

    /**
     * +accountPreBiddingAdUnit
     */
    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Creates a table with one row per accountUuid, because accountUuid alone is the
            // primary key. IF NOT EXISTS makes this a no-op when the table is already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'accountPreBiddingAdUnit' ('accountUuid' TEXT NOT NULL, 'preBiddingAdUnit' TEXT NOT NULL, PRIMARY KEY('accountUuid'))")
        }
    }

    /**
     * +campaignId +bannerId
     */
    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing ads receive empty strings for both ids. Later steps treat inboxaddata as
            // having these columns, including the full recreate in 6→7.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'campaignId' TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'bannerId' TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * +folderType
     */
    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Every ad stored before this step is assigned the folder 'inbox' through the column
            // default.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'folderType' TEXT NOT NULL DEFAULT 'inbox'")
            // The old unique index must go before the wider one is built. Otherwise both
            // uniqueness rules would apply and the old one would still block the same position,
            // account and isFallback combination from appearing in two folders.
            db.execSQL("DROP INDEX IF EXISTS 'index_inboxaddata_position_accountUuid_isFallback'")
            // Uniqueness now spans four columns. Two rows with position 3, the same account and
            // isFallback 0 can coexist only if their folderType values differ, for example 'inbox'
            // and another folder.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS 'index_inboxaddata_position_accountUuid_isFallback_folderType' ON  'inboxaddata' ('position' ASC, 'accountUuid' ASC, 'isFallback' ASC,'folderType' ASC)")
        }
    }

    /**
     * +inboxadimages +images foreign key
     */
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The image table is created first and references inboxaddata(adId). ON DELETE CASCADE
            // removes an ad's image rows when that ad row is deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'inboxadimages' ('imageId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'adId' INTEGER NOT NULL," +
                    "'imageUrl' TEXT NOT NULL, FOREIGN KEY(`adId`) REFERENCES `inboxaddata`(`adId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Dropping and recreating inboxaddata discards every ad stored before version 7. None
            // of the existing rows are copied into the new table.
            db.execSQL("DROP TABLE inboxaddata")
            // The recreated table lists every column added by the earlier ALTER steps, but without
            // their DEFAULT clauses. From this version on, inserts must supply every value.
            db.execSQL("CREATE TABLE IF NOT EXISTS `inboxaddata` (`adId` INTEGER PRIMARY KEY AUTOINCREMENT " +
                    "NOT NULL, `uuid` TEXT NOT NULL, `position` INTEGER NOT NULL, `sender` TEXT NOT NULL, " +
                    "`subject` TEXT NOT NULL, `preview` TEXT NOT NULL, `promotext` TEXT NOT NULL, " +
                    "`messageType` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `optoutUrl` TEXT NOT NULL, " +
                    "`targeting` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, " +
                    "`avatarIconUrl` TEXT NOT NULL, `deleteTrackingUrl` TEXT NOT NULL, `displayTrackingUrl` TEXT " +
                    "NOT NULL, `clickTrackingUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `idDeleted` INTEGER " +
                    "NOT NULL, `accountUuid` TEXT NOT NULL, `lastTracked` INTEGER NOT NULL, `isFallback` INTEGER " +
                    "NOT NULL, `isHidden` INTEGER NOT NULL, `insertTimestamp` INTEGER NOT NULL, `campaignId` TEXT " +
                    "NOT NULL, `bannerId` TEXT NOT NULL, `folderType` TEXT NOT NULL)")
            // Recreates the four-column unique index from 5→6, because dropping the table also
            // removed its indexes.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inboxaddata_position_accountUuid_isFallback_folderType` ON `inboxaddata` " +
                    "(`position`, `accountUuid`, `isFallback`, `folderType`)")
            // Adds a new rule: each ad uuid may appear only once in inboxaddata. An insert that
            // repeats a uuid fails unless the statement handles the conflict.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inboxaddata_uuid` ON `inboxaddata` (`uuid`)")
        }
    }

    /**
     * +close button delay
     */
    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Ads already stored get a closeButtonDelay of 0 from the default.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'closeButtonDelay' INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * +showVisuals
     */
    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Ads already stored get showVisuals 0 from the default.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'showVisuals' INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * +pga aspect ratio
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Declared REAL, so existing rows hold 0.0. Later inserts can store fractional ratios.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'pgaAspectRatio' REAL NOT NULL DEFAULT 0")
        }
    }

    /**
     * +parentAdUuid
     */
    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Ads already stored get an empty parentAdUuid.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'parentAdUuid' TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Recreates accountPreBiddingAdUnit with the new field category as part of the primary key
     */
    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing pre-bidding rows are discarded, not converted. DROP TABLE has no IF EXISTS
            // here, so this step relies on the table created by 3→4 still being present.
            db.execSQL("DROP TABLE accountPreBiddingAdUnit")
            // With the composite key (accountUuid, category), one account can now hold several
            // rows, one per category.
            db.execSQL("CREATE TABLE IF NOT EXISTS `accountPreBiddingAdUnit` (" +
                    "`accountUuid` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                    "`preBiddingAdUnit` TEXT NOT NULL, PRIMARY KEY(`accountUuid`, `category`))")
        }
    }

    /**
     * +clickUrl +measurePoints
     */
    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // These columns go on the image table created in 6→7, not on inboxaddata. Existing
            // images get empty strings.
            db.execSQL("ALTER TABLE 'inboxadimages' ADD COLUMN 'clickUrl' TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE 'inboxadimages' ADD COLUMN 'measurePoints' TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * +images width +images height
     */
    private val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Unlike most columns here, width and height are nullable. Images stored before this
            // step keep NULL for both.
            db.execSQL("ALTER TABLE 'inboxadimages' ADD COLUMN 'width' INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE 'inboxadimages' ADD COLUMN 'height' INTEGER DEFAULT NULL")
        }
    }

    /**
     * +PPID
     */
    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Ads already stored get an empty ppid.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'ppid' TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * +Index:adId at inboxadimages
     */
    private val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // A plain, non-unique index on the foreign-key column. It lets lookups of an ad's
            // images, and the cascading deletes from inboxaddata, find rows by adId without
            // scanning the whole table.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_inboxadimages_adId ON inboxadimages (adId)")
        }
    }

    /**
     * +banneraddata table
     */
    private val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The banner table is new and starts empty. Unlike inboxaddata, targeting,
            // displayTrackingUrl and clickTrackingUrl are left nullable here.
            db.execSQL("CREATE TABLE IF NOT EXISTS `banneraddata` " +
                    "(adId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "uuid  TEXT NOT NULL, " +
                    "adType  TEXT NOT NULL, " +
                    "folderType  TEXT NOT NULL, " +
                    "sizes  TEXT NOT NULL, " +
                    "content  TEXT NOT NULL, " +
                    "ppid  TEXT NOT NULL, " +
                    "targeting  TEXT, " +
                    "displayTrackingUrl  TEXT, " +
                    "clickTrackingUrl  TEXT, " +
                    "accountUuid  TEXT NOT NULL, " +
                    "isFallback  INTEGER NOT NULL, " +
                    "isHidden  INTEGER NOT NULL, " +
                    "insertTimestamp  INTEGER NOT NULL, " +
                    "parentAdUuid  TEXT NOT NULL, " +
                    "campaignId  TEXT NOT NULL, " +
                    "bannerId  TEXT NOT NULL)")
            // Each banner uuid may appear only once, the same rule as in inboxaddata.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_banneraddata_uuid` ON `banneraddata` " +
                    "(`uuid`)")
        }
    }

    /**
     * accountPreBiddingAdUnit +sizes +type
     */
    private val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Both columns are nullable and have no default, so SQLite accepts ADD COLUMN and
            // existing rows hold NULL. This table is removed entirely in 20→21.
            db.execSQL("ALTER TABLE 'accountPreBiddingAdUnit' ADD COLUMN 'sizes' TEXT")
            db.execSQL("ALTER TABLE 'accountPreBiddingAdUnit' ADD COLUMN 'type' TEXT")
        }
    }

    /**
     * + inboxadpositioningdata table
     */
    private val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            /**
             * If you change something in inboxadpositioningdata then you will propably need writing a migration
             */
            db.execSQL("CREATE TABLE IF NOT EXISTS `inboxadpositioningdata` " +
                    "(folder TEXT NOT NULL, accountUuid TEXT NOT NULL, staticPositions TEXT NOT NULL, intervalPosition INTEGER, PRIMARY KEY(folder, accountUuid))")
        }
    }
    /**
     * + endlessinboxaddata table
     */
    private val MIGRATION_19_20 = object : Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Mirrors the inboxaddata columns as of version 19, plus inUse. It has no position
            // column and no position-based unique index, only the uuid index created below.
            db.execSQL("CREATE TABLE IF NOT EXISTS `endlessinboxaddata` " +
                    "(adId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "uuid TEXT NOT NULL, " +
                    "sender TEXT NOT NULL, " +
                    "subject TEXT NOT NULL, " +
                    "preview TEXT NOT NULL, " +
                    "promotext TEXT NOT NULL, " +
                    "messageType TEXT NOT NULL, " +
                    "contentUrl TEXT NOT NULL, " +
                    "optoutUrl TEXT NOT NULL, " +
                    "targeting TEXT NOT NULL, " +
                    "expiresAt INTEGER NOT NULL, " +
                    "iconUrl TEXT NOT NULL, " +
                    "avatarIconUrl TEXT NOT NULL, " +
                    "deleteTrackingUrl TEXT NOT NULL, " +
                    "displayTrackingUrl TEXT NOT NULL, " +
                    "clickTrackingUrl TEXT NOT NULL, " +
                    "isRead INTEGER NOT NULL, " +
                    "idDeleted INTEGER NOT NULL, " +
                    "accountUuid TEXT NOT NULL, " +
                    "lastTracked INTEGER NOT NULL, " +
                    "isFallback INTEGER NOT NULL, " +
                    "isHidden INTEGER NOT NULL, " +
                    "insertTimestamp INTEGER NOT NULL, " +
                    "campaignId TEXT NOT NULL, " +
                    "bannerId TEXT NOT NULL, " +
                    "folderType TEXT NOT NULL, " +
                    "closeButtonDelay INTEGER NOT NULL, " +
                    "showVisuals INTEGER NOT NULL, " +
                    "pgaAspectRatio REAL NOT NULL, " +
                    "parentAdUuid TEXT NOT NULL, " +
                    "ppid TEXT NOT NULL, " +
                    "inUse INTEGER NOT NULL" +
                    ")")
            // Each endless ad uuid may appear only once in this table.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_endlessinboxaddata_uuid` ON `endlessinboxaddata` " +
                    "(`uuid`)")
        }
    }

    /**
     * Removes accountPreBiddingAdUnit, together with the sizes and type columns added in 17→18. IF
     * EXISTS makes the step succeed even when the table is already gone. No table of that name
     * remains after version 21.
     */
    private val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `accountPreBiddingAdUnit`")
        }
    }

    /**
     * + endlessinboxadimages table
     */
    private val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Mirrors the inboxadimages layout reached at version 16, but declares the clickUrl
            // and measurePoints defaults directly in CREATE TABLE. Its foreign key cascades
            // deletes from endlessinboxaddata.
            db.execSQL("CREATE TABLE IF NOT EXISTS 'endlessinboxadimages' ('imageId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " 'adId' INTEGER NOT NULL," +
                    "'clickUrl' TEXT NOT NULL DEFAULT '',"+
                    "'measurePoints' TEXT NOT NULL DEFAULT ''," +
                    "'imageUrl' TEXT NOT NULL," +
                    "'width' INTEGER DEFAULT NULL," +
                    "'height' INTEGER DEFAULT NULL,"+
                    " FOREIGN KEY(`adId`) REFERENCES `endlessinboxaddata`(`adId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                    ")")
            // Same kind of non-unique adId index as 15→16 builds for inboxadimages.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_endlessinboxadimages_adId ON endlessinboxadimages (adId)")
        }
    }

    /**
     * recreates endlessinboxaddata without inUse
     */
    private val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Recreating the table is how the inUse column is removed in this step. Every endless
            // ad row stored at version 22 is discarded.
            db.execSQL("DROP TABLE IF EXISTS `endlessinboxaddata`")
            // Identical to the 19→20 definition except that inUse is gone.
            db.execSQL("CREATE TABLE IF NOT EXISTS `endlessinboxaddata` " +
                    "(adId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "uuid TEXT NOT NULL, " +
                    "sender TEXT NOT NULL, " +
                    "subject TEXT NOT NULL, " +
                    "preview TEXT NOT NULL, " +
                    "promotext TEXT NOT NULL, " +
                    "messageType TEXT NOT NULL, " +
                    "contentUrl TEXT NOT NULL, " +
                    "optoutUrl TEXT NOT NULL, " +
                    "targeting TEXT NOT NULL, " +
                    "expiresAt INTEGER NOT NULL, " +
                    "iconUrl TEXT NOT NULL, " +
                    "avatarIconUrl TEXT NOT NULL, " +
                    "deleteTrackingUrl TEXT NOT NULL, " +
                    "displayTrackingUrl TEXT NOT NULL, " +
                    "clickTrackingUrl TEXT NOT NULL, " +
                    "isRead INTEGER NOT NULL, " +
                    "idDeleted INTEGER NOT NULL, " +
                    "accountUuid TEXT NOT NULL, " +
                    "lastTracked INTEGER NOT NULL, " +
                    "isFallback INTEGER NOT NULL, " +
                    "isHidden INTEGER NOT NULL, " +
                    "insertTimestamp INTEGER NOT NULL, " +
                    "campaignId TEXT NOT NULL, " +
                    "bannerId TEXT NOT NULL, " +
                    "folderType TEXT NOT NULL, " +
                    "closeButtonDelay INTEGER NOT NULL, " +
                    "showVisuals INTEGER NOT NULL, " +
                    "pgaAspectRatio REAL NOT NULL, " +
                    "parentAdUuid TEXT NOT NULL, " +
                    "ppid TEXT NOT NULL" +
                    ")")
            // The uuid index is rebuilt because dropping the table removed it.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_endlessinboxaddata_uuid` ON `endlessinboxaddata` " +
                    "(`uuid`)")
        }
    }

    /**
     * + deletedPositions
     */
    private val MIGRATION_23_24 = object : Migration(23, 24) {
        override fun migrate(db: SupportSQLiteDatabase) {
            /**
             * If you change something in inboxadpositioningdata then you will propably need writing a migration
             */
            db.execSQL("DROP TABLE IF EXISTS `inboxadpositioningdata`")
            db.execSQL("CREATE TABLE IF NOT EXISTS `inboxadpositioningdata` " +
                    "(folder TEXT NOT NULL, accountUuid TEXT NOT NULL, staticPositions TEXT NOT NULL, deletedPositions TEXT NOT NULL, intervalPosition INTEGER, PRIMARY KEY(folder, accountUuid))")
        }
    }

    /**
     * + position in endless ad
     */
    private val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Rebuilds endlessinboxaddata a second time, again discarding every row stored at
            // version 24.
            db.execSQL("DROP TABLE IF EXISTS `endlessinboxaddata`")
            // position is placed before ppid and gets DEFAULT -1, so inserts that omit it store
            // -1. The other columns match 22→23.
            db.execSQL("CREATE TABLE IF NOT EXISTS `endlessinboxaddata` " +
                    "(adId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "uuid TEXT NOT NULL, " +
                    "sender TEXT NOT NULL, " +
                    "subject TEXT NOT NULL, " +
                    "preview TEXT NOT NULL, " +
                    "promotext TEXT NOT NULL, " +
                    "messageType TEXT NOT NULL, " +
                    "contentUrl TEXT NOT NULL, " +
                    "optoutUrl TEXT NOT NULL, " +
                    "targeting TEXT NOT NULL, " +
                    "expiresAt INTEGER NOT NULL, " +
                    "iconUrl TEXT NOT NULL, " +
                    "avatarIconUrl TEXT NOT NULL, " +
                    "deleteTrackingUrl TEXT NOT NULL, " +
                    "displayTrackingUrl TEXT NOT NULL, " +
                    "clickTrackingUrl TEXT NOT NULL, " +
                    "isRead INTEGER NOT NULL, " +
                    "idDeleted INTEGER NOT NULL, " +
                    "accountUuid TEXT NOT NULL, " +
                    "lastTracked INTEGER NOT NULL, " +
                    "isFallback INTEGER NOT NULL, " +
                    "isHidden INTEGER NOT NULL, " +
                    "insertTimestamp INTEGER NOT NULL, " +
                    "campaignId TEXT NOT NULL, " +
                    "bannerId TEXT NOT NULL, " +
                    "folderType TEXT NOT NULL, " +
                    "closeButtonDelay INTEGER NOT NULL, " +
                    "showVisuals INTEGER NOT NULL, " +
                    "pgaAspectRatio REAL NOT NULL, " +
                    "parentAdUuid TEXT NOT NULL, " +
                    "position INTEGER NOT NULL DEFAULT -1, " +
                    "ppid TEXT NOT NULL" +
                    ")")
            // The uuid index is rebuilt because dropping the table removed it.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_endlessinboxaddata_uuid` ON `endlessinboxaddata` " +
                    "(`uuid`)")
        }
    }

    /**
     * + smartheaderaddata table
     */
    private val MIGRATION_25_26 = object : Migration(25, 26) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The new table is keyed for lookups by mailSenderId. It has no uuid, accountUuid,
            // folderType or isHidden columns, unlike the other ad tables.
            db.execSQL("CREATE TABLE IF NOT EXISTS `smartheaderaddata` " +
                    "(adId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "mailSenderId TEXT NOT NULL, " +
                    "sender TEXT NOT NULL, " +
                    "subject TEXT NOT NULL, " +
                    "preview TEXT NOT NULL, " +
                    "promotext TEXT NOT NULL, " +
                    "contentUrl TEXT NOT NULL, " +
                    "optoutUrl TEXT NOT NULL, " +
                    "targeting TEXT NOT NULL, " +
                    "expiresAt INTEGER NOT NULL, " +
                    "iconUrl TEXT NOT NULL, " +
                    "avatarIconUrl TEXT NOT NULL, " +
                    "deleteTrackingUrl TEXT NOT NULL, " +
                    "displayTrackingUrl TEXT NOT NULL, " +
                    "clickTrackingUrl TEXT NOT NULL, " +
                    "isRead INTEGER NOT NULL, " +
                    "lastTracked INTEGER NOT NULL, " +
                    "insertTimestamp INTEGER NOT NULL, " +
                    "campaignId TEXT NOT NULL, " +
                    "bannerId TEXT NOT NULL, " +
                    "closeButtonDelay INTEGER NOT NULL, " +
                    "pgaAspectRatio REAL NOT NULL" +
                    ")")
            // Each mailSenderId may have only one row, so a second header ad for the same sender
            // conflicts with the first.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_smartheaderaddata_mailSenderId` ON `smartheaderaddata` " +
                    "(`mailSenderId`)")

        }
    }
    /**
     * + banner.expiresAt
     */
    private val MIGRATION_26_27 = object : Migration(26, 27) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Banners stored before this step get expiresAt 0 from the default.
            db.execSQL("ALTER TABLE banneraddata ADD COLUMN 'expiresAt' INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * +metaBidPayload
     */
    private val MIGRATION_27_28 = object : Migration(27, 28) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The same column is added to both inbox ad tables, so their layouts stay parallel.
            // Existing rows in each get an empty string.
            db.execSQL("ALTER TABLE 'inboxaddata' ADD COLUMN 'metaBidPayload' TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE 'endlessinboxaddata' ADD COLUMN 'metaBidPayload' TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Holds 26 consecutive steps, 2→3 through 27→28. Room chooses steps by their version numbers,
     * not by their position in the array. No path starts from version 1 in this list.
     */
    val ALL_MIGRATIONS = arrayOf(
        MIGRATION_2_3,
        MIGRATION_3_4,
        MIGRATION_4_5,
        MIGRATION_5_6,
        MIGRATION_6_7,
        MIGRATION_7_8,
        MIGRATION_8_9,
        MIGRATION_9_10,
        MIGRATION_10_11,
        MIGRATION_11_12,
        MIGRATION_12_13,
        MIGRATION_13_14,
        MIGRATION_14_15,
        MIGRATION_15_16,
        MIGRATION_16_17,
        MIGRATION_17_18,
        MIGRATION_18_19,
        MIGRATION_19_20,
        MIGRATION_20_21,
        MIGRATION_21_22,
        MIGRATION_22_23,
        MIGRATION_23_24,
        MIGRATION_24_25,
        MIGRATION_25_26,
        MIGRATION_26_27,
        MIGRATION_27_28
    )
}
