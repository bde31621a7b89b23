/*
 * Implements PermissionDao with prepared SQLite statements over a RoomDatabase. Each method gets a
 * connection through performBlocking, binds its arguments and steps the statement, blocking the
 * calling thread until it finishes. Writes go through one shared insert adapter whose INSERT OR
 * REPLACE overwrites the row with the same account and name. PermissionsDatabase_Impl creates this
 * class lazily and asks its companion for type converters.
 */
package com.meltarix.portal.account.permissions

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class PermissionDao_Impl(
    __db: RoomDatabase
) : PermissionDao {
    private val __db: RoomDatabase = __db

    /**
     * Bind positions follow the column list in createQuery: 1 uuid, 2 name, 3 status, 4 version.
     */
    private val __insertAdapterOfPermissionEntity: EntityInsertAdapter<PermissionEntity> =
        object : EntityInsertAdapter<PermissionEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `permission` (`accountUuid`,`name`,`status`,`version`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PermissionEntity) {
                statement.bindText(1, entity.accountUuid)
                statement.bindText(2, entity.name)
                // SQLite integers are 64-bit, so the Int status widens to Long here and is
                // narrowed back with toInt() on read.
                statement.bindLong(3, entity.status.toLong())
                statement.bindText(4, entity.version)
            }
        }

    override fun getPermissionForAccount(accountUuid: String, name: String): PermissionEntity? {
        val _sql: String = "SELECT * FROM permission WHERE accountUuid = ? AND name = ?"
        // Runs on a read-only connection, outside a transaction.
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, accountUuid)
                _stmt.bindText(2, name)
                // Throws if the result lacks a column; these indexes are zero-based, unlike the
                // one-based bind positions.
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                // Only the first row is read, and the primary key allows no second one.
                if (_stmt.step()) {
                    PermissionEntity(
                        _stmt.getText(_columnIndexOfAccountUuid),
                        _stmt.getText(_columnIndexOfName),
                        _stmt.getLong(_columnIndexOfStatus).toInt(),
                        _stmt.getText(_columnIndexOfVersion)
                    )
                } else {
                    null
                }
            }
        }
    }

    override fun saveOrUpdatePermission(permission: PermissionEntity) {
        // Runs on a writable connection inside a transaction.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPermissionEntity.insert(_connection, permission)
        }
    }

    override fun cleanPermissionsForAccount(accountUuid: String) {
        val _sql: String = "DELETE FROM permission WHERE accountUuid = ?"
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, accountUuid)
                // step() executes the delete; matching no rows is not an error.
                _stmt.step()
            }
        }
    }

    companion object {
        /**
         * No converters are needed because every column maps straight to text or an integer.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
