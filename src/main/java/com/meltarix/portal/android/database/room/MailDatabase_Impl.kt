/*
 * Defines the Room database for mail storage: it creates and checks the SQLite schema at version
 * 31, hands out one shared instance of each DAO, and tells Room how to track table changes and how
 * to migrate older files. When the file is opened, Room uses the delegate from createOpenDelegate.
 * On an empty file that delegate builds every table, index and view. On an older file the
 * auto-migration chain from createAutoMigrations runs, and onValidateSchema then compares the live
 * schema with the expected one. The invalidation tracker watches the same ten tables that
 * clearAllTables empties, so observers and bulk clears cover one set. Every DAO receives this
 * database instance and runs its queries through it.
 */
package com.meltarix.portal.android.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Index
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.FtsTableInfo.Companion.read as ftsTableInfoRead
import androidx.room.util.ViewInfo
import androidx.room.util.ViewInfo.Companion.read as viewInfoRead
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.meltarix.portal.android.database.room.dao.AccountDao
import com.meltarix.portal.android.database.room.dao.AccountDao_Impl
import com.meltarix.portal.android.database.room.dao.AttachmentDao
import com.meltarix.portal.android.database.room.dao.AttachmentDao_Impl
import com.meltarix.portal.android.database.room.dao.FolderDao
import com.meltarix.portal.android.database.room.dao.FolderDao_Impl
import com.meltarix.portal.android.database.room.dao.MailDao
import com.meltarix.portal.android.database.room.dao.MailDao_Impl
import com.meltarix.portal.android.database.room.dao.MailSearchDao
import com.meltarix.portal.android.database.room.dao.MailSearchDao_Impl
import com.meltarix.portal.android.database.room.dao.MailVirtualFolderXRefDao
import com.meltarix.portal.android.database.room.dao.MailVirtualFolderXRefDao_Impl
import com.meltarix.portal.android.database.room.dao.RawDao
import com.meltarix.portal.android.database.room.dao.RawDao_Impl
import com.meltarix.portal.android.database.room.dao.SchemaOrgMailIdDao
import com.meltarix.portal.android.database.room.dao.SchemaOrgMailIdDao_Impl
import com.meltarix.portal.android.database.room.dao.TrustedDialogDiscountOfferDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogDiscountOfferDao_Impl
import com.meltarix.portal.android.database.room.dao.TrustedDialogImageDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogImageDao_Impl
import com.meltarix.portal.android.database.room.dao.VirtualFolderDao
import com.meltarix.portal.android.database.room.dao.VirtualFolderDao_Impl

import java.util.LinkedHashMap

import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Concrete MailDatabase that Room instantiates. Each DAO is created lazily on first request and
 * then reused for the life of this database object.
 */
@Suppress(names = arrayOf("UNCHECKED_CAST"))
public class MailDatabase_Impl : MailDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so two threads calling mailDao() at once still get a
     * single MailDao_Impl. The same holds for every DAO field below. Each implementation receives
     * this database so its queries run against it.
     */
    private val _mailDao: Lazy<MailDao> = lazy {
        MailDao_Impl(this)
    }

    private val _mailSearchDao: Lazy<MailSearchDao> = lazy {
        MailSearchDao_Impl(this)
    }

    private val _folderDao: Lazy<FolderDao> = lazy {
        FolderDao_Impl(this)
    }

    private val _virtualFolderDao: Lazy<VirtualFolderDao> = lazy {
        VirtualFolderDao_Impl(this)
    }

    private val _mailVirtualFolderXRefDao: Lazy<MailVirtualFolderXRefDao> = lazy {
        MailVirtualFolderXRefDao_Impl(this)
    }

    private val _attachmentDao: Lazy<AttachmentDao> = lazy {
        AttachmentDao_Impl(this)
    }

    private val _rawDao: Lazy<RawDao> = lazy {
        RawDao_Impl(this)
    }

    private val _trustedDialogImageDao: Lazy<TrustedDialogImageDao> = lazy {
        TrustedDialogImageDao_Impl(this)
    }

    private val _trustedDialogDiscountOfferDao: Lazy<TrustedDialogDiscountOfferDao> = lazy {
        TrustedDialogDiscountOfferDao_Impl(this)
    }

    private val _schemaOrgMailIdDao: Lazy<SchemaOrgMailIdDao> = lazy {
        SchemaOrgMailIdDao_Impl(this)
    }

    private val _accountDao: Lazy<AccountDao> = lazy {
        AccountDao_Impl(this)
    }

    /**
     * Builds the delegate Room consults when the file is opened. It creates the schema on an empty
     * file, drops it for destructive rebuilds, prepares the database on each open, and checks the
     * schema after migration.
     */
    public override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version; it must equal the end version of the last
        // auto-migration registered below (30 to 31), or Room has no path to reach it. The two
        // hashes identify the expected schema; the first is also written into room_master_table in
        // createAllTables, so both places must stay identical.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(31,
                "0c8f825f6121c58741430f164853be1a", "23f9d9443f5fcd0a663298bfe0d9edec") {
            // Runs on a file with no schema. IF NOT EXISTS on the tables and indexes lets the
            // statements be repeated without error. Every statement here must produce exactly the
            // layout onValidateSchema expects, column for column, or validation reports a
            // mismatch.
            override fun createAllTables(connection: SQLiteConnection) {
                // mail is the hub table: _id is its AUTOINCREMENT key, and the link, attachment,
                // trusted-dialog and SchemaOrgMailId tables all point back to it. groupIds
                // defaults to the text '[]', so an insert that omits it stores that literal.
                // mail_sender_id defaults to NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `mail` (`textbody` TEXT, `remote_mail_uid` TEXT NOT NULL, `folderId` INTEGER NOT NULL, `account_uid` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `subject` TEXT, `sender` TEXT NOT NULL, `email_from` TEXT, `replyTo` TEXT, `email_to` TEXT, `cc` TEXT, `bcc` TEXT, `date` INTEGER, `priority` INTEGER, `body` TEXT, `preview` TEXT, `syncStatus` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `bodyDownloaded` INTEGER NOT NULL, `preview_downloaded` INTEGER, `mailBodyURI` TEXT, `pgpType` TEXT, `mailType` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `virtualFolderType` TEXT, `internalDate` INTEGER NOT NULL, `dispositionNotificationExpected` INTEGER NOT NULL, `hasAttachments` INTEGER NOT NULL, `hasNonInlineAttachments` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL, `isForwarded` INTEGER NOT NULL, `isAnswered` INTEGER NOT NULL, `isStarred` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `sealUri` TEXT, `trusted` INTEGER NOT NULL, `trustedLogoId` TEXT, `trustedCheckId` TEXT, `shouldShowPictures` INTEGER NOT NULL, `hasImages` INTEGER NOT NULL, `hasHtmlDisplayPart` INTEGER NOT NULL, `hasDisplayParts` INTEGER NOT NULL, `isOneClickNewsletterUnsubscription` INTEGER NOT NULL, `newsletterUnsubscribeUri` TEXT, `folderPath` TEXT, `folderType` TEXT, `isNew` INTEGER NOT NULL, `brandAvatarUri` TEXT, `contentTrusted` INTEGER, `groupIds` TEXT NOT NULL DEFAULT '[]', `mail_sender_id` TEXT DEFAULT NULL)")
                // Despite the index name, the key covers three columns, so the same
                // remote_mail_uid may appear once per folder of an account. Example: account A
                // with uid 17 in folders 3 and 5 gives two valid rows, but a second insert of
                // A/17/3 violates this unique index.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mail_account_uid_remote_mail_uid` ON `mail` (`account_uid`, `remote_mail_uid`, `folderId`)")
                // FTS4 virtual table for full-text search over mail fields. Nothing in this schema
                // ties its rows to mail rows, so they must be kept in step by the code that writes
                // them. SQLite keeps its text in a mailSearch_content shadow table, which
                // createInvalidationTracker relies on.
                connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `mailSearch` USING FTS4(`subject` TEXT, `sender` TEXT, `from` TEXT, `reply` TEXT, `to` TEXT, `cc` TEXT, `bcc` TEXT, `body` TEXT, `preview` TEXT, `hint` TEXT)")
                // Folders belong to an account. parent_folder_id and depth describe nesting as
                // plain integers with no foreign key, so SQLite does not check that a parent
                // folder exists.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_folder_uid` TEXT NOT NULL, `account_uid` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `type` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `total_mail_count` INTEGER NOT NULL, `is_sync_enabled` INTEGER NOT NULL, `parent_folder_id` INTEGER NOT NULL, `last_synced` INTEGER NOT NULL, `depth` INTEGER NOT NULL, `currently_refreshing` INTEGER NOT NULL, `sorting_path` TEXT NOT NULL, `etag` TEXT, `expire_days` INTEGER, `last_visit` INTEGER NOT NULL, `sync_point` INTEGER NOT NULL, `x_trinity_mail_box_revision` TEXT)")
                // One row per remote folder uid within an account; the same uid under two
                // different accounts is allowed.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_folder_account_uid_remote_folder_uid` ON `folder` (`account_uid`, `remote_folder_uid`)")
                // Virtual folders store their server-side queries (remoteQuery, newMailsQuery,
                // clearNewQuery) as required text, next to their own counters and sync state.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `virtualFolders` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteVirtualFolderUid` TEXT NOT NULL, `accountUuid` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT NOT NULL, `remoteQuery` TEXT NOT NULL, `type` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `totalMailCount` INTEGER NOT NULL, `currentlyRefreshing` INTEGER NOT NULL, `lastSynced` INTEGER NOT NULL, `lastVisit` INTEGER NOT NULL, `etag` TEXT, `sortKey` INTEGER, `newMessages` INTEGER NOT NULL, `newMailsQuery` TEXT NOT NULL, `clearNewQuery` TEXT NOT NULL, `syncPoint` INTEGER NOT NULL, `xTrinityMailBoxRevision` TEXT)")
                // Uniqueness is on the remote virtual folder uid plus the account uuid, which
                // mirrors the rule on the folder table.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_virtualFolders_remoteVirtualFolderUid_accountUuid` ON `virtualFolders` (`remoteVirtualFolderUid`, `accountUuid`)")
                // Many-to-many link between mail and virtualFolders. The composite primary key
                // stops one mail from being linked twice to the same virtual folder. ON DELETE
                // CASCADE removes links when either side is deleted, provided foreign keys are
                // enabled, as onOpen does.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `mailVirtualFolderXRef` (`mailId` INTEGER NOT NULL, `virtualFolderId` INTEGER NOT NULL, PRIMARY KEY(`mailId`, `virtualFolderId`), FOREIGN KEY(`mailId`) REFERENCES `mail`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`virtualFolderId`) REFERENCES `virtualFolders`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Each foreign-key column gets its own index so cascades from either parent table
                // find child rows without a full scan. Both indexes must also appear in the
                // validation set below.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `mailId_idx` ON `mailVirtualFolderXRef` (`mailId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `virtualFolderId_idx` ON `mailVirtualFolderXRef` (`virtualFolderId`)")
                // Each attachment belongs to one mail through mailId and is deleted with it by
                // cascade. uri is NOT NULL and is the key of the unique index below.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mailId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `name` TEXT, `size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `contentDescription` TEXT, `localPathUri` TEXT, `temporaryUri` TEXT, `androidStoreData` TEXT, `uri` TEXT NOT NULL, `attachmentId` INTEGER NOT NULL, `contentId` TEXT, `inline` INTEGER NOT NULL, FOREIGN KEY(`mailId`) REFERENCES `mail`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Unique across all mails, not per mail: two attachments with the same uri cannot
                // coexist even in different messages.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_attachment_uri` ON `attachment` (`uri`)")
                // Non-unique index on the foreign-key column, so a cascade from a deleted mail
                // reaches its attachments through an index lookup.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `attachment_mailId_idx` ON `attachment` (`mailId`)")
                // Here the column named _id is not this table's key but the id of the owning mail.
                // imageId is the key, so one mail can have many image rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trusteddialogimages` (`imageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` INTEGER NOT NULL, `trustedDialogImageUrl` TEXT NOT NULL, FOREIGN KEY(`_id`) REFERENCES `mail`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexes the mail reference, for the same cascade lookup as the attachment table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `trusteddialogimages__id_idx` ON `trusteddialogimages` (`_id`)")
                // Unlike the link, attachment and image tables, this one also cascades on update,
                // so if a mail's _id changed, its offers would follow. availabilityStarts is
                // required text; availabilityEnds may be null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trusteddialogdiscountoffer` (`discountOfferId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mailId` INTEGER NOT NULL, `description` TEXT NOT NULL, `discountCode` TEXT NOT NULL, `availabilityStarts` TEXT NOT NULL, `availabilityEnds` TEXT, FOREIGN KEY(`mailId`) REFERENCES `mail`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Index on the mail reference, which the delete and update cascades use.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `trusteddialogdiscountoffer_mailId_idx` ON `trusteddialogdiscountoffer` (`mailId`)")
                // mailId is both the primary key and the foreign key, so a mail has at most one
                // row here. The row is deleted and re-keyed along with its mail.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SchemaOrgMailId` (`mailId` INTEGER NOT NULL, PRIMARY KEY(`mailId`), FOREIGN KEY(`mailId`) REFERENCES `mail`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // The account table and its unique uid index come from the ACCOUNT_TABLE_CREATE
                // and ACCOUNT_INDEX_CREATE strings. Their text must yield the eight NOT NULL
                // columns and the index_account_uid index that onValidateSchema checks.
                connection.execSQL(ACCOUNT_TABLE_CREATE)
                connection.execSQL(ACCOUNT_INDEX_CREATE)
                // Unlike the tables, the view has no IF NOT EXISTS, so this statement only
                // succeeds where the view is absent. The join on folder._id = folderId leaves out
                // any mail whose folderId has no matching folder row.
                connection.execSQL("CREATE VIEW `mail_extended_view` AS SELECT folder.path AS folderPath, folder.type AS folderType, folder.is_sync_enabled AS isSyncEnabled, mail.* FROM folder, mail WHERE  folder._id = folderId")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity hash is stored under a fixed id with INSERT OR REPLACE, so running
                // creation again overwrites the single row instead of adding a second one. Room
                // reads this hash on later opens to confirm the file matches this schema.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c8f825f6121c58741430f164853be1a')")
            }

            // Used when Room rebuilds the file from scratch. It drops every table and the view but
            // leaves room_master_table, whose row createAllTables then replaces. Dropping the FTS
            // table also removes its SQLite shadow tables.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `mail`")
                connection.execSQL("DROP TABLE IF EXISTS `mailSearch`")
                connection.execSQL("DROP TABLE IF EXISTS `folder`")
                connection.execSQL("DROP TABLE IF EXISTS `virtualFolders`")
                connection.execSQL("DROP TABLE IF EXISTS `mailVirtualFolderXRef`")
                connection.execSQL("DROP TABLE IF EXISTS `attachment`")
                connection.execSQL("DROP TABLE IF EXISTS `trusteddialogimages`")
                connection.execSQL("DROP TABLE IF EXISTS `trusteddialogdiscountoffer`")
                connection.execSQL("DROP TABLE IF EXISTS `SchemaOrgMailId`")
                connection.execSQL("DROP TABLE IF EXISTS `account`")
                // The view must be gone after this drop because createAllTables creates it without
                // IF NOT EXISTS and would fail if it were still there.
                connection.execSQL("DROP VIEW IF EXISTS `mail_extended_view`")
            }

            // Runs each time the database is opened, before DAO queries use it.
            override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Sets up change tracking on this connection so that writes to the tracked tables
                // reach observers of the tracker built in createInvalidationTracker.
                internalInitInvalidationTracker(connection)
            }

            // Before migrations run, Room's FTS content-sync triggers are dropped so that altered
            // tables do not keep stale triggers. mailSearch here has no external content table, so
            // there may be none to drop.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing extra is seeded into a new file; the schema from createAllTables is the
            // whole starting state.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Nothing is adjusted after migrations; the auto-migration steps alone must bring a
            // file to the version 31 layout.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Compares the live schema with the expected one, table by table, and returns at the
            // first mismatch with a message showing both layouts. Success is reported only when
            // all ten tables and the view match, so a mismatch in mail hides any later ones.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Each Column gives the name, declared type, NOT NULL flag, position in the
                // primary key (0 when not part of it) and the default value as SQL text.
                val _columnsMail: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                _columnsMail.put("textbody", Column("textbody", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("remote_mail_uid", Column("remote_mail_uid", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("folderId", Column("folderId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("account_uid", Column("account_uid", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("account_id", Column("account_id", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("subject", Column("subject", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("sender", Column("sender", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("email_from", Column("email_from", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("replyTo", Column("replyTo", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("email_to", Column("email_to", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("cc", Column("cc", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("bcc", Column("bcc", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("date", Column("date", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("priority", Column("priority", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("body", Column("body", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("preview", Column("preview", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("syncStatus", Column("syncStatus", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isHidden", Column("isHidden", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("bodyDownloaded", Column("bodyDownloaded", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("preview_downloaded", Column("preview_downloaded", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("mailBodyURI", Column("mailBodyURI", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("pgpType", Column("pgpType", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("mailType", Column("mailType", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // _id is the only primary-key column of mail, hence position 1; every other mail
                // column has 0.
                _columnsMail.put("_id", Column("_id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("virtualFolderType", Column("virtualFolderType", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("internalDate", Column("internalDate", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("dispositionNotificationExpected", Column("dispositionNotificationExpected",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("hasAttachments", Column("hasAttachments", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("hasNonInlineAttachments", Column("hasNonInlineAttachments",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isUnread", Column("isUnread", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isForwarded", Column("isForwarded", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isAnswered", Column("isAnswered", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isStarred", Column("isStarred", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isSynced", Column("isSynced", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isVisible", Column("isVisible", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("sealUri", Column("sealUri", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("trusted", Column("trusted", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("trustedLogoId", Column("trustedLogoId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("trustedCheckId", Column("trustedCheckId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("shouldShowPictures", Column("shouldShowPictures", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("hasImages", 
                        Column("hasImages", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("hasHtmlDisplayPart", 
                        Column("hasHtmlDisplayPart", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("hasDisplayParts", 
                        Column("hasDisplayParts", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isOneClickNewsletterUnsubscription",
                        Column("isOneClickNewsletterUnsubscription", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("newsletterUnsubscribeUri",
                        Column("newsletterUnsubscribeUri", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("folderPath", 
                        Column("folderPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("folderType", 
                        Column("folderType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("isNew", Column("isNew", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("brandAvatarUri", 
                        Column("brandAvatarUri", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsMail.put("contentTrusted", 
                        Column("contentTrusted", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // The default is compared as SQL text with its quotes, so it must read '[]'
                // exactly as in the CREATE statement for mail.
                _columnsMail.put("groupIds", 
                        Column("groupIds", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
                // Here the default is the SQL keyword NULL, matching DEFAULT NULL in the mail DDL.
                // A Column with null in this slot means the column has no DEFAULT clause at all.
                _columnsMail.put("mail_sender_id", Column("mail_sender_id", "TEXT", false, 0, "NULL",
                        TableInfo.CREATED_FROM_ENTITY))
                // mail has no outgoing foreign keys; the other tables reference it instead.
                val _foreignKeysMail: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                val _indicesMail: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // Column order and the ASC orders must match the CREATE INDEX for mail exactly,
                // including folderId as the third column.
                _indicesMail.add(Index("index_mail_account_uid_remote_mail_uid", true,
                        listOf("account_uid", "remote_mail_uid", "folderId"), listOf("ASC", "ASC",
                        "ASC")))
                val _infoMail: TableInfo = TableInfo("mail", _columnsMail, _foreignKeysMail,
                        _indicesMail)
                val _existingMail: TableInfo = read(connection, "mail")
                // On a mismatch the message names the table and its entity class and prints the
                // expected and found layouts. For example, a migration that left groupIds without
                // its default would show up here.
                if (!_infoMail.equals(_existingMail)) {
                    return ValidationResult(false,
                            """
                    |mail(com.meltarix.portal.android.database.room.entities.MailEntity).
                    | Expected:
                    |${_infoMail}
                    | Found:
                    |${_existingMail}
                    """.trimMargin())
                }
                // For an FTS table, only the column names and the options parsed from its creation
                // SQL are compared; types and NOT NULL flags do not apply.
                val _columnsMailSearch: MutableSet<String> = mutableSetOf<String>()
                _columnsMailSearch.add("subject")
                _columnsMailSearch.add("sender")
                _columnsMailSearch.add("from")
                _columnsMailSearch.add("reply")
                _columnsMailSearch.add("to")
                _columnsMailSearch.add("cc")
                _columnsMailSearch.add("bcc")
                _columnsMailSearch.add("body")
                _columnsMailSearch.add("preview")
                _columnsMailSearch.add("hint")
                // This SQL must stay identical to the statement in createAllTables, because the
                // expected table options are taken from it.
                val _infoMailSearch: FtsTableInfo = FtsTableInfo("mailSearch", _columnsMailSearch,
                        """CREATE VIRTUAL TABLE IF NOT EXISTS `mailSearch` USING FTS4(`subject` TEXT, `sender` TEXT, `from` TEXT, `reply` TEXT, `to` TEXT, `cc` TEXT, `bcc` TEXT, `body` TEXT, `preview` TEXT, `hint` TEXT)""")
                // Reads the live FTS table's columns and options for the comparison.
                val _existingMailSearch: FtsTableInfo = ftsTableInfoRead(connection, "mailSearch")
                if (!_infoMailSearch.equals(_existingMailSearch)) {
                    return ValidationResult(false,
                            """
                    |mailSearch(com.meltarix.portal.android.database.room.entities.MailSearchEntity).
                    | Expected:
                    |${_infoMailSearch}
                    | Found:
                    |${_existingMailSearch}
                    """.trimMargin())
                }
                val _columnsFolder: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                _columnsFolder.put("_id", Column("_id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("remote_folder_uid", Column("remote_folder_uid", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("account_uid", Column("account_uid", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("account_id", Column("account_id", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("name", Column("name", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("path", Column("path", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("type", Column("type", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("unread_count", Column("unread_count", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("total_mail_count", Column("total_mail_count", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("is_sync_enabled", Column("is_sync_enabled", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("parent_folder_id", Column("parent_folder_id", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("last_synced", Column("last_synced", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("depth", Column("depth", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("currently_refreshing", Column("currently_refreshing", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("sorting_path", Column("sorting_path", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("etag", Column("etag", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("expire_days", Column("expire_days", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("last_visit", Column("last_visit", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("sync_point", Column("sync_point", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsFolder.put("x_trinity_mail_box_revision",
                        Column("x_trinity_mail_box_revision", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // The empty set means folder must have no foreign keys in the file. A migration
                // that added one without updating this check would fail validation.
                val _foreignKeysFolder: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                val _indicesFolder: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // Must match the folder index in createAllTables: two columns, unique, both
                // ascending.
                _indicesFolder.add(Index("index_folder_account_uid_remote_folder_uid", true,
                        listOf("account_uid", "remote_folder_uid"), listOf("ASC", "ASC")))
                val _infoFolder: TableInfo = TableInfo("folder", _columnsFolder, _foreignKeysFolder,
                        _indicesFolder)
                val _existingFolder: TableInfo = read(connection, "folder")
                if (!_infoFolder.equals(_existingFolder)) {
                    return ValidationResult(false,
                            """
                    |folder(com.meltarix.portal.android.database.room.entities.FolderEntity).
                    | Expected:
                    |${_infoFolder}
                    | Found:
                    |${_existingFolder}
                    """.trimMargin())
                }
                val _columnsVirtualFolders: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                _columnsVirtualFolders.put("_id", Column("_id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("remoteVirtualFolderUid", 
                        Column("remoteVirtualFolderUid", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("accountUuid", 
                        Column("accountUuid", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("accountId", 
                        Column("accountId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("name", 
                        Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("remoteQuery", 
                        Column("remoteQuery", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("type", Column("type", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("unreadCount", 
                        Column("unreadCount", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("totalMailCount", 
                        Column("totalMailCount", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("currentlyRefreshing", 
                        Column("currentlyRefreshing", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("lastSynced", 
                        Column("lastSynced", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("lastVisit", 
                        Column("lastVisit", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("etag", Column("etag", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("sortKey", Column("sortKey", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("newMessages", 
                        Column("newMessages", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("newMailsQuery", 
                        Column("newMailsQuery", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("clearNewQuery", 
                        Column("clearNewQuery", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("syncPoint", 
                        Column("syncPoint", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsVirtualFolders.put("xTrinityMailBoxRevision", 
                        Column("xTrinityMailBoxRevision", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysVirtualFolders: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                val _indicesVirtualFolders: MutableSet<TableInfo.Index> =
                        mutableSetOf<TableInfo.Index>()
                // Matches the unique index on virtualFolders: the remote uid comes first, then the
                // account uuid.
                _indicesVirtualFolders.add(Index("index_virtualFolders_remoteVirtualFolderUid_accountUuid",
                        true, listOf("remoteVirtualFolderUid", "accountUuid"), listOf("ASC", "ASC")))
                val _infoVirtualFolders: TableInfo = TableInfo("virtualFolders",
                        _columnsVirtualFolders, _foreignKeysVirtualFolders, _indicesVirtualFolders)
                val _existingVirtualFolders: TableInfo = read(connection, "virtualFolders")
                if (!_infoVirtualFolders.equals(_existingVirtualFolders)) {
                    return ValidationResult(false,
                            """
                    |virtualFolders(com.meltarix.portal.android.database.room.entities.VirtualFolderEntity).
                    | Expected:
                    |${_infoVirtualFolders}
                    | Found:
                    |${_existingVirtualFolders}
                    """.trimMargin())
                }
                val _columnsMailVirtualFolderXRef: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                // Positions 1 and 2 express the composite key: mailId comes first and
                // virtualFolderId second, matching PRIMARY KEY(mailId, virtualFolderId).
                _columnsMailVirtualFolderXRef.put("mailId", Column("mailId", "INTEGER", true, 1,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMailVirtualFolderXRef.put("virtualFolderId", 
                        Column("virtualFolderId", "INTEGER", true, 2, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMailVirtualFolderXRef: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE
                // action, the local columns and the referenced columns. So this reads: delete
                // cascades, update does nothing, mailId points to mail._id.
                _foreignKeysMailVirtualFolderXRef.add(TableInfo.ForeignKey("mail", "CASCADE",
                        "NO ACTION", listOf("mailId"), listOf("_id")))
                _foreignKeysMailVirtualFolderXRef.add(TableInfo.ForeignKey("virtualFolders",
                        "CASCADE", "NO ACTION", listOf("virtualFolderId"), listOf("_id")))
                val _indicesMailVirtualFolderXRef: MutableSet<TableInfo.Index> =
                        mutableSetOf<TableInfo.Index>()
                _indicesMailVirtualFolderXRef.add(Index("mailId_idx", false, listOf("mailId"),
                        listOf("ASC")))
                _indicesMailVirtualFolderXRef.add(Index("virtualFolderId_idx", false,
                        listOf("virtualFolderId"), listOf("ASC")))
                val _infoMailVirtualFolderXRef: TableInfo = TableInfo("mailVirtualFolderXRef",
                        _columnsMailVirtualFolderXRef, _foreignKeysMailVirtualFolderXRef,
                        _indicesMailVirtualFolderXRef)
                val _existingMailVirtualFolderXRef: TableInfo = read(connection,
                        "mailVirtualFolderXRef")
                if (!_infoMailVirtualFolderXRef.equals(_existingMailVirtualFolderXRef)) {
                    return ValidationResult(false,
                            """
                    |mailVirtualFolderXRef(com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity).
                    | Expected:
                    |${_infoMailVirtualFolderXRef}
                    | Found:
                    |${_existingMailVirtualFolderXRef}
                    """.trimMargin())
                }
                val _columnsAttachment: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                _columnsAttachment.put("_id", Column("_id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("mailId", Column("mailId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("contentType", Column("contentType", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("name", Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("size", Column("size", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("status", Column("status", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("contentDescription", 
                        Column("contentDescription", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("localPathUri", Column("localPathUri", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("temporaryUri", Column("temporaryUri", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("androidStoreData", 
                        Column("androidStoreData", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("uri", Column("uri", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("attachmentId", 
                        Column("attachmentId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("contentId", Column("contentId", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachment.put("inline", Column("inline", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAttachment: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                // Same rule as the link table: attachments are deleted with their mail, but a
                // change to mail._id is not carried over.
                _foreignKeysAttachment.add(TableInfo.ForeignKey("mail", "CASCADE", "NO ACTION",
                        listOf("mailId"), listOf("_id")))
                val _indicesAttachment: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // The unique uri index and the non-unique mailId index must both exist; a file
                // missing either fails here.
                _indicesAttachment.add(Index("index_attachment_uri", true, listOf("uri"),
                        listOf("ASC")))
                _indicesAttachment.add(Index("attachment_mailId_idx", false, listOf("mailId"),
                        listOf("ASC")))
                val _infoAttachment: TableInfo = TableInfo("attachment", _columnsAttachment,
                        _foreignKeysAttachment, _indicesAttachment)
                val _existingAttachment: TableInfo = read(connection, "attachment")
                if (!_infoAttachment.equals(_existingAttachment)) {
                    return ValidationResult(false,
                            """
                    |attachment(com.meltarix.portal.android.database.room.entities.AttachmentEntity).
                    | Expected:
                    |${_infoAttachment}
                    | Found:
                    |${_existingAttachment}
                    """.trimMargin())
                }
                val _columnsTrusteddialogimages: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                _columnsTrusteddialogimages.put("imageId", Column("imageId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTrusteddialogimages.put("_id", Column("_id", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTrusteddialogimages.put("trustedDialogImageUrl", 
                        Column("trustedDialogImageUrl", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTrusteddialogimages: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                // Both the local and the referenced column are named _id: the image row's _id
                // holds the owning mail's _id.
                _foreignKeysTrusteddialogimages.add(TableInfo.ForeignKey("mail", "CASCADE",
                        "NO ACTION", listOf("_id"), listOf("_id")))
                val _indicesTrusteddialogimages: MutableSet<TableInfo.Index> =
                        mutableSetOf<TableInfo.Index>()
                _indicesTrusteddialogimages.add(Index("trusteddialogimages__id_idx", false,
                        listOf("_id"), listOf("ASC")))
                val _infoTrusteddialogimages: TableInfo = TableInfo("trusteddialogimages",
                        _columnsTrusteddialogimages, _foreignKeysTrusteddialogimages,
                        _indicesTrusteddialogimages)
                val _existingTrusteddialogimages: TableInfo = read(connection, "trusteddialogimages")
                if (!_infoTrusteddialogimages.equals(_existingTrusteddialogimages)) {
                    return ValidationResult(false,
                            """
                    |trusteddialogimages(com.meltarix.portal.android.database.room.entities.TrustedDialogImageEntity).
                    | Expected:
                    |${_infoTrusteddialogimages}
                    | Found:
                    |${_existingTrusteddialogimages}
                    """.trimMargin())
                }
                val _columnsTrusteddialogdiscountoffer: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                _columnsTrusteddialogdiscountoffer.put("discountOfferId", 
                        Column("discountOfferId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTrusteddialogdiscountoffer.put("mailId", 
                        Column("mailId", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTrusteddialogdiscountoffer.put("description", 
                        Column("description", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTrusteddialogdiscountoffer.put("discountCode", 
                        Column("discountCode", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTrusteddialogdiscountoffer.put("availabilityStarts", 
                        Column("availabilityStarts", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTrusteddialogdiscountoffer.put("availabilityEnds", 
                        Column("availabilityEnds", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTrusteddialogdiscountoffer: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                // Cascades on both delete and update, matching the DDL. Changing either action in
                // only one of the two places makes validation fail.
                _foreignKeysTrusteddialogdiscountoffer.add(TableInfo.ForeignKey("mail", "CASCADE",
                        "CASCADE", listOf("mailId"), listOf("_id")))
                val _indicesTrusteddialogdiscountoffer: MutableSet<TableInfo.Index> =
                        mutableSetOf<TableInfo.Index>()
                _indicesTrusteddialogdiscountoffer.add(Index("trusteddialogdiscountoffer_mailId_idx",
                        false, listOf("mailId"), listOf("ASC")))
                val _infoTrusteddialogdiscountoffer: TableInfo = TableInfo("trusteddialogdiscountoffer",
                        _columnsTrusteddialogdiscountoffer, _foreignKeysTrusteddialogdiscountoffer,
                        _indicesTrusteddialogdiscountoffer)
                val _existingTrusteddialogdiscountoffer: TableInfo = read(connection,
                        "trusteddialogdiscountoffer")
                if (!_infoTrusteddialogdiscountoffer.equals(_existingTrusteddialogdiscountoffer)) {
                    return ValidationResult(false,
                            """
                    |trusteddialogdiscountoffer(com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity).
                    | Expected:
                    |${_infoTrusteddialogdiscountoffer}
                    | Found:
                    |${_existingTrusteddialogdiscountoffer}
                    """.trimMargin())
                }
                val _columnsSchemaOrgMailId: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                // This is the table's only column and sits at primary-key position 1.
                _columnsSchemaOrgMailId.put("mailId", Column("mailId", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSchemaOrgMailId: MutableSet<TableInfo.ForeignKey> =
                        mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysSchemaOrgMailId.add(TableInfo.ForeignKey("mail", "CASCADE", "CASCADE",
                        listOf("mailId"), listOf("_id")))
                val _indicesSchemaOrgMailId: MutableSet<TableInfo.Index> =
                        mutableSetOf<TableInfo.Index>()
                // No indexes are expected; the primary key already indexes mailId, so adding a
                // separate index would cause a mismatch.
                val _infoSchemaOrgMailId: TableInfo = TableInfo("SchemaOrgMailId",
                        _columnsSchemaOrgMailId, _foreignKeysSchemaOrgMailId, _indicesSchemaOrgMailId)
                val _existingSchemaOrgMailId: TableInfo = read(connection, "SchemaOrgMailId")
                if (!_infoSchemaOrgMailId.equals(_existingSchemaOrgMailId)) {
                    return ValidationResult(false,
                            """
                    |SchemaOrgMailId(com.meltarix.portal.android.database.room.entities.SchemaOrgMailIdEntity).
                    | Expected:
                    |${_infoSchemaOrgMailId}
                    | Found:
                    |${_existingSchemaOrgMailId}
                    """.trimMargin())
                }
                val _columnsAccount: MutableMap<String, TableInfo.Column> =
                        LinkedHashMap<String, TableInfo.Column>()
                _columnsAccount.put("_id", Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                // Account columns are added by type in two loops: three TEXT columns first, then
                // four INTEGER ones. All are NOT NULL with no default, and _id is the key.
                for (_name in listOf("uid", "name", "description")) {
                    _columnsAccount.put(_name, Column(_name, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                }
                for (_name in listOf("brand", "pgpenabled", "pgppossible", "pgpkeysync")) {
                    _columnsAccount.put(_name, Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                }
                val _indicesAccount: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // uid is unique across accounts. This is the only index account is expected to
                // have, and it has no foreign keys.
                _indicesAccount.add(TableInfo.Index("index_account_uid", true, listOf("uid"), listOf("ASC")))
                val _infoAccount: TableInfo = TableInfo("account", _columnsAccount,
                        mutableSetOf<TableInfo.ForeignKey>(), _indicesAccount)
                val _existingAccount: TableInfo = read(connection, "account")
                if (!_infoAccount.equals(_existingAccount)) {
                    return ValidationResult(false,
                            """
                    |account(com.meltarix.portal.android.database.entities.AccountEntity).
                    | Expected:
                    |${_infoAccount}
                    | Found:
                    |${_existingAccount}
                    """.trimMargin())
                }
                // Views are compared by the SQL text SQLite stored for them. After trimMargin
                // strips the margin and the blank first and last lines, this string must equal the
                // CREATE VIEW in createAllTables character for character, including the double
                // space before folder._id.
                val _infoMailExtendedView: ViewInfo = ViewInfo("mail_extended_view",
                        """
                |CREATE VIEW `mail_extended_view` AS SELECT folder.path AS folderPath, folder.type AS folderType, folder.is_sync_enabled AS isSyncEnabled, mail.* FROM folder, mail WHERE  folder._id = folderId
                """.trimMargin())
                // Reads the view's stored SQL from the open file for the comparison.
                val _existingMailExtendedView: ViewInfo = viewInfoRead(connection, "mail_extended_view")
                if (!_infoMailExtendedView.equals(_existingMailExtendedView)) {
                    return ValidationResult(false,
                            """
                    |mail_extended_view(com.meltarix.portal.android.database.room.entities.ExtendedMailView).
                    | Expected:
                    |${_infoMailExtendedView}
                    | Found:
                    |${_existingMailExtendedView}
                    """.trimMargin())
                }
                // Reached only when every table and the view matched.
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Tells Room what to watch: the tables that exist, how the FTS table maps to real storage, and
     * which tables feed the view.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
        // SQLite cannot put triggers on a virtual table, so changes to mailSearch are tracked
        // through its mailSearch_content shadow table instead.
        _shadowTablesMap.put("mailSearch", "mailSearch_content")
        // The view has no storage of its own, so observers of mail_extended_view are told about
        // changes whenever folder or mail changes.
        val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        val _tmpSetMailExtendedView: MutableSet<String> = mutableSetOf<String>()
        _tmpSetMailExtendedView.add("folder")
        _tmpSetMailExtendedView.add("mail")
        _viewTables.put("mail_extended_view", _tmpSetMailExtendedView)
        // The tracked tables match the ten in createAllTables. A table left out here would change
        // without notifying its observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "mail", "mailSearch",
                "folder", "virtualFolders", "mailVirtualFolderXRef", "attachment",
                "trusteddialogimages", "trusteddialogdiscountoffer", "SchemaOrgMailId", "account")
    }

    /**
     * Deletes the rows of every table but keeps the schema. Passing true tells Room the schema has
     * foreign keys, so constraints are handled while tables are cleared in this order. The view
     * needs no entry because it holds no rows.
     */
    public override fun clearAllTables() {
        super.performClear(true, "mail", "mailSearch", "folder", "virtualFolders",
                "mailVirtualFolderXRef", "attachment", "trusteddialogimages",
                "trusteddialogdiscountoffer", "SchemaOrgMailId", "account")
    }

    public override
            /**
             * Maps each DAO interface to the type-converter classes its implementation declares,
             * so Room can check the converters supplied when the database is built against what
             * the DAOs need.
             */
            fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _typeConvertersMap.put(MailDao::class, MailDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(MailSearchDao::class, MailSearchDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(FolderDao::class, FolderDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(VirtualFolderDao::class, VirtualFolderDao_Impl.requiredConverters)
        _typeConvertersMap.put(MailVirtualFolderXRefDao::class,
                MailVirtualFolderXRefDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(AttachmentDao::class, AttachmentDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(RawDao::class, RawDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TrustedDialogImageDao::class,
                TrustedDialogImageDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TrustedDialogDiscountOfferDao::class,
                TrustedDialogDiscountOfferDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SchemaOrgMailIdDao::class,
                SchemaOrgMailIdDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(AccountDao::class, AccountDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * The set is empty because no auto-migration here takes a spec class, so the
     * autoMigrationSpecs map passed to createAutoMigrations goes unread.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override
            /**
             * The steps form an unbroken chain from 25 to 31, each moving one version; a database
             * older than 25 needs some other migration or is handled by Room's fallback rules.
             */
            fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        // Each step is an instance of its own class, and Room chains the steps by their start and
        // end versions. A file at version 27 runs 27 to 28, 28 to 29, 29 to 30 and then 30 to 31
        // in turn.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(MailDatabase_AutoMigration_25_26_Impl())
        _autoMigrations.add(MailDatabase_AutoMigration_26_27_Impl())
        _autoMigrations.add(MailDatabase_AutoMigration_27_28_Impl())
        _autoMigrations.add(MailDatabase_AutoMigration_28_29_Impl())
        _autoMigrations.add(MailDatabase_AutoMigration_29_30_Impl())
        // Moving to version 32 needs a 31-to-32 step appended here, together with the new version
        // number and hashes in createOpenDelegate.
        _autoMigrations.add(MailDatabase_AutoMigration_30_31_Impl())
        return _autoMigrations
    }

    /**
     * Each accessor returns the lazily built, shared DAO, so repeated calls return the same
     * instance.
     */
    public override fun mailDao(): MailDao = _mailDao.value

    public override fun mailSearchDao(): MailSearchDao = _mailSearchDao.value

    public override fun folderDao(): FolderDao = _folderDao.value

    public override fun virtualFolderDao(): VirtualFolderDao = _virtualFolderDao.value

    public override fun mailVirtualFolderXRefDao(): MailVirtualFolderXRefDao =
            _mailVirtualFolderXRefDao.value

    public override fun attachmentDao(): AttachmentDao = _attachmentDao.value

    public override fun rawDao(): RawDao = _rawDao.value

    public override fun trustedDialogImageDao(): TrustedDialogImageDao = _trustedDialogImageDao.value

    public override
            fun trustedDialogDiscountOfferDao(): TrustedDialogDiscountOfferDao =
            _trustedDialogDiscountOfferDao.value

    public override fun schemaOrgMailIdDao(): SchemaOrgMailIdDao = _schemaOrgMailIdDao.value

    public override fun accountDao(): AccountDao = _accountDao.value
}
