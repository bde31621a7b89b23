/*
 * Stores and reads `Identity` rows in SQLite through Room, as the concrete implementation of
 * `IdentityDao`. Entity writes go through three adapter objects, each pairing one SQL statement
 * with a `bind` that copies entity fields into numbered parameters. Query methods prepare a
 * statement, bind arguments, step through rows and build `Identity` objects by column index,
 * closing the statement in `finally`. Every call runs through `performSuspending`: reads pass
 * read-only and no transaction, and writes pass writable and inside a transaction.
 * `syncIdentities` wraps the base class logic in one transaction, so its adds, deletes and updates
 * commit or roll back together.
 */
package com.meltarix.portal.android.mail.compose.identities

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * All work goes through the `RoomDatabase` passed in; the class keeps no state of its own beyond
 * the adapters.
 */
public class IdentityDao_Impl(
  __db: RoomDatabase,
) : IdentityDao() {
  /**
   * Every DAO method passes this database to `performSuspending` or
   * `performInTransactionSuspending`, which supply the connection the statements are prepared on.
   */
  private val db: RoomDatabase = __db

  /**
   * `INSERT OR REPLACE` makes a row with an existing key overwrite the stored one instead of
   * failing. `nullif(?, 0)` turns an id of 0 into NULL, so 0 means "no id yet". For example, id 0
   * is bound as NULL and the database chooses the key, while id 7 replaces whatever row 7 held.
   */
  private val insertAdapterOfIdentity: EntityInsertAdapter<Identity> = object :
      EntityInsertAdapter<Identity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Identity` (`id`,`accountId`,`name`,`email`,`isDefaultSender`,`isDefaultReceiver`,`type`,`uri`,`entryDate`,`isDeletable`,`signature`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    // Parameter numbers must follow the column order in `createQuery`; shifting one field shifts
    // every later column. Booleans are stored as 1 or 0, and `getIdentities` reads them back as
    // nonzero means true.
    protected override fun bind(statement: SQLiteStatement, entity: Identity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.accountId)
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.email)
      val _tmp: Int = if (entity.isDefaultSender) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      val _tmp_1: Int = if (entity.isDefaultReceiver) 1 else 0
      statement.bindLong(6, _tmp_1.toLong())
      statement.bindText(7, entity.type)
      statement.bindText(8, entity.uri)
      statement.bindText(9, entity.entryDate)
      val _tmp_2: Int = if (entity.isDeletable) 1 else 0
      statement.bindLong(10, _tmp_2.toLong())
      // `signature` is the only nullable field, so it is the only one that needs an explicit
      // `bindNull`. The other text fields are bound as non-null.
      val _tmpSignature: String? = entity.signature
      if (_tmpSignature == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpSignature)
      }
    }
  }

  /**
   * Deletion matches on `id` alone, so the other fields of the passed `Identity` do not have to
   * match the stored row.
   */
  private val deleteAdapterOfIdentity: EntityDeleteOrUpdateAdapter<Identity> = object :
      EntityDeleteOrUpdateAdapter<Identity>() {
    protected override fun createQuery(): String = "DELETE FROM `Identity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Identity) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * `UPDATE OR ABORT` stops the statement on a constraint violation instead of replacing or
   * ignoring rows. The row is found by the entity's own id.
   */
  private val updateAdapterOfIdentity: EntityDeleteOrUpdateAdapter<Identity> = object :
      EntityDeleteOrUpdateAdapter<Identity>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `Identity` SET `id` = ?,`accountId` = ?,`name` = ?,`email` = ?,`isDefaultSender` = ?,`isDefaultReceiver` = ?,`type` = ?,`uri` = ?,`entryDate` = ?,`isDeletable` = ?,`signature` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Identity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.accountId)
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.email)
      val _tmp: Int = if (entity.isDefaultSender) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      val _tmp_1: Int = if (entity.isDefaultReceiver) 1 else 0
      statement.bindLong(6, _tmp_1.toLong())
      statement.bindText(7, entity.type)
      statement.bindText(8, entity.uri)
      statement.bindText(9, entity.entryDate)
      val _tmp_2: Int = if (entity.isDeletable) 1 else 0
      statement.bindLong(10, _tmp_2.toLong())
      val _tmpSignature: String? = entity.signature
      if (_tmpSignature == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpSignature)
      }
      // The WHERE parameter repeats `entity.id`, so the SET clause writes back the same id and the
      // row keeps its key. An entity whose id has no row changes nothing.
      statement.bindLong(12, entity.id)
    }
  }

  /**
   * All passed identities are inserted within one transaction. Nothing is returned, so callers
   * cannot see generated ids here.
   */
  public override suspend fun insertIdentities(vararg identities: Identity): Unit =
      performSuspending(db, false, true) { _connection ->
    insertAdapterOfIdentity.insert(_connection, identities)
  }

  /**
   * `handleMultiple` runs the delete once per entity and returns the total rows removed. For
   * example, passing three identities where only two are stored returns 2.
   */
  public override suspend fun deleteIdentities(vararg identity: Identity): Int =
      performSuspending(db, false, true) { _connection ->
    deleteAdapterOfIdentity.handleMultiple(_connection, identity)
  }

  /**
   * Returns the total rows changed across all passed entities; entities with no stored row add 0.
   */
  public override suspend fun updateIdentities(vararg identity: Identity): Int =
      performSuspending(db, false, true) { _connection ->
    updateAdapterOfIdentity.handleMultiple(_connection, identity)
  }

  /**
   * The base class body runs inside one transaction, so a failure in any step rolls back the
   * additions, deletions and updates already made in this call.
   */
  public override suspend fun syncIdentities(
    identitiesToAdd: Collection<Identity>,
    identitiesToDelete: Collection<Identity>,
    identitiesToUpdate: Collection<Identity>,
  ): Unit = performInTransactionSuspending(db) {
    super@IdentityDao_Impl.syncIdentities(identitiesToAdd, identitiesToDelete, identitiesToUpdate)
  }

  public override suspend fun getIdentities(): List<Identity> {
    // Rows come grouped by account. Within an account, the default sender comes first because 1
    // sorts above 0 in descending order; other ties have no defined order.
    val _sql: String = "SELECT * FROM Identity ORDER BY accountId ASC, isDefaultSender DESC"
    return performSuspending(
      db,
      true,
      false,
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop. A missing column throws
        // here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfIsDefaultSender: Int = getColumnIndexOrThrow(_stmt, "isDefaultSender")
        val _columnIndexOfIsDefaultReceiver: Int = getColumnIndexOrThrow(_stmt, "isDefaultReceiver")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfEntryDate: Int = getColumnIndexOrThrow(_stmt, "entryDate")
        val _columnIndexOfIsDeletable: Int = getColumnIndexOrThrow(_stmt, "isDeletable")
        val _columnIndexOfSignature: Int = getColumnIndexOrThrow(_stmt, "signature")
        // Stays empty if the table has no rows; the method never returns null.
        val _result: MutableList<Identity> = mutableListOf()
        while (_stmt.step()) {
          val _item: Identity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpIsDefaultSender: Boolean
          val _tmp: Int
          // Any nonzero stored value becomes true, not only 1.
          _tmp = _stmt.getLong(_columnIndexOfIsDefaultSender).toInt()
          _tmpIsDefaultSender = _tmp != 0
          val _tmpIsDefaultReceiver: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultReceiver).toInt()
          _tmpIsDefaultReceiver = _tmp_1 != 0
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpEntryDate: String
          _tmpEntryDate = _stmt.getText(_columnIndexOfEntryDate)
          val _tmpIsDeletable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeletable).toInt()
          _tmpIsDeletable = _tmp_2 != 0
          // A NULL signature is checked with `isNull` first and mapped to Kotlin null.
          val _tmpSignature: String?
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _tmpSignature = null
          } else {
            _tmpSignature = _stmt.getText(_columnIndexOfSignature)
          }
          // Constructor arguments are positional, so their order must match `Identity`'s
          // constructor parameters.
          _item =
              Identity(_tmpId,_tmpAccountId,_tmpName,_tmpEmail,_tmpIsDefaultSender,_tmpIsDefaultReceiver,_tmpType,_tmpUri,_tmpEntryDate,_tmpIsDeletable,_tmpSignature)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in `finally` frees the prepared statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getIdentitiesOfAccount(accountId: Long): List<Identity> {
    // Same row mapping as `getIdentities`, but limited to one account, with that account's default
    // sender first.
    val _sql: String = "SELECT * FROM Identity WHERE accountId = ? ORDER BY isDefaultSender DESC"
    return performSuspending(
      db,
      true,
      false,
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder is index 1. Statement parameters start at 1, not 0.
        _stmt.bindLong(_argIndex, accountId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfIsDefaultSender: Int = getColumnIndexOrThrow(_stmt, "isDefaultSender")
        val _columnIndexOfIsDefaultReceiver: Int = getColumnIndexOrThrow(_stmt, "isDefaultReceiver")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfEntryDate: Int = getColumnIndexOrThrow(_stmt, "entryDate")
        val _columnIndexOfIsDeletable: Int = getColumnIndexOrThrow(_stmt, "isDeletable")
        val _columnIndexOfSignature: Int = getColumnIndexOrThrow(_stmt, "signature")
        val _result: MutableList<Identity> = mutableListOf()
        while (_stmt.step()) {
          val _item: Identity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpIsDefaultSender: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDefaultSender).toInt()
          _tmpIsDefaultSender = _tmp != 0
          val _tmpIsDefaultReceiver: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultReceiver).toInt()
          _tmpIsDefaultReceiver = _tmp_1 != 0
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpEntryDate: String
          _tmpEntryDate = _stmt.getText(_columnIndexOfEntryDate)
          val _tmpIsDeletable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeletable).toInt()
          _tmpIsDeletable = _tmp_2 != 0
          val _tmpSignature: String?
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _tmpSignature = null
          } else {
            _tmpSignature = _stmt.getText(_columnIndexOfSignature)
          }
          _item =
              Identity(_tmpId,_tmpAccountId,_tmpName,_tmpEmail,_tmpIsDefaultSender,_tmpIsDefaultReceiver,_tmpType,_tmpUri,_tmpEntryDate,_tmpIsDeletable,_tmpSignature)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findAccountIdOfEmail(email: String): Identity? {
    val _sql: String = "SELECT * FROM Identity WHERE LOWER(email) = LOWER(?)"
    return performSuspending(
      db,
      true,
      false,
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfIsDefaultSender: Int = getColumnIndexOrThrow(_stmt, "isDefaultSender")
        val _columnIndexOfIsDefaultReceiver: Int = getColumnIndexOrThrow(_stmt, "isDefaultReceiver")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfEntryDate: Int = getColumnIndexOrThrow(_stmt, "entryDate")
        val _columnIndexOfIsDeletable: Int = getColumnIndexOrThrow(_stmt, "isDeletable")
        val _columnIndexOfSignature: Int = getColumnIndexOrThrow(_stmt, "signature")
        // Only the first row is read. With several matching rows and no ORDER BY, which one is
        // returned is not fixed.
        val _result: Identity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpIsDefaultSender: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDefaultSender).toInt()
          _tmpIsDefaultSender = _tmp != 0
          val _tmpIsDefaultReceiver: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDefaultReceiver).toInt()
          _tmpIsDefaultReceiver = _tmp_1 != 0
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpEntryDate: String
          _tmpEntryDate = _stmt.getText(_columnIndexOfEntryDate)
          val _tmpIsDeletable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeletable).toInt()
          _tmpIsDeletable = _tmp_2 != 0
          val _tmpSignature: String?
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _tmpSignature = null
          } else {
            _tmpSignature = _stmt.getText(_columnIndexOfSignature)
          }
          _result =
              Identity(_tmpId,_tmpAccountId,_tmpName,_tmpEmail,_tmpIsDefaultSender,_tmpIsDefaultReceiver,_tmpType,_tmpUri,_tmpEntryDate,_tmpIsDeletable,_tmpSignature)
        } else {
          // No matching email yields null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun removeLocalFallbackIdentities(accountId: Long): Int {
    // Only identities of the given account whose `type` is exactly `'LOCAL'` are removed; other
    // types are left in place.
    val _sql: String = "DELETE FROM Identity WHERE accountId = ? AND type = 'LOCAL'"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId)
        _stmt.step()
        // `getTotalChangedRows` reports the rows changed by the most recent statement on this
        // connection, which is this DELETE, so the method returns how many rows were removed; 0 if
        // none matched.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the same signature on every identity of the account. Because `signature` is non-null
   * here, this method cannot reset the column to NULL. No count is returned.
   */
  public override suspend fun updateSignatureOfIdentities(accountId: Long, signature: String): Unit
      {
    val _sql: String = "UPDATE Identity SET signature = ? WHERE accountId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, signature)
        // Parameters follow their order in the SQL: the new value first, then the account filter.
        _argIndex = 2
        _stmt.bindLong(_argIndex, accountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the display name of every identity belonging to the account, whatever its type; an
   * unknown account changes nothing.
   */
  public override suspend fun updateIdentitiesName(accountId: Long, name: String): Unit {
    val _sql: String = "UPDATE Identity SET name = ? WHERE accountId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        // Index 2 is the WHERE placeholder; swapping the two bindings would write the account id
        // as the name.
        _argIndex = 2
        _stmt.bindLong(_argIndex, accountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteIdentitiesOfAccount(accountId: Long): Int {
    // Removes every identity of the account regardless of type, unlike
    // `removeLocalFallbackIdentities`.
    val _sql: String = "DELETE FROM Identity WHERE accountId = ? "
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, accountId)
        _stmt.step()
        // Returns the number of rows deleted by this statement; 0 when the account had no
        // identities.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list, so reading and writing these rows needs no type converters; booleans
   * and the nullable signature are mapped by hand in the code above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
