/*
 * Implements TrustedDialogImageDao over the trusteddialogimages table, whose `_id` column carries
 * each image's mail id while imageId holds the image's own id. Inserts pass through one
 * EntityInsertAdapter inside a writable transaction. The two reads run read-only without a
 * transaction; each prepares a statement, steps through every row and closes the statement in
 * finally.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.entities.TrustedDialogImageEntity
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
public class TrustedDialogImageDao_Impl(
  db: RoomDatabase,
) : TrustedDialogImageDao {
  private val db: RoomDatabase

  private val insertAdapter: EntityInsertAdapter<TrustedDialogImageEntity>

  init {
    this.db = db
    this.insertAdapter = object : EntityInsertAdapter<TrustedDialogImageEntity>() {
      // An entity id of 0 is written to imageId as NULL through nullif; the mail id goes to `_id`,
      // and a conflicting row is replaced.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `trusteddialogimages` (`imageId`,`_id`,`trustedDialogImageUrl`) VALUES (nullif(?, 0),?,?)"

      public override fun bind(statement: SQLiteStatement, entity: TrustedDialogImageEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.mailId)
        statement.bindText(3, entity.trustedDialogImageUrl)
      }
    }
  }

  public override suspend fun insertTrustedDialogImages(trustedDialogImageEntity: List<TrustedDialogImageEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, trustedDialogImageEntity)
  }

  public override suspend fun getMailIdsWithTrustedImages(): List<Long> {
    // DISTINCT collapses several images of one mail into one id; with no ORDER BY, the order of
    // the returned ids is not fixed.
    val _sql: String = "SELECT DISTINCT _id FROM trusteddialogimages"
    return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<Long> = mutableListOf<Long>()
            while (_stmt.step()) {
              val _item: Long
              // The query selects a single column, so index 0 is read directly without a name
              // lookup.
              _item = _stmt.getLong(0)
              _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  public override suspend fun getTrustedDialogImages(mailId: List<Long>): List<TrustedDialogImageEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM trusteddialogimages WHERE _id in (")
    val _inputSize: Int = mailId.size
    // For mail ids [3, 7] this gives `in (?,?)`; ids with no image add no rows, and an empty list
    // yields an empty result.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: Long in mailId) {
                _stmt.bindLong(_argIndex, _item)
                _argIndex++
            }
            // Columns are mapped by name: imageId becomes the entity's id and `_id` becomes its
            // mailId, matching the order used when binding on insert.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "imageId")
            val _columnIndexOfMailId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfTrustedDialogImageUrl: Int = getColumnIndexOrThrow(_stmt, "trustedDialogImageUrl")
            val _result: MutableList<TrustedDialogImageEntity> = mutableListOf()
            while (_stmt.step()) {
              val _item_1: TrustedDialogImageEntity
              val _tmpId: Long
              _tmpId = _stmt.getLong(_columnIndexOfId)
              val _tmpMailId: Long
              _tmpMailId = _stmt.getLong(_columnIndexOfMailId)
              val _tmpTrustedDialogImageUrl: String
              _tmpTrustedDialogImageUrl = _stmt.getText(_columnIndexOfTrustedDialogImageUrl)
              _item_1 = TrustedDialogImageEntity(_tmpId,_tmpMailId,_tmpTrustedDialogImageUrl)
              _result.add(_item_1)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
