/*
 * Implements AlertCenterDatabase for Room. It provides the open delegate that creates, drops and
 * checks the two tables, and the invalidation tracker that lets DAO flows re-query after writes.
 * Its DAO instances are built lazily. Table names come from constants shared with the entities and
 * DAOs, so a rename stays consistent across all of them.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Written into room_master_table when the tables are created. Room compares it with the stored
 * value on each open to detect a schema that doesn't match this code.
 */
private const val IDENTITY_HASH = "3b9e1c7a5d2f4e8a9c0b6d1e7f2a4c58"

@Suppress("ktlint")
internal class AlertCenterDatabase_Impl : AlertCenterDatabase() {
    /**
     * Built on first use and then reused, so every alertCenterUnreadCountDao() call returns the
     * same instance.
     */
    private val _alertCenterUnreadCountDao: Lazy<AlertCenterUnreadCountDao> = lazy {
        AlertCenterUnreadCountDao_Impl(this)
    }

    private val _alertCenterUpdateAlertDao: Lazy<AlertCenterUpdateAlertDao> = lazy {
        AlertCenterUpdateAlertDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version 2 passed here must equal the @Database version. If the file reports version
        // 1, Room needs a migration such as MIGRATION_1_2.
        val _openDelegate = object : RoomOpenDelegate(2, IDENTITY_HASH, IDENTITY_HASH) {
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(CREATE_UNREAD_COUNT_TABLE)
                connection.execSQL(CREATE_UPDATE_ALERT_TABLE)
                // The fixed row id 42 holds the identity hash that later opens read back.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Drops only the two data tables; room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `$ALERT_CENTER_UNREAD_COUNT_TABLE_NAME`")
                connection.execSQL("DROP TABLE IF EXISTS `$ALERT_CENTER_UPDATE_ALERT_TABLE_NAME`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on this connection, so flows built with createFlow re-run
                // after writes to either table.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any full-text search sync triggers before a migration runs; this
                // database declares no FTS tables.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val expected = mapOf(
                    ALERT_CENTER_UNREAD_COUNT_TABLE_NAME to setOf("accountUuid", "unreadCount"),
                    ALERT_CENTER_UPDATE_ALERT_TABLE_NAME to setOf("id", "isAvailable", "alertState", "targetVersionCode", "creationTimestamp"),
                )
                // Each table is checked by exact column-name set only, not by type, nullability or
                // key. For example, an update alert table lacking creationTimestamp fails, and the
                // message names that table and shows what was found. The first mismatch ends the
                // check.
                for ((table, columns) in expected) {
                    val found: TableInfo = read(connection, table)
                    if (found.columns.keys != columns) {
                        return RoomOpenDelegate.ValidationResult(false, "$table.\n Expected columns: $columns\n Found: $found")
                    }
                }
                // Null message because both tables matched.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Both data tables are watched; there are no shadow tables or views to map.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, ALERT_CENTER_UNREAD_COUNT_TABLE_NAME, ALERT_CENTER_UPDATE_ALERT_TABLE_NAME)
    }

    public override fun clearAllTables() {
        // false tells Room these tables have no foreign keys to account for while emptying them.
        super@AlertCenterDatabase_Impl.performClear(false, ALERT_CENTER_UNREAD_COUNT_TABLE_NAME, ALERT_CENTER_UPDATE_ALERT_TABLE_NAME)
    }

    /**
     * Each DAO's getRequiredConverters returns an empty list, so no type converters are required.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
        _typeConvertersMap.put(AlertCenterUnreadCountDao::class, AlertCenterUnreadCountDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(AlertCenterUpdateAlertDao::class, AlertCenterUpdateAlertDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared; the only upgrade path shown is MIGRATION_1_2.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    public override fun alertCenterUnreadCountDao(): AlertCenterUnreadCountDao = _alertCenterUnreadCountDao.value

    public override fun alertCenterUpdateAlertDao(): AlertCenterUpdateAlertDao = _alertCenterUpdateAlertDao.value
}
