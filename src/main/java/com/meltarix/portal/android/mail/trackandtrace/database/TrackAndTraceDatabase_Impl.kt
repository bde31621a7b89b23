/*
 * Defines the concrete Room database for the track-and-trace data. It creates, validates and
 * tracks six tables: GenericOrderMeta, GenericOrder, Shipment, Tracking,
 * GenericOrderShipmentCrossRef and FolderMeta. When Room opens the database it calls
 * createOpenDelegate. The returned delegate builds the tables on a fresh file, switches on foreign
 * keys at every open and checks each existing table against the expected layout. The six table
 * names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means editing every
 * one of those lists in step. DAO objects are created lazily and bound to this database instance.
 */
package com.meltarix.portal.android.mail.trackandtrace.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao_Impl
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao_Impl
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao_Impl
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao_Impl
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao_Impl
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao_Impl

import kotlin.reflect.KClass

/**
 * The class binds the abstract TrackAndTraceDatabase to its concrete DAOs and schema; the
 * suppression covers the underscore-prefixed local names and the unchecked casts used throughout.
 */
@Suppress("unchecked_cast", "LocalVariableName")
class TrackAndTraceDatabase_Impl : TrackAndTraceDatabase() {
  /**
   * Each DAO sits behind Kotlin's lazy, which by default is synchronized, so the first request
   * builds exactly one instance even under concurrent calls and every later request returns that
   * same object; the DAO receives this database as its backing store.
   */
  private val _genericOrderDao: Lazy<GenericOrderDao> = lazy {
    GenericOrderDao_Impl(this)
  }

  private val _genericOrderMetaDao: Lazy<GenericOrderMetaDao> = lazy {
    GenericOrderMetaDao_Impl(this)
  }

  private val _shipmentDao: Lazy<ShipmentDao> = lazy {
    ShipmentDao_Impl(this)
  }

  private val _trackingDao: Lazy<TrackingDao> = lazy {
    TrackingDao_Impl(this)
  }

  private val _genericOrderShipmentCrossRefDao: Lazy<GenericOrderShipmentCrossRefDao> = lazy {
    GenericOrderShipmentCrossRefDao_Impl(this)
  }

  private val _folderMetaDao: Lazy<FolderMetaDao> = lazy {
    FolderMetaDao_Impl(this)
  }

  /**
   * The delegate object is what Room uses to create, open, migrate and validate the file; nothing
   * is cached here, so each call builds a fresh delegate.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The 7 is the schema version; the first string is the same value that createAllTables writes
    // into room_master_table, so the two must always change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7,
        "3cf8a898ce397d919fb3c1122d024408", "7c8ffea7c46ddb5c51bd45d0986f3ddf") {
      // Every statement uses IF NOT EXISTS, so running this on a file that already has some tables
      // leaves those tables and their rows untouched.
      public override fun createAllTables(connection: SQLiteConnection) {
        // GenericOrderMeta has no foreign keys; uiUpdateTrigger and fullFolderName are its only
        // nullable columns, and id alone is the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GenericOrderMeta` (`id` TEXT NOT NULL, `accountUid` TEXT NOT NULL, `type` TEXT NOT NULL, `referenceId` TEXT NOT NULL, `modificationTime` INTEGER NOT NULL, `uiUpdateTrigger` INTEGER, `markToDelete` INTEGER NOT NULL, `fullFolderName` TEXT, PRIMARY KEY(`id`))")
        // mailUids and shipmentIds are plain TEXT NOT NULL columns, so an empty value must still
        // be written as a non-null string, not as SQL NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GenericOrder` (`genericOrderId` TEXT NOT NULL, `accountUid` TEXT NOT NULL, `source` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `modificationTime` INTEGER NOT NULL, `description` TEXT NOT NULL, `unreadMailCounts` INTEGER NOT NULL, `brandAvatarUri` TEXT, `sealUri` TEXT, `isTrustedSender` INTEGER NOT NULL, `mailUids` TEXT NOT NULL, `shipmentIds` TEXT NOT NULL, PRIMARY KEY(`genericOrderId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Shipment` (`shipmentId` TEXT NOT NULL, `accountUid` TEXT NOT NULL, `carrier` TEXT, `trackingId` TEXT, `trackingState` TEXT, `trackingStateDetailed` TEXT, `trackingMessageShort` TEXT, `trackingMessageCarrier` TEXT, `description` TEXT, `manualStateChange` INTEGER NOT NULL, `carrierSupported` INTEGER NOT NULL, `trackingGenericUrl` TEXT, `trackingCustomUrl` TEXT, `modificationTime` INTEGER NOT NULL, PRIMARY KEY(`shipmentId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Tracking` (`id` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, `carrier` TEXT, `trackingId` TEXT, `timestamp` INTEGER, `country` TEXT, `location` TEXT, `carrierMessage` TEXT, `commonMessage` TEXT, `trackingState` TEXT, `trackingStateDetailed` TEXT, `estimatedDeliveryDate` INTEGER, `estimatedDeliveryTimeFrom` INTEGER, `estimatedDeliveryTimeTo` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`shipmentId`) REFERENCES `Shipment`(`shipmentId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The composite key lets each (genericOrderId, shipmentId) pair appear once; inserting the
        // same pair twice violates the key, and deleting either the order or the shipment cascades
        // away the link rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GenericOrderShipmentCrossRef` (`genericOrderId` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, PRIMARY KEY(`genericOrderId`, `shipmentId`), FOREIGN KEY(`genericOrderId`) REFERENCES `GenericOrder`(`genericOrderId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`shipmentId`) REFERENCES `Shipment`(`shipmentId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // FolderMeta is keyed by accountUid alone, so each account holds at most one row, with
        // eTag the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FolderMeta` (`accountUid` TEXT NOT NULL, `lastSyncedTime` INTEGER NOT NULL, `eTag` TEXT, PRIMARY KEY(`accountUid`))")
        // The master table stores the schema identity hash that Room compares on later opens to
        // detect a schema that differs from this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so rerunning creation overwrites
        // the hash instead of failing on a duplicate key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3cf8a898ce397d919fb3c1122d024408')")
      }

      // Only the six data tables are dropped; room_master_table is left in place, and child tables
      // such as Tracking are dropped after their parents in the listed order.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GenericOrderMeta`")
        connection.execSQL("DROP TABLE IF EXISTS `GenericOrder`")
        connection.execSQL("DROP TABLE IF EXISTS `Shipment`")
        connection.execSQL("DROP TABLE IF EXISTS `Tracking`")
        connection.execSQL("DROP TABLE IF EXISTS `GenericOrderShipmentCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `FolderMeta`")
      }

      // No rows are seeded after creation, so every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // SQLite keeps foreign_keys per connection and off by default, so it must be set at each
      // open; without it the CASCADE clauses and reference checks would silently not run.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Room's FTS sync triggers are removed before any migration statements run so they cannot
      // fire against tables being altered; this schema declares no FTS tables, matching the empty
      // shadow-table map below.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is done after migration; the schema check in onValidateSchema is what confirms the
      // result.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, an expected TableInfo is built and compared with the live table;
      // the first mismatch returns a failure, so later tables are not examined.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsGenericOrderMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo.Column takes name, type, notNull, primary-key position, default value and
        // origin; position 1 marks the first key column, 0 marks a column outside the key, and no
        // column here declares a default.
        _columnsGenericOrderMeta.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrderMeta.put("accountUid", TableInfo.Column("accountUid", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrderMeta.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrderMeta.put("referenceId", TableInfo.Column("referenceId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrderMeta.put("modificationTime", TableInfo.Column("modificationTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull false must match the nullable INTEGER in the CREATE statement; if the two
        // disagree, the comparison below fails on every open.
        _columnsGenericOrderMeta.put("uiUpdateTrigger", TableInfo.Column("uiUpdateTrigger",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrderMeta.put("markToDelete", TableInfo.Column("markToDelete", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrderMeta.put("fullFolderName", TableInfo.Column("fullFolderName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets state that GenericOrderMeta is expected to declare no foreign keys and no
        // indices.
        val _foreignKeysGenericOrderMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGenericOrderMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGenericOrderMeta: TableInfo = TableInfo("GenericOrderMeta",
            _columnsGenericOrderMeta, _foreignKeysGenericOrderMeta, _indicesGenericOrderMeta)
        // read inspects the live table's columns, foreign keys and indices through the same
        // connection.
        val _existingGenericOrderMeta: TableInfo = read(connection, "GenericOrderMeta")
        // A mismatch in any column name, type, nullability or key position makes equals return
        // false.
        if (!_infoGenericOrderMeta.equals(_existingGenericOrderMeta)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts; trimMargin strips everything up to each leading pipe.
          return RoomOpenDelegate.ValidationResult(false, """
              |GenericOrderMeta(com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity).
              | Expected:
              |""".trimMargin() + _infoGenericOrderMeta + """
              |
              | Found:
              |""".trimMargin() + _existingGenericOrderMeta)
        }
        // GenericOrder expects twelve columns with genericOrderId as the sole key column, matching
        // its CREATE statement.
        val _columnsGenericOrder: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGenericOrder.put("genericOrderId", TableInfo.Column("genericOrderId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("accountUid", TableInfo.Column("accountUid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("source", TableInfo.Column("source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("creationTime", TableInfo.Column("creationTime", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("modificationTime", TableInfo.Column("modificationTime", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("unreadMailCounts", TableInfo.Column("unreadMailCounts", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("brandAvatarUri", TableInfo.Column("brandAvatarUri", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("sealUri", TableInfo.Column("sealUri", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("isTrustedSender", TableInfo.Column("isTrustedSender", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("mailUids", TableInfo.Column("mailUids", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGenericOrder.put("shipmentIds", TableInfo.Column("shipmentIds", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGenericOrder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGenericOrder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGenericOrder: TableInfo = TableInfo("GenericOrder", _columnsGenericOrder,
            _foreignKeysGenericOrder, _indicesGenericOrder)
        val _existingGenericOrder: TableInfo = read(connection, "GenericOrder")
        if (!_infoGenericOrder.equals(_existingGenericOrder)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GenericOrder(com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity).
              | Expected:
              |""".trimMargin() + _infoGenericOrder + """
              |
              | Found:
              |""".trimMargin() + _existingGenericOrder)
        }
        // Shipment expects fourteen columns, of which only shipmentId, accountUid,
        // manualStateChange, carrierSupported and modificationTime are non-null.
        val _columnsShipment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsShipment.put("shipmentId", TableInfo.Column("shipmentId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("accountUid", TableInfo.Column("accountUid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("carrier", TableInfo.Column("carrier", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("trackingId", TableInfo.Column("trackingId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("trackingState", TableInfo.Column("trackingState", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("trackingStateDetailed", TableInfo.Column("trackingStateDetailed",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("trackingMessageShort", TableInfo.Column("trackingMessageShort",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("trackingMessageCarrier", TableInfo.Column("trackingMessageCarrier",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("manualStateChange", TableInfo.Column("manualStateChange", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("carrierSupported", TableInfo.Column("carrierSupported", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("trackingGenericUrl", TableInfo.Column("trackingGenericUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("trackingCustomUrl", TableInfo.Column("trackingCustomUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShipment.put("modificationTime", TableInfo.Column("modificationTime", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShipment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShipment: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShipment: TableInfo = TableInfo("Shipment", _columnsShipment, _foreignKeysShipment,
            _indicesShipment)
        val _existingShipment: TableInfo = read(connection, "Shipment")
        if (!_infoShipment.equals(_existingShipment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Shipment(com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity).
              | Expected:
              |""".trimMargin() + _infoShipment + """
              |
              | Found:
              |""".trimMargin() + _existingShipment)
        }
        // Tracking is checked after Shipment, and its expectation includes the foreign key back to
        // Shipment.
        val _columnsTracking: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTracking.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("shipmentId", TableInfo.Column("shipmentId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("carrier", TableInfo.Column("carrier", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("trackingId", TableInfo.Column("trackingId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("timestamp", TableInfo.Column("timestamp", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("location", TableInfo.Column("location", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("carrierMessage", TableInfo.Column("carrierMessage", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("commonMessage", TableInfo.Column("commonMessage", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("trackingState", TableInfo.Column("trackingState", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("trackingStateDetailed", TableInfo.Column("trackingStateDetailed",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("estimatedDeliveryDate", TableInfo.Column("estimatedDeliveryDate",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("estimatedDeliveryTimeFrom", TableInfo.Column("estimatedDeliveryTimeFrom",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTracking.put("estimatedDeliveryTimeTo", TableInfo.Column("estimatedDeliveryTimeTo",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTracking: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey takes referenced table, on-delete action, on-update action, local columns and
        // referenced columns; swapping CASCADE and NO ACTION would no longer match the CREATE
        // statement and validation would fail.
        _foreignKeysTracking.add(TableInfo.ForeignKey("Shipment", "CASCADE", "NO ACTION",
            listOf("shipmentId"), listOf("shipmentId")))
        val _indicesTracking: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTracking: TableInfo = TableInfo("Tracking", _columnsTracking, _foreignKeysTracking,
            _indicesTracking)
        val _existingTracking: TableInfo = read(connection, "Tracking")
        if (!_infoTracking.equals(_existingTracking)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Tracking(com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.TrackingEntity).
              | Expected:
              |""".trimMargin() + _infoTracking + """
              |
              | Found:
              |""".trimMargin() + _existingTracking)
        }
        // The cross-reference table has only its two key columns and no other data.
        val _columnsGenericOrderShipmentCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGenericOrderShipmentCrossRef.put("genericOrderId", TableInfo.Column("genericOrderId",
            "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Key position 2 places shipmentId second in the composite key, in the same order as
        // PRIMARY KEY(`genericOrderId`, `shipmentId`).
        _columnsGenericOrderShipmentCrossRef.put("shipmentId", TableInfo.Column("shipmentId", "TEXT",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGenericOrderShipmentCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The cross-reference expects two foreign keys, one per parent table, both cascading on
        // delete.
        _foreignKeysGenericOrderShipmentCrossRef.add(TableInfo.ForeignKey("GenericOrder", "CASCADE",
            "NO ACTION", listOf("genericOrderId"), listOf("genericOrderId")))
        _foreignKeysGenericOrderShipmentCrossRef.add(TableInfo.ForeignKey("Shipment", "CASCADE",
            "NO ACTION", listOf("shipmentId"), listOf("shipmentId")))
        val _indicesGenericOrderShipmentCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGenericOrderShipmentCrossRef: TableInfo = TableInfo("GenericOrderShipmentCrossRef",
            _columnsGenericOrderShipmentCrossRef, _foreignKeysGenericOrderShipmentCrossRef,
            _indicesGenericOrderShipmentCrossRef)
        val _existingGenericOrderShipmentCrossRef: TableInfo = read(connection,
            "GenericOrderShipmentCrossRef")
        if (!_infoGenericOrderShipmentCrossRef.equals(_existingGenericOrderShipmentCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GenericOrderShipmentCrossRef(com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderShipmentCrossRefEntity).
              | Expected:
              |""".trimMargin() + _infoGenericOrderShipmentCrossRef + """
              |
              | Found:
              |""".trimMargin() + _existingGenericOrderShipmentCrossRef)
        }
        // FolderMeta is checked last, with accountUid as its single key column.
        val _columnsFolderMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFolderMeta.put("accountUid", TableInfo.Column("accountUid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFolderMeta.put("lastSyncedTime", TableInfo.Column("lastSyncedTime", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFolderMeta.put("eTag", TableInfo.Column("eTag", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFolderMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFolderMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFolderMeta: TableInfo = TableInfo("FolderMeta", _columnsFolderMeta,
            _foreignKeysFolderMeta, _indicesFolderMeta)
        val _existingFolderMeta: TableInfo = read(connection, "FolderMeta")
        if (!_infoFolderMeta.equals(_existingFolderMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FolderMeta(com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.FolderMetaEntity).
              | Expected:
              |""".trimMargin() + _infoFolderMeta + """
              |
              | Found:
              |""".trimMargin() + _existingFolderMeta)
        }
        // Reached only when all six tables matched, so success carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty because the schema has no FTS tables or views; only
   * the six listed tables are observed for changes.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GenericOrderMeta",
        "GenericOrder", "Shipment", "Tracking", "GenericOrderShipmentCrossRef", "FolderMeta")
  }

  /**
   * Rows are deleted but the tables remain, unlike dropAllTables; the leading true marks that this
   * schema declares foreign keys, as the Tracking and cross-reference tables do.
   */
  public override fun clearAllTables() {
    super.performClear(true, "GenericOrderMeta", "GenericOrder", "Shipment", "Tracking",
        "GenericOrderShipmentCrossRef", "FolderMeta")
  }

  /**
   * Each DAO interface is mapped to the converter classes its implementation reports, so Room can
   * check that the converters supplied at build time cover every DAO.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(GenericOrderDao::class, GenericOrderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GenericOrderMetaDao::class,
        GenericOrderMetaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShipmentDao::class, ShipmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrackingDao::class, TrackingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GenericOrderShipmentCrossRefDao::class,
        GenericOrderShipmentCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FolderMetaDao::class, FolderMetaDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * An empty set means this database declares no auto-migration specifications.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The list is empty, so this class contributes no automatic migrations for moving an older file
   * to version 7.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy field, so the first call constructs the DAO and every later call
   * returns the same instance.
   */
  public override fun genericOrderDao(): GenericOrderDao = _genericOrderDao.value

  public override fun genericOrderMetaDao(): GenericOrderMetaDao = _genericOrderMetaDao.value

  public override fun shipmentDao(): ShipmentDao = _shipmentDao.value

  public override fun trackingDao(): TrackingDao = _trackingDao.value

  public override fun genericOrderShipmentCrossRefDao(): GenericOrderShipmentCrossRefDao =
      _genericOrderShipmentCrossRefDao.value

  public override fun folderMetaDao(): FolderMetaDao = _folderMetaDao.value
}
