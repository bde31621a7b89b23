package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppMonRoomDatabase_Impl : AppMonRoomDatabase() {
  private val _appMonEntityDao: Lazy<AppMonEntityDao> = lazy {
    AppMonEntityDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "6d1a3c2f0b8e4a5d9c7e1f2a3b4c5d6e", "6d1a3c2f0b8e4a5d9c7e1f2a3b4c5d6e") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MonitoringEntity` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `extraProperties` TEXT NOT NULL, `increment` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ErrorEntity` (`id` TEXT NOT NULL, `error` TEXT NOT NULL, `extraProperties` TEXT NOT NULL, `increment` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MeasurementEntity` (`id` TEXT NOT NULL, `durations` TEXT NOT NULL, `extraProperties` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1a3c2f0b8e4a5d9c7e1f2a3b4c5d6e')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `MonitoringEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ErrorEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `MeasurementEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMonitoring: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMonitoring.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitoring.put("event", TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitoring.put("extraProperties", TableInfo.Column("extraProperties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitoring.put("increment", TableInfo.Column("increment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoMonitoring: TableInfo = TableInfo("MonitoringEntity", _columnsMonitoring, mutableSetOf(), mutableSetOf())
        val _existingMonitoring: TableInfo = read(connection, "MonitoringEntity")
        if (!_infoMonitoring.equals(_existingMonitoring)) {
          return RoomOpenDelegate.ValidationResult(false, "MonitoringEntity(com.meltarix.portal.android.lib.appmon.persistence.MonitoringEntity).\n Expected:\n" + _infoMonitoring + "\n Found:\n" + _existingMonitoring)
        }
        val _columnsError: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsError.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsError.put("error", TableInfo.Column("error", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsError.put("extraProperties", TableInfo.Column("extraProperties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsError.put("increment", TableInfo.Column("increment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoError: TableInfo = TableInfo("ErrorEntity", _columnsError, mutableSetOf(), mutableSetOf())
        val _existingError: TableInfo = read(connection, "ErrorEntity")
        if (!_infoError.equals(_existingError)) {
          return RoomOpenDelegate.ValidationResult(false, "ErrorEntity(com.meltarix.portal.android.lib.appmon.persistence.ErrorEntity).\n Expected:\n" + _infoError + "\n Found:\n" + _existingError)
        }
        val _columnsMeasurement: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMeasurement.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeasurement.put("durations", TableInfo.Column("durations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMeasurement.put("extraProperties", TableInfo.Column("extraProperties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoMeasurement: TableInfo = TableInfo("MeasurementEntity", _columnsMeasurement, mutableSetOf(), mutableSetOf())
        val _existingMeasurement: TableInfo = read(connection, "MeasurementEntity")
        if (!_infoMeasurement.equals(_existingMeasurement)) {
          return RoomOpenDelegate.ValidationResult(false, "MeasurementEntity(com.meltarix.portal.android.lib.appmon.persistence.MeasurementEntity).\n Expected:\n" + _infoMeasurement + "\n Found:\n" + _existingMeasurement)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MonitoringEntity", "ErrorEntity", "MeasurementEntity")
  }

  public override fun clearAllTables() {
    super.performClear(false, "MonitoringEntity", "ErrorEntity", "MeasurementEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AppMonEntityDao::class, AppMonEntityDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun appMonEntityDao(): AppMonEntityDao = _appMonEntityDao.value
}
