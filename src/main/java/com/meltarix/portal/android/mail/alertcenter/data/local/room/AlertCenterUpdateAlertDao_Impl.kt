/*
 * Carries out AlertCenterUpdateAlertDao on the Room database it is given. Both reads share
 * readState, which runs the id 0 query and maps the row to an entity or returns null.
 * getUpdateAlertState runs it once; getUpdateAlertStateFlow re-runs it whenever
 * alertCenterUpdateAlert changes. insert writes all five columns through an INSERT OR REPLACE
 * adapter, so a row with an existing id is overwritten.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AlertCenterUpdateAlertDao_Impl(
    __db: RoomDatabase
) : AlertCenterUpdateAlertDao {
    private val __db: RoomDatabase = __db

    private val __insertAdapterOfAlertCenterUpdateAlertStateEntity: EntityInsertAdapter<AlertCenterUpdateAlertStateEntity> =
        object : EntityInsertAdapter<AlertCenterUpdateAlertStateEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `alertCenterUpdateAlert` (`id`,`isAvailable`,`alertState`,`targetVersionCode`,`creationTimestamp`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: AlertCenterUpdateAlertStateEntity) {
                // id and targetVersionCode are Ints widened to Long here and narrowed with toInt()
                // when read.
                statement.bindLong(1, entity.id.toLong())
                // SQLite has no boolean type, so isAvailable is stored as 1 or 0. On read, any
                // nonzero value becomes true.
                statement.bindLong(2, if (entity.isAvailable) 1L else 0L)
                statement.bindText(3, entity.alertState)
                statement.bindLong(4, entity.targetVersionCode.toLong())
                statement.bindLong(5, entity.creationTimestamp)
            }
        }

    /**
     * Takes an open connection so the suspending read and the flow can share the mapping. use
     * closes the statement even if mapping throws.
     */
    private fun readState(_connection: SQLiteConnection): AlertCenterUpdateAlertStateEntity? {
        val _sql: String = "SELECT * FROM alertCenterUpdateAlert WHERE id = 0"
        return _connection.prepare(_sql).use { _stmt ->
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
            val _columnIndexOfAlertState: Int = getColumnIndexOrThrow(_stmt, "alertState")
            val _columnIndexOfTargetVersionCode: Int = getColumnIndexOrThrow(_stmt, "targetVersionCode")
            val _columnIndexOfCreationTimestamp: Int = getColumnIndexOrThrow(_stmt, "creationTimestamp")
            // Only the first result is read; id is the primary key, so at most one row can match.
            if (_stmt.step()) {
                AlertCenterUpdateAlertStateEntity(
                    _stmt.getLong(_columnIndexOfId).toInt(),
                    _stmt.getLong(_columnIndexOfIsAvailable) != 0L,
                    _stmt.getText(_columnIndexOfAlertState),
                    _stmt.getLong(_columnIndexOfTargetVersionCode).toInt(),
                    _stmt.getLong(_columnIndexOfCreationTimestamp)
                )
            } else {
                // No stored row yields null, which both read methods pass on.
                null
            }
        }
    }

    override suspend fun getUpdateAlertState(): AlertCenterUpdateAlertStateEntity? =
        performSuspending(__db, true, false) { _connection -> readState(_connection) }

    override fun getUpdateAlertStateFlow(): Flow<AlertCenterUpdateAlertStateEntity?> =
        createFlow(__db, false, arrayOf("alertCenterUpdateAlert")) { _connection -> readState(_connection) }

    override suspend fun insert(state: AlertCenterUpdateAlertStateEntity) {
        // Write access inside a transaction.
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAlertCenterUpdateAlertStateEntity.insert(_connection, state)
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
