/*
 * Room's concrete implementation of OutboxDatabase. The open delegate creates the tables on a
 * fresh install, turns on foreign keys when a connection opens, and compares the live schema
 * against the expected version-4 schema. The database also supplies the table names for the
 * invalidation tracker and for clearing, the type converters each DAO needs, and the single 3 to 4
 * auto-migration. Each DAO is created lazily, one instance per database object.
 */
package com.meltarix.portal.android.mail.outboxsync

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao_Impl
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao_Impl
import kotlin.reflect.KClass

public class OutboxDatabase_Impl : OutboxDatabase() {
  /**
   * Created on first call to outboxDao and reused after that.
   */
  private val _outboxDao: Lazy<OutboxDao> = lazy {
    OutboxDao_Impl(this)
  }

  private val _outboxAttachmentDao: Lazy<OutboxAttachmentDao> = lazy {
    OutboxAttachmentDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 4 has to equal the @Database version; the first hash is also written into
    // room_master_table in createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4, "f0f96b2a5b846c26d2a57c4af0216455", "00312c2164c17d1bfd42a1ba5cc87a09") {
      // Runs only when the database is new; later schema changes go through migrations.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OutboxMail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `subject` TEXT, `sender` TEXT NOT NULL, `from` TEXT NOT NULL, `preview_text` TEXT, `to` TEXT, `cc` TEXT, `bcc` TEXT, `priority` INTEGER NOT NULL, `disposition_notification_requested` INTEGER NOT NULL, `bodyUri` TEXT NOT NULL, `sync_state` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `enhanced_status_message` TEXT, `forwarded_quoted_mailId` TEXT, `quoted_quoted_mailId` TEXT, `is_html` INTEGER NOT NULL, `uuid` TEXT NOT NULL)")
        // Deleting a mail deletes its attachments through ON DELETE CASCADE, but only while
        // foreign keys are on (see onOpen). This id lacks NOT NULL, unlike the OutboxMail id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OutboxAttachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mail_id` INTEGER NOT NULL, `name` TEXT, `attachment_uri` TEXT, `source_uri` TEXT, `thumbnail_uri` TEXT, `size` INTEGER, `content_type` TEXT, `source_type` INTEGER NOT NULL, FOREIGN KEY(`mail_id`) REFERENCES `OutboxMail`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_OutboxAttachment_mail_id` ON `OutboxAttachment` (`mail_id`)")
        // Room keeps one row, with id 42, holding the schema identity hash; INSERT OR REPLACE
        // overwrites it instead of adding a second row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0f96b2a5b846c26d2a57c4af0216455')")
      }

      // Drops only the two entity tables, leaving room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `OutboxMail`")
        connection.execSQL("DROP TABLE IF EXISTS `OutboxAttachment`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Removes any FTS sync triggers before migrating; this schema defines no FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // SQLite leaves foreign key enforcement off for each new connection, so it is turned on at
      // every open; without it the cascade on OutboxAttachment would not run.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Builds the expected TableInfo for each table, reads the real table with read, and compares
      // the two. The first mismatch returns false with an Expected/Found message. Column arguments
      // are name, type, notNull, primary key position, default value and origin.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsOutboxMail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Primary key position 1 marks id as the only key column; every other column here has 0.
        _columnsOutboxMail.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("account_id", TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("sender", TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("from", TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("preview_text", TableInfo.Column("preview_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("to", TableInfo.Column("to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("cc", TableInfo.Column("cc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("bcc", TableInfo.Column("bcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("disposition_notification_requested", TableInfo.Column("disposition_notification_requested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("bodyUri", TableInfo.Column("bodyUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("sync_state", TableInfo.Column("sync_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("creation_date", TableInfo.Column("creation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("enhanced_status_message", TableInfo.Column("enhanced_status_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("forwarded_quoted_mailId", TableInfo.Column("forwarded_quoted_mailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("quoted_quoted_mailId", TableInfo.Column("quoted_quoted_mailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("is_html", TableInfo.Column("is_html", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxMail.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOutboxMail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOutboxMail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOutboxMail: TableInfo = TableInfo("OutboxMail", _columnsOutboxMail, _foreignKeysOutboxMail, _indicesOutboxMail)
        val _existingOutboxMail: TableInfo = read(connection, "OutboxMail")
        // TableInfo equality covers columns, foreign keys and indices, so a missing index also
        // fails validation.
        if (!_infoOutboxMail.equals(_existingOutboxMail)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OutboxMail(com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail).
              | Expected:
              |""".trimMargin() + _infoOutboxMail + """
              |
              | Found:
              |""".trimMargin() + _existingOutboxMail)
        }
        val _columnsOutboxAttachment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is false because this id is declared without NOT NULL in createAllTables.
        _columnsOutboxAttachment.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("mail_id", TableInfo.Column("mail_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("attachment_uri", TableInfo.Column("attachment_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("source_uri", TableInfo.Column("source_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("thumbnail_uri", TableInfo.Column("thumbnail_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("size", TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("content_type", TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOutboxAttachment.put("source_type", TableInfo.Column("source_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOutboxAttachment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are referenced table, on-delete action, on-update action, local columns and
        // referenced columns, matching the FOREIGN KEY clause in createAllTables.
        _foreignKeysOutboxAttachment.add(TableInfo.ForeignKey("OutboxMail", "CASCADE", "NO ACTION", listOf("mail_id"), listOf("id")))
        val _indicesOutboxAttachment: MutableSet<TableInfo.Index> = mutableSetOf()
        // A non-unique ascending index on mail_id, matching the CREATE INDEX statement.
        _indicesOutboxAttachment.add(TableInfo.Index("index_OutboxAttachment_mail_id", false, listOf("mail_id"), listOf("ASC")))
        val _infoOutboxAttachment: TableInfo = TableInfo("OutboxAttachment", _columnsOutboxAttachment, _foreignKeysOutboxAttachment, _indicesOutboxAttachment)
        val _existingOutboxAttachment: TableInfo = read(connection, "OutboxAttachment")
        if (!_infoOutboxAttachment.equals(_existingOutboxAttachment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OutboxAttachment(com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment).
              | Expected:
              |""".trimMargin() + _infoOutboxAttachment + """
              |
              | Found:
              |""".trimMargin() + _existingOutboxAttachment)
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow tables and no views, so both maps stay empty; changes to either entity
   * table notify observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "OutboxMail", "OutboxAttachment")
  }

  /**
   * true tells Room that the schema has foreign keys, since OutboxAttachment references
   * OutboxMail.
   */
  public override fun clearAllTables() {
    super.performClear(true, "OutboxMail", "OutboxAttachment")
  }

  /**
   * Maps each DAO to the converter classes it needs, so Room can check that those converters are
   * registered.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(OutboxDao::class, OutboxDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OutboxAttachmentDao::class, OutboxAttachmentDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty because the 3 to 4 migration creates its own spec instance.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Only the 3 to 4 step is automatic; no other version step has a migration in this list.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(OutboxDatabase_AutoMigration_3_4_Impl())
    return _autoMigrations
  }

  /**
   * Returns the shared lazily created instance, so every caller gets the same DAO.
   */
  public override fun outboxDao(): OutboxDao = _outboxDao.value

  public override fun attachmentDao(): OutboxAttachmentDao = _outboxAttachmentDao.value
}
