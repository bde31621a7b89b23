package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.advertising.data.local.database.converter.InboxAdsDatabaseConverter
import com.meltarix.portal.android.mail.advertising.data.local.entity.InboxAdPositioningData
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ktlint")
@Generated(value = ["androidx.room.RoomProcessor"])
@SuppressWarnings(value = ["unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava", "cast"])
public class InboxAdPositioningDao_Impl(
  __db: RoomDatabase,
) : InboxAdPositioningDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfInboxAdPositioningData: EntityInsertAdapter<InboxAdPositioningData>

  private val __inboxAdsDatabaseConverter: InboxAdsDatabaseConverter = InboxAdsDatabaseConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfInboxAdPositioningData = object : EntityInsertAdapter<InboxAdPositioningData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inboxadpositioningdata` (`folder`,`accountUuid`,`staticPositions`,`intervalPosition`,`deletedPositions`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InboxAdPositioningData) {
        statement.bindText(1, entity.folder)
        statement.bindText(2, entity.accountUuid)
        statement.bindText(3, __inboxAdsDatabaseConverter.fromIntListToString(entity.staticPositions))
        val _tmpIntervalPosition: Int? = entity.intervalPosition
        if (_tmpIntervalPosition == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpIntervalPosition.toLong())
        }
        statement.bindText(5, __inboxAdsDatabaseConverter.fromIntListToString(entity.deletedPositions))
      }
    }
  }

  public override suspend fun insert(data: InboxAdPositioningData): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInboxAdPositioningData.insert(_connection, data)
  }

  public override suspend fun insertAll(data: List<InboxAdPositioningData>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInboxAdPositioningData.insert(_connection, data)
  }

  public override suspend fun getPositioningData(folder: String, accountUuid: String): InboxAdPositioningData? {
    val _sql: String = "SELECT * FROM inboxadpositioningdata WHERE folder = ? AND accountUuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, folder)
        _argIndex = 2
        _stmt.bindText(_argIndex, accountUuid)
        val _columnIndexOfFolder: Int = getColumnIndexOrThrow(_stmt, "folder")
        val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
        val _columnIndexOfStaticPositions: Int = getColumnIndexOrThrow(_stmt, "staticPositions")
        val _columnIndexOfIntervalPosition: Int = getColumnIndexOrThrow(_stmt, "intervalPosition")
        val _columnIndexOfDeletedPositions: Int = getColumnIndexOrThrow(_stmt, "deletedPositions")
        val _result: InboxAdPositioningData?
        if (_stmt.step()) {
          val _tmpFolder: String
          _tmpFolder = _stmt.getText(_columnIndexOfFolder)
          val _tmpAccountUuid: String
          _tmpAccountUuid = _stmt.getText(_columnIndexOfAccountUuid)
          val _tmpStaticPositions: List<Int>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStaticPositions)
          _tmpStaticPositions = __inboxAdsDatabaseConverter.fromStringToIntList(_tmp)
          val _tmpIntervalPosition: Int?
          if (_stmt.isNull(_columnIndexOfIntervalPosition)) {
            _tmpIntervalPosition = null
          } else {
            _tmpIntervalPosition = _stmt.getLong(_columnIndexOfIntervalPosition).toInt()
          }
          val _tmpDeletedPositions: List<Int>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDeletedPositions)
          _tmpDeletedPositions = __inboxAdsDatabaseConverter.fromStringToIntList(_tmp_1)
          _result = InboxAdPositioningData(
            folder = _tmpFolder,
            accountUuid = _tmpAccountUuid,
            staticPositions = _tmpStaticPositions,
            intervalPosition = _tmpIntervalPosition,
            deletedPositions = _tmpDeletedPositions,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(folder: String, accountUuid: String): Unit {
    val _sql: String = "DELETE FROM inboxadpositioningdata WHERE folder = ? AND accountUuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, folder)
        _argIndex = 2
        _stmt.bindText(_argIndex, accountUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllForAccount(accountUuid: String): Unit {
    val _sql: String = "DELETE FROM inboxadpositioningdata WHERE accountUuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
