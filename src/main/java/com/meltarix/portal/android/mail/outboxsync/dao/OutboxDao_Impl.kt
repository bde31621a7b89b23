/*
 * Implements OutboxDao on a Room database, keeping outbox mails in the outboxmail table and their
 * attachments in the OutboxAttachment table. Writes go through two insert adapters built in init,
 * or through UPDATE and DELETE statements bound by hand, and each runs as a writable transaction.
 * Reads run read-only and outside a transaction, and they turn each row into an OutboxMail one
 * column at a time. One OutboxConverters instance turns priority, sync state, attachment source
 * type and dates into integers on the way in and back again on the way out, so stored values only
 * round-trip if those conversions agree. The two Flow methods run their query again each time the
 * outboxmail table is reported changed.
 */
package com.meltarix.portal.android.mail.outboxsync.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.android.mail.outboxsync.helper.OutboxConverters
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Every statement this class runs uses a connection taken from the RoomDatabase passed in here,
 * through Room's performBlocking, performSuspending, createFlow or performInTransactionSuspending
 * helpers.
 */
@Suppress(names = ["ktlint:standard:max-line-length", "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE"])
public class OutboxDao_Impl(
  __db: RoomDatabase,
) : OutboxDao {
  /**
   * The database that every read, write, flow and transaction in this class is run against.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by both insert adapters and every query. This keeps the
   * integer and timestamp encodings used for writes the same as the ones used for reads.
   */
  private val __outboxConverters: OutboxConverters = OutboxConverters()

  /**
   * Builds and binds the mail INSERT statement; insertMail uses it and gets back the new row id.
   */
  private val __insertAdapterOfOutboxMail: EntityInsertAdapter<OutboxMail>

  /**
   * Builds and binds the attachment INSERT statement; insertAttachments uses it for a whole list.
   */
  private val __insertAdapterOfOutboxAttachment: EntityInsertAdapter<OutboxAttachment>
  /**
   * Both adapters capture __outboxConverters. That field is already set here because Kotlin runs
   * property initialisers and init blocks in declaration order, and it is declared above this
   * block.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfOutboxMail = object : EntityInsertAdapter<OutboxMail>() {
      // Under OR REPLACE, a row that clashes on a unique or primary key is deleted and the new row
      // is written in its place. nullif(?, 0) turns an id of 0 into NULL, so id 0 is written as
      // NULL while id 7 is written as 7. The 19 placeholders follow the order of the column list.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OutboxMail` (`id`,`account_id`,`subject`,`sender`,`from`,`preview_text`,`to`,`cc`,`bcc`,`priority`,`disposition_notification_requested`,`bodyUri`,`sync_state`,`creation_date`,`enhanced_status_message`,`forwarded_quoted_mailId`,`quoted_quoted_mailId`,`is_html`,`uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indices start at 1 and must match the column positions in createQuery: id is 1,
      // subject 3, priority 10, sync_state 13 and uuid 19. Nullable properties bind NULL when
      // absent. sender, from, bodyUri and uuid are bound as text without any null branch.
      protected override fun bind(statement: SQLiteStatement, entity: OutboxMail) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.accountId)
        // A null subject is stored as SQL NULL. Readers check isNull on this column, so the null
        // comes back as null and not as empty text.
        val _tmpSubject: String? = entity.subject
        if (_tmpSubject == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSubject)
        }
        // sender and from go to positions 4 and 5 and are non-null on the entity, so they need no
        // NULL branch.
        statement.bindText(4, entity.sender)
        statement.bindText(5, entity.from)
        val _tmpPreviewText: String? = entity.previewText
        if (_tmpPreviewText == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPreviewText)
        }
        // to, cc and bcc each hold one nullable text value, in positions 7, 8 and 9.
        val _tmpTo: String? = entity.to
        if (_tmpTo == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTo)
        }
        val _tmpCc: String? = entity.cc
        if (_tmpCc == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCc)
        }
        val _tmpBcc: String? = entity.bcc
        if (_tmpBcc == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBcc)
        }
        // Priority is stored as the integer that fromMailPriorityToInt gives. Reads reverse it
        // with fromIntToMailPriority and fail if that returns null, so the two must round-trip.
        statement.bindLong(10, __outboxConverters.fromMailPriorityToInt(entity.priority).toLong())
        // The boolean is stored as 1 or 0; readers treat any nonzero value as true.
        val _tmp: Int = if (entity.dispositionNotificationRequested) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindText(12, entity.bodyUri)
        // Sync state is stored as an integer. The DELETE in deleteMailsNotCurrentlySendingByIds
        // compares against this encoding directly.
        statement.bindLong(13, __outboxConverters.fromSyncStateToInt(entity.outboxSyncState).toLong())
        // dateToTimestamp returns a nullable Long, and a null result binds NULL into
        // creation_date.
        val _tmp_1: Long? = __outboxConverters.dateToTimestamp(entity.creationDate)
        if (_tmp_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_1)
        }
        val _tmpEnhancedStatusMessage: String? = entity.enhancedStatusMessage
        if (_tmpEnhancedStatusMessage == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpEnhancedStatusMessage)
        }
        val _tmpForwardedQuoted_mailId: String? = entity.forwardedQuotedMailId
        if (_tmpForwardedQuoted_mailId == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpForwardedQuoted_mailId)
        }
        // The property replayedQuotedMailId is bound to the column quoted_quoted_mailId at
        // position 17. Every read maps that column back to the same property.
        val _tmpReplayedQuoted_mailId: String? = entity.replayedQuotedMailId
        if (_tmpReplayedQuoted_mailId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpReplayedQuoted_mailId)
        }
        // is_html uses the same 1/0 encoding as the disposition flag at position 11.
        val _tmp_2: Int = if (entity.isHtml) 1 else 0
        statement.bindLong(18, _tmp_2.toLong())
        // uuid is the last placeholder, at 19. A column added to the list needs a matching bind
        // with the next index.
        statement.bindText(19, entity.uuid)
      }
    }
    this.__insertAdapterOfOutboxAttachment = object : EntityInsertAdapter<OutboxAttachment>() {
      // Unlike the mail insert, this has no nullif on id, so the id goes in exactly as given. OR
      // REPLACE again swaps out any row that clashes on a key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `OutboxAttachment` (`id`,`mail_id`,`name`,`attachment_uri`,`source_uri`,`thumbnail_uri`,`size`,`content_type`,`source_type`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OutboxAttachment) {
        // A null id binds NULL; a non-null id such as 12 is written as 12.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // mail_id is bound from entity.mailId, which is never null, and links the attachment to a
        // mail row's id.
        statement.bindLong(2, entity.mailId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpAttachmentUri: String? = entity.attachmentUri
        if (_tmpAttachmentUri == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAttachmentUri)
        }
        val _tmpSourceUri: String? = entity.sourceUri
        if (_tmpSourceUri == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSourceUri)
        }
        val _tmpThumbnailUri: String? = entity.thumbnailUri
        if (_tmpThumbnailUri == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpThumbnailUri)
        }
        // size is a nullable Long, so an unknown size is stored as NULL and not as 0.
        val _tmpSize: Long? = entity.size
        if (_tmpSize == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpSize)
        }
        val _tmpContentType: String? = entity.contentType
        if (_tmpContentType == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpContentType)
        }
        // The source type is always bound as an integer from the converter, so this column never
        // gets NULL from this adapter.
        statement.bindLong(9, __outboxConverters.fromAttachmentSourceTypeToInt(entity.attachmentSourceType).toLong())
      }
    }
  }

  /**
   * Blocks the calling thread until the delete finishes, running it as a writable transaction. It
   * removes every outboxmail row for the account, and if none match, nothing happens and nothing
   * is thrown.
   */
  public override fun deleteMailByAccountId(accountId: Long) {
    val _sql: String = "DELETE FROM outboxmail WHERE account_id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even if binding or stepping throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId)
        // step() runs the DELETE. Its result is ignored because a DELETE returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending delete of one row by id, run as a writable transaction. An unknown id deletes
   * nothing and raises no error.
   */
  public override suspend fun deleteMailById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM outboxmail WHERE id = ?"
    // use closes the prepared statement once the block ends, whether or not step() throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Deletes the given ids for one account, except rows whose stored sync_state is 1. For ids {4,
   * 9} and account 3, the SQL is "DELETE FROM outboxmail WHERE id IN (?,?) AND account_id = ? AND
   * sync_state != 1", with binds 4, 9, 3. An id from another account is left alone.
   */
  public override suspend fun deleteMailsNotCurrentlySendingByIds(ids: Set<Long>, accountId: Long): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM outboxmail WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one "?" for each id, separated by commas; three ids give "?,?,?".
    // For an empty set it writes nothing, and SQLite treats an empty IN list as matching no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND account_id = ")
    _stringBuilder.append("?")
    // The literal 1 is matched against the integer from fromSyncStateToInt. Which state that is
    // depends on the converter, so changing the encoding changes which rows survive.
    _stringBuilder.append(" AND sync_state != 1")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is built before entering the transaction, because its length depends only on
    // the size of ids.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in the set's iteration order. Order does not matter for IN, but there must
        // be exactly one bind for each placeholder.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // The account placeholder comes right after the id placeholders, so with 3 ids it is index
        // 4.
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, accountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every mail of the account, read-only and outside a transaction. No matching rows gives
   * an empty list. Each row is mapped field by field, and a priority, sync state or date that
   * fails to convert throws and ends the whole call.
   */
  public override suspend fun getAllMails(accountId: Long): List<OutboxMail> {
    val _sql: String = "SELECT * FROM outboxmail WHERE account_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId)
        // Column indices are looked up by name once, before stepping. getColumnIndexOrThrow throws
        // if a name is not in the result, so a renamed column fails here and not while reading
        // rows.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "preview_text")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
        val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfDispositionNotificationRequested: Int = getColumnIndexOrThrow(_stmt, "disposition_notification_requested")
        val _columnIndexOfBodyUri: Int = getColumnIndexOrThrow(_stmt, "bodyUri")
        val _columnIndexOfOutboxSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfEnhancedStatusMessage: Int = getColumnIndexOrThrow(_stmt, "enhanced_status_message")
        val _columnIndexOfForwardedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "forwarded_quoted_mailId")
        // The column quoted_quoted_mailId fills the property replayedQuotedMailId, the same
        // pairing the insert adapter uses.
        val _columnIndexOfReplayedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "quoted_quoted_mailId")
        val _columnIndexOfIsHtml: Int = getColumnIndexOrThrow(_stmt, "is_html")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        // Rows are added in the order SQLite returns them; the query has no ORDER BY.
        val _result: MutableList<OutboxMail> = mutableListOf<OutboxMail>()
        // step() moves to the next row and returns false once rows run out, which ends the loop.
        while (_stmt.step()) {
          val _item: OutboxMail
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpSender: String
          // sender is read with getText and no isNull check, matching its non-null property type.
          _tmpSender = _stmt.getText(_columnIndexOfSender)
          val _tmpFrom: String
          _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpTo: String?
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmpTo = null
          } else {
            _tmpTo = _stmt.getText(_columnIndexOfTo)
          }
          val _tmpCc: String?
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(_columnIndexOfCc)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(_columnIndexOfBcc)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(_columnIndexOfBcc)
          }
          val _tmp: Int
          // The stored integer is read as a Long and narrowed to Int for the converter.
          // checkNotNull throws IllegalStateException if fromIntToMailPriority returns null for
          // that value.
          _tmp = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpPriority: com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
          _tmpPriority = checkNotNull(__outboxConverters.fromIntToMailPriority(_tmp))
          val _tmpDispositionNotificationRequested: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDispositionNotificationRequested).toInt()
          // Any nonzero value means true: 0 gives false, 1 or 2 gives true.
          _tmpDispositionNotificationRequested = _tmp_1 != 0
          val _tmpBodyUri: String
          _tmpBodyUri = _stmt.getText(_columnIndexOfBodyUri)
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfOutboxSyncState).toInt()
          val _tmpOutboxSyncState: com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
          // Same round-trip rule as priority. A sync_state value the converter maps to null makes
          // this read throw.
          _tmpOutboxSyncState = checkNotNull(__outboxConverters.fromIntToSyncState(_tmp_2))
          val _tmpCreationDate: Date
          val _tmpCreationDateTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDateTimestamp = null
          } else {
            _tmpCreationDateTimestamp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // If fromTimestamp returns null, error() throws IllegalStateException, and the whole
          // query fails, not just this row.
          val _tmp_3: Date? = __outboxConverters.fromTimestamp(_tmpCreationDateTimestamp)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreationDate = _tmp_3
          }
          val _tmpEnhancedStatusMessage: String?
          if (_stmt.isNull(_columnIndexOfEnhancedStatusMessage)) {
            _tmpEnhancedStatusMessage = null
          } else {
            _tmpEnhancedStatusMessage = _stmt.getText(_columnIndexOfEnhancedStatusMessage)
          }
          val _tmpForwardedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfForwardedQuotedMailId)) {
            _tmpForwardedQuotedMailId = null
          } else {
            _tmpForwardedQuotedMailId = _stmt.getText(_columnIndexOfForwardedQuotedMailId)
          }
          val _tmpReplayedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfReplayedQuotedMailId)) {
            _tmpReplayedQuotedMailId = null
          } else {
            _tmpReplayedQuotedMailId = _stmt.getText(_columnIndexOfReplayedQuotedMailId)
          }
          val _tmpIsHtml: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsHtml).toInt()
          _tmpIsHtml = _tmp_4 != 0
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // Arguments are positional, so their order must follow OutboxMail's constructor
          // parameters.
          _item =
              OutboxMail(_tmpId, _tmpAccountId, _tmpSubject, _tmpSender, _tmpFrom, _tmpPreviewText,
              _tmpTo, _tmpCc, _tmpBcc,
              _tmpPriority, _tmpDispositionNotificationRequested, _tmpBodyUri, _tmpOutboxSyncState,
              _tmpCreationDate,
              _tmpEnhancedStatusMessage, _tmpForwardedQuotedMailId, _tmpReplayedQuotedMailId,
              _tmpIsHtml,
              _tmpUuid)
          _result.add(_item)
        }
        // The list is the try block's last expression and so becomes the lambda's result.
        _result
      } finally {
        // The statement is closed after the result is built or after a mapping error.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the account's mails each time the flow is collected, and again after each reported
   * change to outboxmail. Each emission is a new list. Mapping errors from the converters reach
   * the collector as exceptions.
   */
  public override fun getAllMailsFlow(accountId: Long): Flow<List<OutboxMail>> {
    val _sql: String = "SELECT * FROM outboxmail WHERE account_id = ?"
    // The table array names the tables whose changes re-run this query. The false argument means
    // the read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("outboxmail")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // accountId is bound once per run, so each new emission queries the same account.
        _stmt.bindLong(_argIndex, accountId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "preview_text")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
        val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfDispositionNotificationRequested: Int = getColumnIndexOrThrow(_stmt, "disposition_notification_requested")
        val _columnIndexOfBodyUri: Int = getColumnIndexOrThrow(_stmt, "bodyUri")
        val _columnIndexOfOutboxSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfEnhancedStatusMessage: Int = getColumnIndexOrThrow(_stmt, "enhanced_status_message")
        val _columnIndexOfForwardedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "forwarded_quoted_mailId")
        // The column read here fills replayedQuotedMailId, just as it does in getAllMails.
        val _columnIndexOfReplayedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "quoted_quoted_mailId")
        val _columnIndexOfIsHtml: Int = getColumnIndexOrThrow(_stmt, "is_html")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<OutboxMail> = mutableListOf<OutboxMail>()
        // No rows means the flow emits an empty list, not nothing.
        while (_stmt.step()) {
          val _item: OutboxMail
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpSender: String
          _tmpSender = _stmt.getText(_columnIndexOfSender)
          val _tmpFrom: String
          _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpTo: String?
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmpTo = null
          } else {
            _tmpTo = _stmt.getText(_columnIndexOfTo)
          }
          val _tmpCc: String?
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(_columnIndexOfCc)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(_columnIndexOfBcc)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(_columnIndexOfBcc)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpPriority: com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
          // A priority the converter cannot map makes this emission throw instead of skipping the
          // row.
          _tmpPriority = checkNotNull(__outboxConverters.fromIntToMailPriority(_tmp))
          val _tmpDispositionNotificationRequested: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDispositionNotificationRequested).toInt()
          _tmpDispositionNotificationRequested = _tmp_1 != 0
          val _tmpBodyUri: String
          _tmpBodyUri = _stmt.getText(_columnIndexOfBodyUri)
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfOutboxSyncState).toInt()
          val _tmpOutboxSyncState: com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
          _tmpOutboxSyncState = checkNotNull(__outboxConverters.fromIntToSyncState(_tmp_2))
          val _tmpCreationDate: Date
          val _tmpCreationDateTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDateTimestamp = null
          } else {
            _tmpCreationDateTimestamp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          val _tmp_3: Date? = __outboxConverters.fromTimestamp(_tmpCreationDateTimestamp)
          // A creation_date that converts to null fails the emission as a whole.
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreationDate = _tmp_3
          }
          val _tmpEnhancedStatusMessage: String?
          if (_stmt.isNull(_columnIndexOfEnhancedStatusMessage)) {
            _tmpEnhancedStatusMessage = null
          } else {
            _tmpEnhancedStatusMessage = _stmt.getText(_columnIndexOfEnhancedStatusMessage)
          }
          val _tmpForwardedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfForwardedQuotedMailId)) {
            _tmpForwardedQuotedMailId = null
          } else {
            _tmpForwardedQuotedMailId = _stmt.getText(_columnIndexOfForwardedQuotedMailId)
          }
          val _tmpReplayedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfReplayedQuotedMailId)) {
            _tmpReplayedQuotedMailId = null
          } else {
            _tmpReplayedQuotedMailId = _stmt.getText(_columnIndexOfReplayedQuotedMailId)
          }
          val _tmpIsHtml: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsHtml).toInt()
          _tmpIsHtml = _tmp_4 != 0
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          _item =
              OutboxMail(_tmpId, _tmpAccountId, _tmpSubject, _tmpSender, _tmpFrom, _tmpPreviewText,
              _tmpTo, _tmpCc, _tmpBcc,
              _tmpPriority, _tmpDispositionNotificationRequested, _tmpBodyUri, _tmpOutboxSyncState,
              _tmpCreationDate,
              _tmpEnhancedStatusMessage, _tmpForwardedQuotedMailId, _tmpReplayedQuotedMailId,
              _tmpIsHtml,
              _tmpUuid)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every run of the query, not once for the life of the flow.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the mail with this id and throws IllegalStateException if no row matches. step() is
   * called once, so only the first matching row is read.
   */
  public override suspend fun getMail(id: Long): OutboxMail {
    val _sql: String = "SELECT * FROM outboxmail WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id goes into the only placeholder, index 1.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "preview_text")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
        val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfDispositionNotificationRequested: Int = getColumnIndexOrThrow(_stmt, "disposition_notification_requested")
        val _columnIndexOfBodyUri: Int = getColumnIndexOrThrow(_stmt, "bodyUri")
        val _columnIndexOfOutboxSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfEnhancedStatusMessage: Int = getColumnIndexOrThrow(_stmt, "enhanced_status_message")
        val _columnIndexOfForwardedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "forwarded_quoted_mailId")
        val _columnIndexOfReplayedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "quoted_quoted_mailId")
        val _columnIndexOfIsHtml: Int = getColumnIndexOrThrow(_stmt, "is_html")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: OutboxMail
        // A false result from step() means no row matched, which leads to the error branch below.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpSender: String
          _tmpSender = _stmt.getText(_columnIndexOfSender)
          val _tmpFrom: String
          _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpTo: String?
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmpTo = null
          } else {
            _tmpTo = _stmt.getText(_columnIndexOfTo)
          }
          val _tmpCc: String?
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(_columnIndexOfCc)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(_columnIndexOfBcc)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(_columnIndexOfBcc)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpPriority: com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
          // Same non-null check as the list queries: a priority value the converter cannot map
          // fails the call.
          _tmpPriority = checkNotNull(__outboxConverters.fromIntToMailPriority(_tmp))
          val _tmpDispositionNotificationRequested: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDispositionNotificationRequested).toInt()
          _tmpDispositionNotificationRequested = _tmp_1 != 0
          val _tmpBodyUri: String
          _tmpBodyUri = _stmt.getText(_columnIndexOfBodyUri)
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfOutboxSyncState).toInt()
          val _tmpOutboxSyncState: com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
          _tmpOutboxSyncState = checkNotNull(__outboxConverters.fromIntToSyncState(_tmp_2))
          val _tmpCreationDate: Date
          val _tmpCreationDateTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDateTimestamp = null
          } else {
            _tmpCreationDateTimestamp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // A null converted date throws here, as it does in every other read.
          val _tmp_3: Date? = __outboxConverters.fromTimestamp(_tmpCreationDateTimestamp)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreationDate = _tmp_3
          }
          val _tmpEnhancedStatusMessage: String?
          if (_stmt.isNull(_columnIndexOfEnhancedStatusMessage)) {
            _tmpEnhancedStatusMessage = null
          } else {
            _tmpEnhancedStatusMessage = _stmt.getText(_columnIndexOfEnhancedStatusMessage)
          }
          val _tmpForwardedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfForwardedQuotedMailId)) {
            _tmpForwardedQuotedMailId = null
          } else {
            _tmpForwardedQuotedMailId = _stmt.getText(_columnIndexOfForwardedQuotedMailId)
          }
          val _tmpReplayedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfReplayedQuotedMailId)) {
            _tmpReplayedQuotedMailId = null
          } else {
            _tmpReplayedQuotedMailId = _stmt.getText(_columnIndexOfReplayedQuotedMailId)
          }
          val _tmpIsHtml: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsHtml).toInt()
          _tmpIsHtml = _tmp_4 != 0
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          _result =
              OutboxMail(_tmpId, _tmpAccountId, _tmpSubject, _tmpSender, _tmpFrom, _tmpPreviewText,
              _tmpTo, _tmpCc, _tmpBcc,
              _tmpPriority, _tmpDispositionNotificationRequested, _tmpBodyUri, _tmpOutboxSyncState,
              _tmpCreationDate,
              _tmpEnhancedStatusMessage, _tmpForwardedQuotedMailId, _tmpReplayedQuotedMailId,
              _tmpIsHtml,
              _tmpUuid)
        } else {
          // An absent id is reported by throwing, never by returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the account's mails whose creation_date is at or before the given date; the comparison
   * includes equality. With before stored as 1000, rows at 1000 and 999 match and a row at 1001
   * does not.
   */
  public override suspend fun getMailsBefore(accountId: Long, before: Date): List<OutboxMail> {
    val _sql: String = "SELECT * FROM outboxmail WHERE account_id = ? AND creation_date <= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId)
        // Index 2 is the creation_date placeholder, after account_id at 1.
        _argIndex = 2
        // The date is encoded with the same converter the insert adapter uses, so the comparison
        // is between like values. If it returns null, NULL is bound, and a comparison with NULL is
        // never true, so the result is an empty list.
        val _tmp: Long? = __outboxConverters.dateToTimestamp(before)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "preview_text")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
        val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfDispositionNotificationRequested: Int = getColumnIndexOrThrow(_stmt, "disposition_notification_requested")
        val _columnIndexOfBodyUri: Int = getColumnIndexOrThrow(_stmt, "bodyUri")
        val _columnIndexOfOutboxSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfEnhancedStatusMessage: Int = getColumnIndexOrThrow(_stmt, "enhanced_status_message")
        val _columnIndexOfForwardedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "forwarded_quoted_mailId")
        val _columnIndexOfReplayedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "quoted_quoted_mailId")
        val _columnIndexOfIsHtml: Int = getColumnIndexOrThrow(_stmt, "is_html")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<OutboxMail> = mutableListOf<OutboxMail>()
        while (_stmt.step()) {
          val _item: OutboxMail
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpSender: String
          _tmpSender = _stmt.getText(_columnIndexOfSender)
          val _tmpFrom: String
          _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpTo: String?
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmpTo = null
          } else {
            _tmpTo = _stmt.getText(_columnIndexOfTo)
          }
          val _tmpCc: String?
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(_columnIndexOfCc)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(_columnIndexOfBcc)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(_columnIndexOfBcc)
          }
          // The temporary names are shifted by one compared with getAllMails because _tmp was
          // already used for the date bind; the mapping itself is the same.
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpPriority: com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
          _tmpPriority = checkNotNull(__outboxConverters.fromIntToMailPriority(_tmp_1))
          val _tmpDispositionNotificationRequested: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfDispositionNotificationRequested).toInt()
          _tmpDispositionNotificationRequested = _tmp_2 != 0
          val _tmpBodyUri: String
          _tmpBodyUri = _stmt.getText(_columnIndexOfBodyUri)
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfOutboxSyncState).toInt()
          val _tmpOutboxSyncState: com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
          _tmpOutboxSyncState = checkNotNull(__outboxConverters.fromIntToSyncState(_tmp_3))
          val _tmpCreationDate: Date
          val _tmpCreationDateTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDateTimestamp = null
          } else {
            _tmpCreationDateTimestamp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          // As in the other reads, a creation_date that cannot be turned into a Date makes this
          // method throw.
          val _tmp_4: Date? = __outboxConverters.fromTimestamp(_tmpCreationDateTimestamp)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreationDate = _tmp_4
          }
          val _tmpEnhancedStatusMessage: String?
          if (_stmt.isNull(_columnIndexOfEnhancedStatusMessage)) {
            _tmpEnhancedStatusMessage = null
          } else {
            _tmpEnhancedStatusMessage = _stmt.getText(_columnIndexOfEnhancedStatusMessage)
          }
          val _tmpForwardedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfForwardedQuotedMailId)) {
            _tmpForwardedQuotedMailId = null
          } else {
            _tmpForwardedQuotedMailId = _stmt.getText(_columnIndexOfForwardedQuotedMailId)
          }
          val _tmpReplayedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfReplayedQuotedMailId)) {
            _tmpReplayedQuotedMailId = null
          } else {
            _tmpReplayedQuotedMailId = _stmt.getText(_columnIndexOfReplayedQuotedMailId)
          }
          val _tmpIsHtml: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsHtml).toInt()
          _tmpIsHtml = _tmp_5 != 0
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          _item =
              OutboxMail(_tmpId, _tmpAccountId, _tmpSubject, _tmpSender, _tmpFrom, _tmpPreviewText,
              _tmpTo, _tmpCc, _tmpBcc,
              _tmpPriority, _tmpDispositionNotificationRequested, _tmpBodyUri, _tmpOutboxSyncState,
              _tmpCreationDate,
              _tmpEnhancedStatusMessage, _tmpForwardedQuotedMailId, _tmpReplayedQuotedMailId,
              _tmpIsHtml,
              _tmpUuid)
          // Rows come in whatever order SQLite returns them, since the query has no ORDER BY.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every outbox mail of every account, with no filter. It re-queries after each reported
   * change to outboxmail and runs without a transaction.
   */
  public override fun getOutboxUpdates(): Flow<List<OutboxMail>> {
    val _sql: String = "SELECT * FROM outboxmail"
    return createFlow(__db, false, arrayOf("outboxmail")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // No parameters are bound because the query has no placeholders.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfPreviewText: Int = getColumnIndexOrThrow(_stmt, "preview_text")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
        val _columnIndexOfBcc: Int = getColumnIndexOrThrow(_stmt, "bcc")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfDispositionNotificationRequested: Int = getColumnIndexOrThrow(_stmt, "disposition_notification_requested")
        val _columnIndexOfBodyUri: Int = getColumnIndexOrThrow(_stmt, "bodyUri")
        val _columnIndexOfOutboxSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
        val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
        val _columnIndexOfEnhancedStatusMessage: Int = getColumnIndexOrThrow(_stmt, "enhanced_status_message")
        val _columnIndexOfForwardedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "forwarded_quoted_mailId")
        val _columnIndexOfReplayedQuotedMailId: Int = getColumnIndexOrThrow(_stmt, "quoted_quoted_mailId")
        val _columnIndexOfIsHtml: Int = getColumnIndexOrThrow(_stmt, "is_html")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<OutboxMail> = mutableListOf<OutboxMail>()
        while (_stmt.step()) {
          val _item: OutboxMail
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpSender: String
          _tmpSender = _stmt.getText(_columnIndexOfSender)
          val _tmpFrom: String
          _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          val _tmpPreviewText: String?
          if (_stmt.isNull(_columnIndexOfPreviewText)) {
            _tmpPreviewText = null
          } else {
            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
          }
          val _tmpTo: String?
          if (_stmt.isNull(_columnIndexOfTo)) {
            _tmpTo = null
          } else {
            _tmpTo = _stmt.getText(_columnIndexOfTo)
          }
          val _tmpCc: String?
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(_columnIndexOfCc)
          }
          val _tmpBcc: String?
          if (_stmt.isNull(_columnIndexOfBcc)) {
            _tmpBcc = null
          } else {
            _tmpBcc = _stmt.getText(_columnIndexOfBcc)
          }
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpPriority: com.meltarix.portal.android.mail.outboxsync.enums.OutboxMailPriority
          // A priority that fails to convert ends this emission with an IllegalStateException.
          _tmpPriority = checkNotNull(__outboxConverters.fromIntToMailPriority(_tmp))
          val _tmpDispositionNotificationRequested: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDispositionNotificationRequested).toInt()
          _tmpDispositionNotificationRequested = _tmp_1 != 0
          val _tmpBodyUri: String
          _tmpBodyUri = _stmt.getText(_columnIndexOfBodyUri)
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfOutboxSyncState).toInt()
          val _tmpOutboxSyncState: com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
          _tmpOutboxSyncState = checkNotNull(__outboxConverters.fromIntToSyncState(_tmp_2))
          val _tmpCreationDate: Date
          val _tmpCreationDateTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfCreationDate)) {
            _tmpCreationDateTimestamp = null
          } else {
            _tmpCreationDateTimestamp = _stmt.getLong(_columnIndexOfCreationDate)
          }
          val _tmp_3: Date? = __outboxConverters.fromTimestamp(_tmpCreationDateTimestamp)
          // A date that converts to null fails the emission, just as in the account-scoped flow.
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreationDate = _tmp_3
          }
          val _tmpEnhancedStatusMessage: String?
          if (_stmt.isNull(_columnIndexOfEnhancedStatusMessage)) {
            _tmpEnhancedStatusMessage = null
          } else {
            _tmpEnhancedStatusMessage = _stmt.getText(_columnIndexOfEnhancedStatusMessage)
          }
          val _tmpForwardedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfForwardedQuotedMailId)) {
            _tmpForwardedQuotedMailId = null
          } else {
            _tmpForwardedQuotedMailId = _stmt.getText(_columnIndexOfForwardedQuotedMailId)
          }
          val _tmpReplayedQuotedMailId: String?
          if (_stmt.isNull(_columnIndexOfReplayedQuotedMailId)) {
            _tmpReplayedQuotedMailId = null
          } else {
            _tmpReplayedQuotedMailId = _stmt.getText(_columnIndexOfReplayedQuotedMailId)
          }
          val _tmpIsHtml: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsHtml).toInt()
          _tmpIsHtml = _tmp_4 != 0
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          _item =
              OutboxMail(_tmpId, _tmpAccountId, _tmpSubject, _tmpSender, _tmpFrom, _tmpPreviewText,
              _tmpTo, _tmpCc, _tmpBcc,
              _tmpPriority, _tmpDispositionNotificationRequested, _tmpBodyUri, _tmpOutboxSyncState,
              _tmpCreationDate,
              _tmpEnhancedStatusMessage, _tmpForwardedQuotedMailId, _tmpReplayedQuotedMailId,
              _tmpIsHtml,
              _tmpUuid)
          _result.add(_item)
        }
        // An empty table gives an empty list emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the sync state of one mail. It throws IllegalStateException if no row has the id,
   * or if the converter returns null for the stored integer.
   */
  public override suspend fun getSyncStateById(id: Long): OutboxSyncState {
    val _sql: String = "SELECT sync_state FROM outboxmail WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _result: OutboxSyncState
        if (_stmt.step()) {
          val _tmp: Int
          // The SELECT lists a single column, so its index is always 0 and no lookup by name is
          // needed.
          _tmp = _stmt.getLong(0).toInt()
          _result = checkNotNull(__outboxConverters.fromIntToSyncState(_tmp))
        } else {
          // A missing id is reported by throwing and not by a default state.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the attachments in list order within one writable transaction. An empty list inserts
   * nothing. An exception from any insert ends the transaction without committing the earlier
   * inserts of this call.
   */
  public override suspend fun insertAttachments(attachmentList: List<OutboxAttachment>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOutboxAttachment.insert(_connection, attachmentList)
  }

  /**
   * Inserts one mail in a writable transaction and returns the row id of the inserted row. Because
   * of nullif, an id of 0 is written as NULL.
   */
  public override suspend fun insertMail(mail: OutboxMail): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOutboxMail.insertAndReturnId(_connection, mail)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun insertMailWithAttachments(outboxMail: OutboxMail, attachments: List<OutboxAttachment>): Long = performInTransactionSuspending(__db) {
    // An exception thrown anywhere in the default body rolls back every row it has written, so a
    // mail is not left without its attachments.
    super@OutboxDao_Impl.insertMailWithAttachments(outboxMail, attachments)
  }

  /**
   * Sets both the sync state and the status message of one mail. An id that matches no row updates
   * nothing and raises no error.
   */
  public override suspend fun updateSyncState(
    id: Long,
    mailSyncState: OutboxSyncState,
    enhancedStatus: String,
  ): Unit {
    val _sql: String = "UPDATE outboxmail SET sync_state = ?, enhanced_status_message = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds follow the placeholder order in the SQL: state at 1, message at 2, id at 3.
        _stmt.bindLong(_argIndex, __outboxConverters.fromSyncStateToInt(mailSyncState).toLong())
        _argIndex = 2
        // enhancedStatus is non-null, so this overload always writes text and never NULL into the
        // message column.
        _stmt.bindText(_argIndex, enhancedStatus)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the sync state and leaves enhanced_status_message as it is. An unknown id updates
   * no row.
   */
  public override suspend fun updateSyncState(id: Long, mailSyncState: OutboxSyncState): Unit {
    val _sql: String = "UPDATE outboxmail SET sync_state = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The state uses the same integer encoding as inserts and the sync_state != 1 filter.
        _stmt.bindLong(_argIndex, __outboxConverters.fromSyncStateToInt(mailSyncState).toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this class constructs its OutboxConverters itself and needs
     * none from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
