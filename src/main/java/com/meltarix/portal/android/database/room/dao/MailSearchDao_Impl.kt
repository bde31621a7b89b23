/*
 * Implements MailSearchDao on a RoomDatabase by running SQL against the mailSearch table and the
 * mail table it mirrors. mailSearch rows are keyed by rowid: insertAllMissingEntities sets it to
 * mail._id, deleteAllObsoleteEntities compares it against mail._id, and rememberQueryForMails
 * selects rows by it, so the two tables share one id space. Writes run through performSuspending
 * on a writable connection inside a transaction, while reads use a read-only connection without
 * one. Each query prepares a statement, binds 1-based arguments, steps it and closes it in a
 * finally block. Row reads map fixed column positions into entities. synchronizeWithMailTable
 * wraps the interface's default method in one transaction.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailBodyPreviewEntity
import com.meltarix.portal.android.database.room.entities.MailSearchEntity

import kotlin.reflect.KClass

@Suppress(
    names = [
        "DEPRECATION",
        "REDUNDANT_PROJECTION",
        "RedundantVisibilityModifier",
        "UNCHECKED_CAST",
        "LocalVariableName",
        "RemoveRedundantQualifierName",
    ],
)
public class MailSearchDao_Impl(__db: RoomDatabase): MailSearchDao {
  /**
   * Every method takes its connections from this database through performSuspending or
   * performInTransactionSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertOrReplaceList. Its query text and bind order must stay
   * in step, because bound index n fills the n-th column named in the INSERT.
   */
  private val __insertAdapterOfMailSearchEntity: EntityInsertAdapter<MailSearchEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMailSearchEntity = object : EntityInsertAdapter<MailSearchEntity>() {
      // nullif(?, 0) turns a rowId of 0 into NULL so SQLite assigns a fresh rowid. Any other value
      // targets that rowid and, through OR REPLACE, overwrites an existing row there. For example,
      // rowId 0 inserts a new row, while rowId 42 replaces row 42.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `mailSearch` (`rowid`,`subject`,`sender`,`from`,`reply`,`to`,`cc`,`bcc`,`body`,`preview`,`hint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MailSearchEntity) {
        // The rowId is bound even when it is 0, because the SQL, not Kotlin, maps 0 to NULL.
        statement.bindLong(1, entity.rowId.toLong())
        val _tmpSubject: String? = entity.subject
        // A null field is written as SQL NULL. The same pattern repeats for positions 3 through 11
        // in column order, ending with hint.
        if (_tmpSubject == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpSubject)
        }
        val _tmpSender: String? = entity.sender
        if (_tmpSender == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSender)
        }
        val _tmpFrom: String? = entity.from
        if (_tmpFrom == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFrom)
        }
        val _tmpReplyTo: String? = entity.replyTo
        if (_tmpReplyTo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpReplyTo)
        }
        val _tmpTo: String? = entity.to
        if (_tmpTo == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTo)
        }
        val _tmpCc: String? = entity.cc
        if (_tmpCc == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCc)
        }
        val _tmpBcc: String? = entity.bcc
        if (_tmpBcc == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBcc)
        }
        val _tmpBody: String? = entity.body
        if (_tmpBody == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBody)
        }
        val _tmpPreview: String? = entity.preview
        if (_tmpPreview == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPreview)
        }
        val _tmpHint: String? = entity.hint
        if (_tmpHint == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpHint)
        }
      }
    }
  }

  /**
   * Inserts each entity in list order inside one write transaction and returns the resulting
   * rowids in that order. Because of OR REPLACE, an entity whose rowId already exists replaces
   * that row and reports the same id.
   */
  public override suspend fun insertOrReplaceList(obj: List<MailSearchEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMailSearchEntity.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Reads from the mail table, not mailSearch. Ids with no mail row are absent from the result, a
   * duplicated id yields its row once, and the result order follows SQLite rather than mailIds.
   */
  public override suspend fun getTextBodyAndPreviewFor(mailIds: List<Long>): List<MailBodyPreviewEntity> {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT _id, preview, textbody")
    _stringBuilder.append("\n")
    _stringBuilder.append("        FROM mail")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE _id IN (")
    val _inputSize: Int = mailIds.size
    // Writes one comma-separated ? per id, so three ids give IN (?,?,?). The bind loop below must
    // supply exactly that many values.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based.
        var _argIndex: Int = 1
        for (_item: Long in mailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        buildList {
          while (_stmt.step()) {
            val _item_1: MailBodyPreviewEntity
            val _tmpMailId: Long
            // Column positions follow the SELECT: 0 is _id, 1 is preview and 2 is textbody. That
            // is why preview is read before textbody even though the constructor names textBody
            // first.
            _tmpMailId = _stmt.getLong(0)
            val _tmpPreview: String?
            if (_stmt.isNull(1)) {
              _tmpPreview = null
            } else {
              _tmpPreview = _stmt.getText(1)
            }
            val _tmpTextBody: String?
            if (_stmt.isNull(2)) {
              _tmpTextBody = null
            } else {
              _tmpTextBody = _stmt.getText(2)
            }
            _item_1 = MailBodyPreviewEntity(
              id = _tmpMailId,
              textBody = _tmpTextBody,
              preview = _tmpPreview,
            )
            add(_item_1)
          }
        }
      } finally {
        // Closed in finally so that an exception while binding or stepping still releases the
        // statement.
        _stmt.close()
      }
    }
  }

  /**
   * Appends searchQuery, after a newline, to the hint of each mailSearch row whose rowid is in
   * foundMailIds. Ids without a mailSearch row are ignored.
   */
  public override suspend fun rememberQueryForMails(searchQuery: String, foundMailIds: Collection<Long>): Unit {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        UPDATE `mailSearch`")
    _stringBuilder.append("\n")
    _stringBuilder.append("        SET `hint` = SUBSTR(")
    _stringBuilder.append("\n")
    // IFNULL turns a missing hint into '', so the first query stored on a row yields a newline
    // followed by the query.
    _stringBuilder.append("                IFNULL(`hint`, ''),")
    _stringBuilder.append("\n")
    // SQLite substr is 1-based, so this keeps the existing hint from position LENGTH-1000 onward.
    // A 1500-character hint keeps characters 500 to 1500. A hint of 1000 characters or fewer gets
    // start 0 and is kept whole.
    _stringBuilder.append("                MAX(0, LENGTH(IFNULL(`hint`, '')) - 1000)")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ) || char(10) || ")
    // This placeholder comes before the IN list, so searchQuery is parameter 1 and the ids start
    // at parameter 2.
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE `rowid` IN (")
    val _inputSize: Int = foundMailIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, searchQuery)
        _argIndex = 2
        // Parameters 2 onward carry the ids in the collection's iteration order.
        for (_item: Long in foundMailIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // An UPDATE finishes in a single step and returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes mailSearch rows whose rowid no longer matches any mail._id, keeping the two tables' id
   * sets aligned.
   */
  public override suspend fun deleteAllObsoleteEntities(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM mailSearch WHERE rowid NOT IN (SELECT _id FROM mail)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Creates a mailSearch row for every mail row that lacks one, copying its columns with rowid set
   * to mail._id. hint is left out of the column list, so it takes the column's default.
   */
  public override suspend fun insertAllMissingEntities(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        INSERT OR REPLACE INTO `mailSearch` (`rowid`, `subject`, `sender`, `from`, `reply`, `to`, `cc`, `bcc`, `body`, `preview`)
        |        SELECT `_id`,
        |            `subject`,
        |            `sender`,
        |            `email_from`,
        |            `replyTo`,
        |            `email_to`,
        |            `cc`,
        |            `bcc`,
        |            `textbody`,
        |            `preview`
        |        FROM mail
        |        WHERE _id NOT IN (
        |            SELECT rowid FROM mailSearch
        |        )
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads every mailSearch row into entities, with no filter or ordering.
   */
  public override suspend fun getMailSearchEntities(): List<MailSearchEntity> {
    val _sql: String = "SELECT `rowid`, `subject`, `sender`, `from`, `reply`, `to`, `cc`, `bcc`, `body`, `preview`, `hint` FROM mailSearch"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These positions are fixed by the explicit SELECT column list, so any change to that list
        // must shift these constants.
        val _columnIndexOfRowId: Int = 0
        val _columnIndexOfSubject: Int = 1
        val _columnIndexOfSender: Int = 2
        val _columnIndexOfFrom: Int = 3
        val _columnIndexOfReplyTo: Int = 4
        val _columnIndexOfTo: Int = 5
        val _columnIndexOfCc: Int = 6
        val _columnIndexOfBcc: Int = 7
        val _columnIndexOfBody: Int = 8
        val _columnIndexOfPreview: Int = 9
        val _columnIndexOfHint: Int = 10
        buildList {
          while (_stmt.step()) {
            val _item: MailSearchEntity
            val _tmpRowId: Int
            // rowid is read as a 64-bit value and narrowed with toInt to fit the entity's Int
            // rowId.
            _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
            val _tmpSubject: String?
            if (_stmt.isNull(_columnIndexOfSubject)) {
              _tmpSubject = null
            } else {
              _tmpSubject = _stmt.getText(_columnIndexOfSubject)
            }
            val _tmpSender: String?
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender)
            }
            val _tmpFrom: String?
            if (_stmt.isNull(_columnIndexOfFrom)) {
              _tmpFrom = null
            } else {
              _tmpFrom = _stmt.getText(_columnIndexOfFrom)
            }
            val _tmpReplyTo: String?
            if (_stmt.isNull(_columnIndexOfReplyTo)) {
              _tmpReplyTo = null
            } else {
              _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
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
            val _tmpBody: String?
            if (_stmt.isNull(_columnIndexOfBody)) {
              _tmpBody = null
            } else {
              _tmpBody = _stmt.getText(_columnIndexOfBody)
            }
            val _tmpPreview: String?
            if (_stmt.isNull(_columnIndexOfPreview)) {
              _tmpPreview = null
            } else {
              _tmpPreview = _stmt.getText(_columnIndexOfPreview)
            }
            val _tmpHint: String?
            if (_stmt.isNull(_columnIndexOfHint)) {
              _tmpHint = null
            } else {
              _tmpHint = _stmt.getText(_columnIndexOfHint)
            }
            _item = MailSearchEntity(
              rowId = _tmpRowId,
              subject = _tmpSubject,
              sender = _tmpSender,
              from = _tmpFrom,
              replyTo = _tmpReplyTo,
              to = _tmpTo,
              cc = _tmpCc,
              bcc = _tmpBcc,
              body = _tmpBody,
              preview = _tmpPreview,
              hint = _tmpHint,
            )
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as getMailSearchEntities, limited to rows where body or preview is
   * NULL.
   */
  public override suspend fun getRowsWithMissingValues(): List<MailSearchEntity> {
    val _sql: String = """
        |
        |        SELECT `rowid`, `subject`, `sender`, `from`, `reply`, `to`, `cc`, `bcc`, `body`, `preview`, `hint`
        |        FROM mailSearch
        |        WHERE body IS NULL
        |            OR preview IS NULL
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRowId: Int = 0
        val _columnIndexOfSubject: Int = 1
        val _columnIndexOfSender: Int = 2
        val _columnIndexOfFrom: Int = 3
        val _columnIndexOfReplyTo: Int = 4
        val _columnIndexOfTo: Int = 5
        val _columnIndexOfCc: Int = 6
        val _columnIndexOfBcc: Int = 7
        val _columnIndexOfBody: Int = 8
        val _columnIndexOfPreview: Int = 9
        val _columnIndexOfHint: Int = 10
        buildList {
          while (_stmt.step()) {
            val _item: MailSearchEntity
            val _tmpRowId: Int
            _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
            val _tmpSubject: String?
            if (_stmt.isNull(_columnIndexOfSubject)) {
              _tmpSubject = null
            } else {
              _tmpSubject = _stmt.getText(_columnIndexOfSubject)
            }
            val _tmpSender: String?
            if (_stmt.isNull(_columnIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _stmt.getText(_columnIndexOfSender)
            }
            val _tmpFrom: String?
            if (_stmt.isNull(_columnIndexOfFrom)) {
              _tmpFrom = null
            } else {
              _tmpFrom = _stmt.getText(_columnIndexOfFrom)
            }
            val _tmpReplyTo: String?
            if (_stmt.isNull(_columnIndexOfReplyTo)) {
              _tmpReplyTo = null
            } else {
              _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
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
            val _tmpBody: String?
            if (_stmt.isNull(_columnIndexOfBody)) {
              _tmpBody = null
            } else {
              _tmpBody = _stmt.getText(_columnIndexOfBody)
            }
            val _tmpPreview: String?
            if (_stmt.isNull(_columnIndexOfPreview)) {
              _tmpPreview = null
            } else {
              _tmpPreview = _stmt.getText(_columnIndexOfPreview)
            }
            val _tmpHint: String?
            if (_stmt.isNull(_columnIndexOfHint)) {
              _tmpHint = null
            } else {
              _tmpHint = _stmt.getText(_columnIndexOfHint)
            }
            _item = MailSearchEntity(
              rowId = _tmpRowId,
              subject = _tmpSubject,
              sender = _tmpSender,
              from = _tmpFrom,
              replyTo = _tmpReplyTo,
              to = _tmpTo,
              cc = _tmpCc,
              bcc = _tmpBcc,
              body = _tmpBody,
              preview = _tmpPreview,
              hint = _tmpHint,
            )
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's default synchronizeWithMailTable inside one transaction through
   * performInTransactionSuspending. The DAO calls it makes therefore commit together or, on an
   * exception, roll back together.
   */
  public override suspend fun synchronizeWithMailTable(): Unit = performInTransactionSuspending(__db, {
    super@MailSearchDao_Impl.synchronizeWithMailTable()
  })

  public companion object {
    // No type converters are needed, because every column binds directly as text or integer.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
