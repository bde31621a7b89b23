/*
 * Defines the Room database for the operation queue at schema version 1, with no migrations. On
 * first creation the open delegate creates the `operations` table and Room's master table. On each
 * open it checks the table on disk against the expected columns and starts the invalidation
 * tracker. The invalidation tracker and clearAllTables both act on `operations` alone. A single
 * DAO is created lazily and handed out by commandStoreDao.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence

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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OperationStoreDatabase_Impl : OperationStoreDatabase() {
    /**
     * lazy creates the DAO on the first call to commandStoreDao, and later calls reuse it. With
     * the default synchronized mode, concurrent first calls still get one instance.
     */
    private val _commandStoreDao: Lazy<OperationStoreDao> = lazy {
        OperationStoreDao_Impl(this)
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 is the schema version. The first hash string must equal the one written into
        // room_master_table in createAllTables.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
                "d26e65e233134b6cde0fea51f9b1cc0e",
                "fd91dcd87f8aead7753af7246ca3a878") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // AUTOINCREMENT means SQLite never reuses an id after a delete. The DAO's
                // id-ordered read relies on this to keep insertion order.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `operations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operationType` TEXT NOT NULL, `data` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed key 42 together with OR REPLACE keeps room_master_table at exactly one
                // row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd26e65e233134b6cde0fea51f9b1cc0e')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only `operations` is dropped; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `operations`")
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starting the tracker here lets observers learn of writes to `operations` once
                // the connection is open.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // The expected TableInfo is built by hand and compared with what is read from the
            // file. For example, a `data` column declared nullable or missing entirely makes the
            // two differ, and validation fails.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsOperationStore: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The arguments are name, type, not-null, primary-key position and default.
                // Position 1 marks id as the only key column; 0 means a column is not part of the
                // key.
                _columnsOperationStore.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOperationStore.put("operationType", TableInfo.Column("operationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOperationStore.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysOperationStore: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesOperationStore: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoOperationStore: TableInfo = TableInfo("operations", _columnsOperationStore, _foreignKeysOperationStore, _indicesOperationStore)
                val _existingOperationStore: TableInfo = read(connection, "operations")
                // The failure message holds both the expected and the found description, for
                // diagnosing a schema mismatch.
                if (!_infoOperationStore.equals(_existingOperationStore)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        "operations(com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreEntity).\n Expected:\n" +
                            _infoOperationStore + "\n Found:\n" + _existingOperationStore)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // `operations` is the only table observed; there are no shadow tables and no views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "operations")
    }

    public override fun clearAllTables() {
        // false says the schema has no foreign keys. All rows in `operations` are deleted.
        super.performClear(false, "operations")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Maps the DAO to its list of required converters, which is empty.
        _typeConvertersMap.put(OperationStoreDao::class, OperationStoreDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto migrations exist, so an empty list is returned.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun commandStoreDao(): OperationStoreDao = _commandStoreDao.value
}
