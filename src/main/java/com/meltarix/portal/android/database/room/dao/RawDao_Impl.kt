/*
 * Runs one caller-supplied SQL statement with its arguments and returns the integer in the first
 * column of its first row. vacuumDb copies the SupportSQLiteQuery into a RoomRawQuery, prepares
 * that SQL in a read-only connection block, binds through the query's own binding function, and
 * steps once.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
public class RawDao_Impl(
  db: RoomDatabase,
) : RawDao {
  private val db: RoomDatabase

  init {
    this.db = db
  }

  public override suspend fun vacuumDb(supportSQLiteQuery: SupportSQLiteQuery): Int? {
    val _sql: String
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery()
    _sql = _rawQuery.sql
    return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _rawQuery.getBindingFunction().invoke(_stmt)
            // No row, or NULL in column 0, yields null; the Long is narrowed with toInt, so
            // 4294967297 becomes 1.
            if (_stmt.step()) {
              val _result: Int?
              if (_stmt.isNull(0)) {
                _result = null
              } else {
                _result = _stmt.getLong(0).toInt()
              }
              _result
            } else  {
              null
            }
        } finally {
            _stmt.close()
        }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
