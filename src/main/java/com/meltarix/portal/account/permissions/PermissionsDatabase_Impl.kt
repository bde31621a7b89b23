/*
 * Sets up and checks the permission database for Room. The open delegate creates the permission
 * table and the room_master_table row holding the identity hash, drops the table, and checks the
 * columns it finds. The invalidation tracker watches the permission table alone. The dao is built
 * once, on first request, and no type converters, auto migrations or views are involved.
 */
package com.meltarix.portal.account.permissions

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
 * Used as both the current and the legacy identity hash, and written into room_master_table when
 * the tables are created.
 */
private const val IDENTITY_HASH = "8c2d5f1a7e3b4c6d9a0e1f2b3c4d5e6f"

@Suppress("ktlint")
internal class PermissionsDatabase_Impl : PermissionsDatabase() {
    /**
     * lazy is synchronized by default, so concurrent first calls still share one dao.
     */
    private val _permissionDao: Lazy<PermissionDao> = lazy {
        PermissionDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            public override fun createAllTables(connection: SQLiteConnection) {
                // The composite primary key is what lets the dao's INSERT OR REPLACE overwrite a
                // permission by account and name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `permission` (`accountUuid` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`accountUuid`, `name`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single master row at id 42.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the permission table is dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `permission`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking once the connection is open, so observers of the
                // permission table are told about writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val columns = setOf("accountUuid", "name", "status", "version")
                val found: TableInfo = read(connection, PERMISSION_TABLE_NAME)
                // Only the column names are compared, as a set. A table with these four names
                // passes whatever their types or key, while a missing or extra column fails with
                // both lists in the message.
                if (found.columns.keys != columns) {
                    return RoomOpenDelegate.ValidationResult(false, "$PERMISSION_TABLE_NAME.\n Expected columns: $columns\n Found: $found")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, PERMISSION_TABLE_NAME)
    }

    public override fun clearAllTables() {
        // Empties the permission table; false means foreign keys need no handling.
        super@PermissionsDatabase_Impl.performClear(false, PERMISSION_TABLE_NAME)
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
        _typeConvertersMap.put(PermissionDao::class, PermissionDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    public override fun permissionDao(): PermissionDao = _permissionDao.value
}
