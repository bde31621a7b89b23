/*
 * Carries out AlertCenterUnreadCountDao's queries on the Room database it is given.
 * getUnreadCountsFlow builds its SQL with one placeholder per requested id. It returns a flow that
 * Room re-runs whenever alertCenterUnreadCount changes. insert writes through a prepared INSERT OR
 * REPLACE adapter inside a transaction. Accounts without a stored row are simply absent from the
 * emitted list.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AlertCenterUnreadCountDao_Impl(
    __db: RoomDatabase
) : AlertCenterUnreadCountDao {
    private val __db: RoomDatabase = __db

    /**
     * Column order in the SQL matches the bind indices below: accountUuid at 1, unreadCount at 2.
     * A row with the same accountUuid is replaced.
     */
    private val __insertAdapterOfAlertCenterUnreadCountEntity: EntityInsertAdapter<AlertCenterUnreadCountEntity> =
        object : EntityInsertAdapter<AlertCenterUnreadCountEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `alertCenterUnreadCount` (`accountUuid`,`unreadCount`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: AlertCenterUnreadCountEntity) {
                statement.bindText(1, entity.accountUuid)
                // Stored as a 64-bit integer and narrowed back with toInt() on read.
                statement.bindLong(2, entity.unreadCount.toLong())
            }
        }

    override fun getUnreadCountsFlow(accountUuids: List<String>): Flow<List<AlertCenterUnreadCountEntity>> {
        val _sql: String = StringBuilder().apply {
            append("SELECT * FROM alertCenterUnreadCount WHERE accountUuid IN (")
            // The placeholder count follows the list size, so three ids give IN (?,?,?). An empty
            // list gives IN (), which SQLite accepts and which matches no rows.
            appendPlaceholders(this, accountUuids.size)
            append(")")
        }.toString()
        // false means the query does not run in a transaction. The flow re-queries after each
        // change to the named table.
        return createFlow(__db, false, arrayOf("alertCenterUnreadCount")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                // Binding starts at index 1, the first placeholder, and follows list order.
                for (_item: String in accountUuids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfAccountUuid: Int = getColumnIndexOrThrow(_stmt, "accountUuid")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                val _result: MutableList<AlertCenterUnreadCountEntity> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(
                        AlertCenterUnreadCountEntity(
                            _stmt.getText(_columnIndexOfAccountUuid),
                            _stmt.getLong(_columnIndexOfUnreadCount).toInt()
                        )
                    )
                }
                _result
            }
        }
    }

    override suspend fun insert(unreadCount: AlertCenterUnreadCountEntity) {
        // isReadOnly is false and inTransaction is true, so the insert runs as a write inside a
        // transaction.
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAlertCenterUnreadCountEntity.insert(_connection, unreadCount)
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
