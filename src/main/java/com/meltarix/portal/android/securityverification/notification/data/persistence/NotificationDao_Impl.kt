package com.meltarix.portal.android.securityverification.notification.data.persistence

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationEntity

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class NotificationDao_Impl(
    __db: RoomDatabase
) : NotificationDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfSecurityNotificationEntity: EntityInsertAdapter<SecurityNotificationEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfSecurityNotificationEntity =
            object : EntityInsertAdapter<SecurityNotificationEntity>() {
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `SecurityNotificationEntity` (`id`,`client_id`,`confirmation_process_id`,`notification_id`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: SecurityNotificationEntity
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.clientId)
                    statement.bindText(3, entity.confirmProcessId)
                    statement.bindLong(4, entity.notificationId.toLong())
                    statement.bindLong(5, entity.timestamp)
                }
            }
    }

    override suspend fun saveAll(securityNotifications: List<SecurityNotificationEntity>) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSecurityNotificationEntity.insert(_connection, securityNotifications)
        }
    }

    override suspend fun saveSecurityNotification(securityNotification: SecurityNotificationEntity) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSecurityNotificationEntity.insert(_connection, securityNotification)
        }
    }

    override suspend fun deleteNotificationsByClientId(clientId: String) {
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM securitynotificationentity WHERE client_id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, clientId)
                _stmt.step()
            }
        }
    }

    override suspend fun getLastNotificationByClientIdSince(
        clientId: String,
        startTime: Long
    ): SecurityNotificationEntity? =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String =
                "SELECT * FROM securitynotificationentity WHERE client_id = ? and timestamp > ? ORDER BY timestamp DESC LIMIT 1"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, clientId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, startTime)
                val _columnIndexOfId: Int =
                    getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfClientId: Int =
                    getColumnIndexOrThrow(_stmt, "client_id")

                val _columnIndexOfConfirmProcessId: Int =
                    getColumnIndexOrThrow(_stmt, "confirmation_process_id")

                val _columnIndexOfNotificationId: Int =
                    getColumnIndexOrThrow(_stmt, "notification_id")

                val _columnIndexOfTimestamp: Int =
                    getColumnIndexOrThrow(_stmt, "timestamp")

                val _result: SecurityNotificationEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClientId: String
                    _tmpClientId = _stmt.getText(_columnIndexOfClientId)
                    val _tmpConfirmProcessId: String
                    _tmpConfirmProcessId = _stmt.getText(_columnIndexOfConfirmProcessId)
                    val _tmpNotificationId: Int
                    _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _result = SecurityNotificationEntity(_tmpId,_tmpClientId,_tmpConfirmProcessId,_tmpNotificationId,_tmpTimestamp)
                } else {
                    _result = null
                }
                _result
            }
        }

    override suspend fun getAllNotifications(): List<SecurityNotificationEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM securitynotificationentity ORDER BY timestamp DESC"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int =
                    getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfClientId: Int =
                    getColumnIndexOrThrow(_stmt, "client_id")

                val _columnIndexOfConfirmProcessId: Int =
                    getColumnIndexOrThrow(_stmt, "confirmation_process_id")

                val _columnIndexOfNotificationId: Int =
                    getColumnIndexOrThrow(_stmt, "notification_id")

                val _columnIndexOfTimestamp: Int =
                    getColumnIndexOrThrow(_stmt, "timestamp")

                val _result: MutableList<SecurityNotificationEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SecurityNotificationEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClientId: String
                    _tmpClientId = _stmt.getText(_columnIndexOfClientId)
                    val _tmpConfirmProcessId: String
                    _tmpConfirmProcessId = _stmt.getText(_columnIndexOfConfirmProcessId)
                    val _tmpNotificationId: Int
                    _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = SecurityNotificationEntity(_tmpId,_tmpClientId,_tmpConfirmProcessId,_tmpNotificationId,_tmpTimestamp)
                    _result.add(_item)
                }
                _result
            }
        }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
