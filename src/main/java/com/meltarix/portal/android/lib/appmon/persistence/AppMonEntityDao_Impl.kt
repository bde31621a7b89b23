package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppMonEntityDao_Impl(
  __db: RoomDatabase,
) : AppMonEntityDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfMonitoringEntity: EntityInsertAdapter<MonitoringEntity> = object : EntityInsertAdapter<MonitoringEntity>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `MonitoringEntity` (`id`,`event`,`extraProperties`,`increment`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MonitoringEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.event)
        statement.bindText(3, MapTypeConverter.stringStringMapToString(entity.extraProperties))
        statement.bindLong(4, entity.increment.toLong())
    }
  }

  private val __deleteAdapterOfMonitoringEntity: EntityDeleteOrUpdateAdapter<MonitoringEntity> = object : EntityDeleteOrUpdateAdapter<MonitoringEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `MonitoringEntity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MonitoringEntity) {
      statement.bindText(1, entity.id)
    }
  }

  private val __insertAdapterOfErrorEntity: EntityInsertAdapter<ErrorEntity> = object : EntityInsertAdapter<ErrorEntity>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `ErrorEntity` (`id`,`error`,`extraProperties`,`increment`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ErrorEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.error)
        statement.bindText(3, MapTypeConverter.stringStringMapToString(entity.extraProperties))
        statement.bindLong(4, entity.increment.toLong())
    }
  }

  private val __deleteAdapterOfErrorEntity: EntityDeleteOrUpdateAdapter<ErrorEntity> = object : EntityDeleteOrUpdateAdapter<ErrorEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `ErrorEntity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ErrorEntity) {
      statement.bindText(1, entity.id)
    }
  }

  private val __insertAdapterOfMeasurementEntity: EntityInsertAdapter<MeasurementEntity> = object : EntityInsertAdapter<MeasurementEntity>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `MeasurementEntity` (`id`,`durations`,`extraProperties`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MeasurementEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, MapTypeConverter.stringLongMapToString(entity.durations))
        statement.bindText(3, MapTypeConverter.stringStringMapToString(entity.extraProperties))
    }
  }

  private val __deleteAdapterOfMeasurementEntity: EntityDeleteOrUpdateAdapter<MeasurementEntity> = object : EntityDeleteOrUpdateAdapter<MeasurementEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `MeasurementEntity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MeasurementEntity) {
      statement.bindText(1, entity.id)
    }
  }

  public override fun insert(entity: MonitoringEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfMonitoringEntity.insert(_connection, entity)
  }

  public override fun delete(entity: MonitoringEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfMonitoringEntity.handle(_connection, entity)
  }

  public override fun getMonitoringEntities(): List<MonitoringEntity> = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM MonitoringEntity")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
      val _columnIndexOfExtraProperties: Int = getColumnIndexOrThrow(_stmt, "extraProperties")
      val _columnIndexOfIncrement: Int = getColumnIndexOrThrow(_stmt, "increment")
      val _result: MutableList<MonitoringEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(MonitoringEntity(_stmt.getText(_columnIndexOfId),_stmt.getText(_columnIndexOfEvent),MapTypeConverter.stringToStringStringMap(_stmt.getText(_columnIndexOfExtraProperties)),_stmt.getLong(_columnIndexOfIncrement).toInt()))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun insert(entity: ErrorEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfErrorEntity.insert(_connection, entity)
  }

  public override fun delete(entity: ErrorEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfErrorEntity.handle(_connection, entity)
  }

  public override fun getErrorEntities(): List<ErrorEntity> = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ErrorEntity")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
      val _columnIndexOfExtraProperties: Int = getColumnIndexOrThrow(_stmt, "extraProperties")
      val _columnIndexOfIncrement: Int = getColumnIndexOrThrow(_stmt, "increment")
      val _result: MutableList<ErrorEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(ErrorEntity(_stmt.getText(_columnIndexOfId),_stmt.getText(_columnIndexOfError),MapTypeConverter.stringToStringStringMap(_stmt.getText(_columnIndexOfExtraProperties)),_stmt.getLong(_columnIndexOfIncrement).toInt()))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun insert(entity: MeasurementEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfMeasurementEntity.insert(_connection, entity)
  }

  public override fun delete(entity: MeasurementEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfMeasurementEntity.handle(_connection, entity)
  }

  public override fun getMeasurementEntities(): List<MeasurementEntity> = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM MeasurementEntity")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDurations: Int = getColumnIndexOrThrow(_stmt, "durations")
      val _columnIndexOfExtraProperties: Int = getColumnIndexOrThrow(_stmt, "extraProperties")
      val _result: MutableList<MeasurementEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(MeasurementEntity(_stmt.getText(_columnIndexOfId),MapTypeConverter.stringToStringLongMap(_stmt.getText(_columnIndexOfDurations)),MapTypeConverter.stringToStringStringMap(_stmt.getText(_columnIndexOfExtraProperties))))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
