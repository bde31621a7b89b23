/*
 * Implements DraftDatabase for Room. It creates, drops and validates the schema, tells the
 * invalidation tracker which tables feed observers, and builds each DAO lazily, once per database
 * instance. When Room opens the file, it runs createAllTables on a fresh file, the migration hooks
 * around upgrades, then onValidateSchema and finally onOpen.
 */
package com.meltarix.portal.android.mail.draftsync

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao_Impl
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao_Impl
import com.meltarix.portal.android.mail.draftsync.entities.COLUMN_DATE
import com.meltarix.portal.android.mail.draftsync.entities.COLUMN_DRAFT_ID
import com.meltarix.portal.android.mail.draftsync.entities.COLUMN_ID
import com.meltarix.portal.android.mail.draftsync.entities.SELECT_DRAFT_AND_REVISIONS
import com.meltarix.portal.android.mail.draftsync.entities.TABLE_DRAFTS
import com.meltarix.portal.android.mail.draftsync.entities.TABLE_REVISIONS
import kotlin.reflect.KClass

/**
 * This value is stored in room_master_table when the tables are created and is passed as both the
 * current and the legacy hash; Room compares the stored hash with it on open, so any schema change
 * here needs a new value.
 */
private const val IDENTITY_HASH = "5f0c6a3d2b8e4f719a6c0d3e8b2f4a61"

@Suppress("ktlint")
internal class DraftDatabase_Impl : DraftDatabase() {
    /**
     * The DAO is built on the first draftDao() call and reused afterwards, and it runs its queries
     * on this database.
     */
    private val _draftDao: Lazy<DraftDao> = lazy {
        DraftDao_Impl(this)
    }

    private val _draftAttachmentDao: Lazy<DraftAttachmentDao> = lazy {
        DraftAttachmentDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 2 must equal the version in DraftDatabase's @Database annotation.
        val _openDelegate = object : RoomOpenDelegate(2, IDENTITY_HASH, IDENTITY_HASH) {
            public override fun createAllTables(connection: SQLiteConnection) {
                // AUTOINCREMENT stops SQLite from reusing ids after deletes, and the DEFAULT 0
                // flags let inserts leave them out.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `account_id` INTEGER NOT NULL, `isRead` INTEGER NOT NULL DEFAULT 0, `isFlagged` INTEGER NOT NULL DEFAULT 0, `hidden_state` INTEGER NOT NULL DEFAULT 0)")
                // creation_date decides which revision the view picks as the newest for each
                // draft.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `revision` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `draft_id` INTEGER NOT NULL, `previous_revision_id` INTEGER, `subject` TEXT, `sender` TEXT NOT NULL, `from` TEXT, `preview_text` TEXT, `to` TEXT, `cc` TEXT, `bcc` TEXT, `priority` INTEGER NOT NULL, `disposition_notification_requested` INTEGER NOT NULL DEFAULT 0, `bodyUri` TEXT, `localQuoteUri` TEXT, `sync_state` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL)")
                // thumbnail_uri is the column that MIGRATION_1_2 adds to version-1 files, so fresh
                // and migrated files end up with the same columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DraftAttachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `revision_id` INTEGER NOT NULL, `name` TEXT, `attachment_uri` TEXT, `source_uri` TEXT, `thumbnail_uri` TEXT, `size` INTEGER, `content_type` TEXT, `source_type` INTEGER)")
                // The view holds each draft with its latest revision (newest creation_date).
                connection.execSQL("CREATE VIEW `DraftRevisionView` AS $SELECT_DRAFT_AND_REVISIONS FROM $TABLE_DRAFTS INNER JOIN $TABLE_REVISIONS ON $TABLE_REVISIONS.$COLUMN_DRAFT_ID=$TABLE_DRAFTS.$COLUMN_ID WHERE $TABLE_REVISIONS.$COLUMN_ID = (SELECT r.$COLUMN_ID FROM $TABLE_REVISIONS r WHERE r.$COLUMN_DRAFT_ID = $TABLE_DRAFTS.$COLUMN_ID ORDER BY r.$COLUMN_DATE DESC LIMIT 1)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room reads the identity hash back from the row with id 42.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Used when Room drops the whole schema; the view is dropped as well.
                connection.execSQL("DROP TABLE IF EXISTS `draft`")
                connection.execSQL("DROP TABLE IF EXISTS `revision`")
                connection.execSQL("DROP TABLE IF EXISTS `DraftAttachment`")
                connection.execSQL("DROP VIEW IF EXISTS `DraftRevisionView`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Sets up the invalidation tracker on this connection, so that observed queries
                // refresh after writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any full-text-search sync triggers before migrations run.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks that the three tables exist with their columns; the view is built from them.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Only column names are compared, not types, nullability or defaults. Example: a
                // version-1 DraftAttachment without thumbnail_uri yields a key set missing that
                // name, so validation fails with a message naming the table; a missing table reads
                // as no columns and fails the same way.
                val expected = mapOf(
                    "draft" to setOf("id", "uid", "account_id", "isRead", "isFlagged", "hidden_state"),
                    "revision" to setOf("id", "draft_id", "previous_revision_id", "subject", "sender", "from", "preview_text", "to", "cc", "bcc", "priority", "disposition_notification_requested", "bodyUri", "localQuoteUri", "sync_state", "creation_date"),
                    "DraftAttachment" to setOf("id", "revision_id", "name", "attachment_uri", "source_uri", "thumbnail_uri", "size", "content_type", "source_type"),
                )
                // The loop stops at the first mismatching table, so later tables are not checked.
                for ((table, columns) in expected) {
                    val found: TableInfo = read(connection, table)
                    if (found.columns.keys != columns) {
                        return RoomOpenDelegate.ValidationResult(false, "$table.\n Expected columns: $columns\n Found: $found")
                    }
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The key is the lowercase view name, so writes to draft or revision also notify observers
        // of DraftRevisionView.
        _viewTables.put("draftrevisionview", setOf("draft", "revision"))
        // The trailing names are the tables whose changes the tracker watches.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "draft", "revision", "DraftAttachment")
    }

    public override fun clearAllTables() {
        // false means no foreign keys need handling, since none are declared; the view needs no
        // clearing because it is built from the tables.
        super@DraftDatabase_Impl.performClear(false, "draft", "revision", "DraftAttachment")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
        // Lists, for each DAO, the converter classes its queries need, as each DAO reports them.
        _typeConvertersMap.put(DraftDao::class, DraftDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DraftAttachmentDao::class, DraftAttachmentDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * There are no auto-migrations, so upgrades rely on migrations such as MIGRATION_1_2 being
     * given to the builder.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    /**
     * Returns the same DAO instance on every call.
     */
    public override fun draftDao(): DraftDao = _draftDao.value

    public override fun draftAttachmentDao(): DraftAttachmentDao = _draftAttachmentDao.value
}
