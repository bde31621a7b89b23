/*
 * Reads and writes the attachment rows of outbox mails. Writes go through two adapters: the insert
 * adapter binds all nine columns, and the delete adapter binds only the id. Every method runs
 * inside performSuspending, with writes in a transaction and reads on a read-only connection
 * without one. readAttachment turns a result row back into an OutboxAttachment, and
 * OutboxConverters maps the source type to an integer and back.
 */
package com.meltarix.portal.android.mail.outboxsync.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.helper.OutboxConverters
import kotlin.reflect.KClass

/**
 * Room implementation of [OutboxAttachmentDao] over the `OutboxAttachment` table of
 * OutboxDatabase (columns as OutboxDatabase_Impl creates them).
 */
@Suppress(names = ["ktlint:standard:max-line-length"])
public class OutboxAttachmentDao_Impl(
  __db: RoomDatabase,
) : OutboxAttachmentDao {
  private val __db: RoomDatabase = __db

  /**
   * The DAO owns its own converter instance; it is not taken from the database.
   */
  private val __outboxConverters: OutboxConverters = OutboxConverters()

  private val __insertAdapterOfOutboxAttachment: EntityInsertAdapter<OutboxAttachment> = object : EntityInsertAdapter<OutboxAttachment>() {
    // With INSERT OR ABORT, a row whose key already exists raises a constraint error. It replaces
    // nothing.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `OutboxAttachment` (`id`,`mail_id`,`name`,`attachment_uri`,`source_uri`,`thumbnail_uri`,`size`,`content_type`,`source_type`) VALUES (?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: OutboxAttachment) {
      val _tmpId: Long? = entity.id
      // A null id is bound as NULL. A non-null id is written exactly as given.
      if (_tmpId == null) statement.bindNull(1) else statement.bindLong(1, _tmpId)
      statement.bindLong(2, entity.mailId)
      bindNullableText(statement, 3, entity.name)
      bindNullableText(statement, 4, entity.attachmentUri)
      bindNullableText(statement, 5, entity.sourceUri)
      bindNullableText(statement, 6, entity.thumbnailUri)
      val _tmpSize: Long? = entity.size
      if (_tmpSize == null) statement.bindNull(7) else statement.bindLong(7, _tmpSize)
      bindNullableText(statement, 8, entity.contentType)
      // The source type is stored as the integer the converter returns, widened to Long because
      // statements bind integers only as long.
      statement.bindLong(9, __outboxConverters.fromAttachmentSourceTypeToInt(entity.attachmentSourceType).toLong())
    }
  }

  private val __deleteAdapterOfOutboxAttachment: EntityDeleteOrUpdateAdapter<OutboxAttachment> = object : EntityDeleteOrUpdateAdapter<OutboxAttachment>() {
    // Rows are matched by id alone. An entity with a null id binds NULL, and `id = NULL` is never
    // true in SQL, so that call deletes nothing.
    protected override fun createQuery(): String = "DELETE FROM `OutboxAttachment` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: OutboxAttachment) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) statement.bindNull(1) else statement.bindLong(1, _tmpId)
    }
  }

  /**
   * The whole list is inserted in one transaction. If any row fails, the exception rolls back the
   * rows before it as well. An empty list inserts nothing.
   */
  public override suspend fun insertAttachments(attachments: List<OutboxAttachment>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOutboxAttachment.insert(_connection, attachments)
  }

  public override suspend fun deleteAttachment(attachment: OutboxAttachment): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOutboxAttachment.handle(_connection, attachment)
  }

  /**
   * Returns every row of the mail in the order the statement steps through them. When there are
   * none, the list is empty, never null.
   */
  public override suspend fun getAttachmentsForMail(mailId: Long): List<OutboxAttachment> {
    val _sql: String = "SELECT * FROM OutboxAttachment WHERE mail_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, mailId)
        val _result: MutableList<OutboxAttachment> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readAttachment(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAttachmentByAttachmentUri(attachmentUri: String): OutboxAttachment? {
    val _sql: String = "SELECT * FROM OutboxAttachment WHERE attachment_uri = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, attachmentUri)
        // Only the first matching row is read. Further rows with the same URI are ignored, and
        // null is returned when there is no match.
        if (_stmt.step()) readAttachment(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun hasAttachments(mailId: Long): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT * FROM OutboxAttachment WHERE mail_id = ? LIMIT 1)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, mailId)
        // EXISTS yields 0 or 1. If step returns false, the && short-circuits to false.
        _stmt.step() && _stmt.getLong(0).toInt() != 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Column indices are looked up by name for each row. The order of the SELECT * columns therefore
   * does not matter, and a missing column throws.
   */
  private fun readAttachment(_stmt: SQLiteStatement): OutboxAttachment {
    val _id: Int = getColumnIndexOrThrow(_stmt, "id")
    val _mailId: Int = getColumnIndexOrThrow(_stmt, "mail_id")
    val _name: Int = getColumnIndexOrThrow(_stmt, "name")
    val _attachmentUri: Int = getColumnIndexOrThrow(_stmt, "attachment_uri")
    val _sourceUri: Int = getColumnIndexOrThrow(_stmt, "source_uri")
    val _thumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnail_uri")
    val _size: Int = getColumnIndexOrThrow(_stmt, "size")
    val _contentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
    val _sourceType: Int = getColumnIndexOrThrow(_stmt, "source_type")
    // Nullable columns are checked with isNull before they are read. mailId and the source type
    // are read directly, so a NULL in either would arrive as 0.
    return OutboxAttachment(
      id = if (_stmt.isNull(_id)) null else _stmt.getLong(_id),
      mailId = _stmt.getLong(_mailId),
      name = if (_stmt.isNull(_name)) null else _stmt.getText(_name),
      attachmentUri = if (_stmt.isNull(_attachmentUri)) null else _stmt.getText(_attachmentUri),
      sourceUri = if (_stmt.isNull(_sourceUri)) null else _stmt.getText(_sourceUri),
      thumbnailUri = if (_stmt.isNull(_thumbnailUri)) null else _stmt.getText(_thumbnailUri),
      size = if (_stmt.isNull(_size)) null else _stmt.getLong(_size),
      contentType = if (_stmt.isNull(_contentType)) null else _stmt.getText(_contentType),
      attachmentSourceType = __outboxConverters.fromIntToAttachmentSourceType(_stmt.getLong(_sourceType).toInt()),
    )
  }

  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  public companion object {
    /**
     * Empty: this DAO creates its OutboxConverters itself and needs none registered on the
     * database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
