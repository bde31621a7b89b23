/*
 * Implements AccountDao on a RoomDatabase. The insert goes through an adapter that binds the eight
 * account columns in table order. Each read prepares one statement, binds its single argument,
 * steps once and closes the statement in finally. The insert runs through performSuspending as a
 * writable transaction, and the reads run read-only without one.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.database.entities.AccountEntity
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
public class AccountDao_Impl(
  db: RoomDatabase,
) : AccountDao {
  private val db: RoomDatabase

  private val insertAdapter: EntityInsertAdapter<AccountEntity>

  init {
    this.db = db
    this.insertAdapter = object : EntityInsertAdapter<AccountEntity>() {
      // OR REPLACE together with the unique uid index means an account with a known uid replaces
      // the old row; nullif turns an id of 0 into NULL so SQLite assigns the row id.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `account` (`_id`,`uid`,`name`,`brand`,`description`,`pgpenabled`,`pgppossible`,`pgpkeysync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: AccountEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uid)
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.brand.toLong())
        statement.bindText(5, entity.description)
        // Booleans are stored as 1 or 0 and read back as true for any value other than 0.
        statement.bindLong(6, if (entity.pgpEnabled) 1L else 0L)
        statement.bindLong(7, if (entity.pgpPossible) 1L else 0L)
        statement.bindLong(8, if (entity.pgpSyncEnabled) 1L else 0L)
      }
    }
  }

  public override suspend fun insertAccount(account: AccountEntity): Long = performSuspending(db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, account)
  }

  public override suspend fun getAccountId(accountUuid: String): Long {
    val _sql: String = "SELECT _id FROM account WHERE uid = ?"
    return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, accountUuid)
            val _result: Long
            // A uid with no row yields 0L rather than an exception.
            if (_stmt.step()) {
              _result = _stmt.getLong(0)
            } else {
              _result = 0L
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  public override suspend fun getAccount(accountId: Long): AccountEntity? {
    val _sql: String = "SELECT * FROM account WHERE _id = ?"
    return performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.bindLong(1, accountId)
            val _result: AccountEntity?
            if (_stmt.step()) {
              // Columns are found by name, so the column order of SELECT * does not matter; a
              // missing column throws.
              _result = AccountEntity(_stmt.getLong(getColumnIndexOrThrow(_stmt, "_id")),
                      _stmt.getText(getColumnIndexOrThrow(_stmt, "uid")),
                      _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
                      _stmt.getLong(getColumnIndexOrThrow(_stmt, "brand")).toInt(),
                      _stmt.getText(getColumnIndexOrThrow(_stmt, "description")),
                      _stmt.getLong(getColumnIndexOrThrow(_stmt, "pgpenabled")).toInt() != 0,
                      _stmt.getLong(getColumnIndexOrThrow(_stmt, "pgppossible")).toInt() != 0,
                      _stmt.getLong(getColumnIndexOrThrow(_stmt, "pgpkeysync")).toInt() != 0)
            } else {
              // No row with the id gives null.
              _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * No type converters are needed, because every column binds directly as a Long or a String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
