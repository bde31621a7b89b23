/*
 * Implements IdentityDatabase on Room's runtime. On first open it creates the Identity table and
 * records the schema hash. On each open it checks that the table on disk has the expected column
 * layout. It hands out one lazily built DAO and registers Identity with the invalidation tracker,
 * so observers learn of writes. It also supplies the 1 to 2 automatic migration.
 */
package com.meltarix.portal.android.mail.compose.identities

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class IdentityDatabase_Impl : IdentityDatabase() {
    /**
     * Built on first access and reused afterwards, so every identityDao() call returns the same
     * instance.
     */
    private val _identityDao: Lazy<IdentityDao> = lazy {
        IdentityDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version and first hash here match the hash written into room_master_table below,
        // which lets a reopened database be recognised as matching this schema.
        val _openDelegate = object : RoomOpenDelegate(2, "a808e7c074e1bc0aa503aedd24807e78", "a4981a3b2b2e0a2265aa3316fd91b105") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Column types and nullability must stay in step with onValidateSchema and the
                // Identity class, or validation fails on the next open.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Identity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `isDefaultSender` INTEGER NOT NULL, `isDefaultReceiver` INTEGER NOT NULL, `type` TEXT NOT NULL, `uri` TEXT NOT NULL, `entryDate` TEXT NOT NULL, `isDeletable` INTEGER NOT NULL, `signature` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed row id keeps a single hash row even if this runs
                // again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a808e7c074e1bc0aa503aedd24807e78')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `Identity`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking for this connection so later writes to Identity reach the
                // invalidation tracker.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Clears FTS sync triggers before a migration; this database declares no FTS
                // entity of its own.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected Identity layout and compares it with the one read from disk. Any
            // difference in name, type, NOT NULL flag or primary-key position fails the open, and
            // both layouts go into the message.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsIdentity: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The fourth argument is the primary-key position: 1 for id, 0 for every other
                // column.
                _columnsIdentity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("accountId", TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("isDefaultSender", TableInfo.Column("isDefaultSender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("isDefaultReceiver", TableInfo.Column("isDefaultReceiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("entryDate", TableInfo.Column("entryDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsIdentity.put("isDeletable", TableInfo.Column("isDeletable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // signature is the only column allowed to hold NULL, matching the nullable String?
                // in Identity.
                _columnsIdentity.put("signature", TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Empty sets mean the table is expected to carry no foreign keys and no indices.
                val _foreignKeysIdentity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesIdentity: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoIdentity: TableInfo = TableInfo("Identity", _columnsIdentity, _foreignKeysIdentity, _indicesIdentity)
                val _existingIdentity: TableInfo = read(connection, "Identity")
                if (!_infoIdentity.equals(_existingIdentity)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                        |Identity(com.meltarix.portal.android.mail.compose.identities.Identity).
                        | Expected:
                        |""".trimMargin() + _infoIdentity + """
                        |
                        | Found:
                        |""".trimMargin() + _existingIdentity)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Only Identity is watched, with no shadow tables or views feeding into it.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Identity")
    }

    public override fun clearAllTables() {
        // Empties Identity while keeping the table; false says there are no foreign keys to handle
        // during the clear.
        super@IdentityDatabase_Impl.performClear(false, "Identity")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
        val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
        // Maps the DAO to whatever converter classes its implementation reports as required.
        _typeConvertersMap.put(IdentityDao::class, IdentityDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Empty, so no spec instance has to be supplied when building the database; the 1 to 2
        // migration constructs its DeletePgpEnabledMigration itself.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        // The single automatic migration, from version 1 to 2.
        _autoMigrations.add(IdentityDatabase_AutoMigration_1_2_Impl())
        return _autoMigrations
    }

    /**
     * Reading the lazy value creates the DAO on the first call only.
     */
    public override fun identityDao(): IdentityDao = _identityDao.value
}
