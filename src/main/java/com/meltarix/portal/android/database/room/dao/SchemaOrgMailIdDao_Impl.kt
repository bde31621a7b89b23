/*
 * Implements SchemaOrgMailIdDao against a RoomDatabase. Inserts go through one EntityInsertAdapter
 * built at construction, which writes each entity's mailId with INSERT OR REPLACE inside a
 * writable transaction, so a batch is applied as a unit. The lookup builds an IN clause with one
 * placeholder per requested id, binds them in order, and returns the mailId of every matching row,
 * which tells the caller which of the requested ids are present.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.room.entities.SchemaOrgMailIdEntity
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
public class SchemaOrgMailIdDao_Impl(
  db: RoomDatabase,
) : SchemaOrgMailIdDao {
  private val db: RoomDatabase

  private val insertAdapter: EntityInsertAdapter<SchemaOrgMailIdEntity>

  init {
    this.db = db
    this.insertAdapter = object : EntityInsertAdapter<SchemaOrgMailIdEntity>() {
      // OR REPLACE means an id already stored is overwritten instead of raising a constraint
      // error, so inserting the same ids again does not throw.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `SchemaOrgMailId` (`mailId`) VALUES (?)"

      public override fun bind(statement: SQLiteStatement, entity: SchemaOrgMailIdEntity) {
        statement.bindLong(1, entity.mailId)
      }
    }
  }

  public override suspend fun insertSchemaOrgMailId(mailId: List<SchemaOrgMailIdEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, mailId)
  }

  public override suspend fun getSchemaOrgMailId(mailId: List<Long>?): List<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT mailId FROM SchemaOrgMailId WHERE mailId in (")
    // A null list still takes one placeholder, bound to NULL below
    val _inputSize: Int = if (mailId == null) 1 else mailId.size
    // For ids [5, 9, 12] this makes `in (?,?,?)`; an empty list makes `in ()`, which matches no
    // rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // SQLite parameter indexes start at 1, and each id takes the next index in list order.
            var _argIndex: Int = 1
            if (mailId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                for (_item: Long in mailId) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
            }
            val _result: MutableList<Long> = mutableListOf<Long>()
            while (_stmt.step()) {
              val _item_1: Long
              _item_1 = _stmt.getLong(0)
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
