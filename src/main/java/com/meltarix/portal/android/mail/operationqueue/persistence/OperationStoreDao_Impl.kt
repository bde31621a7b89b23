/*
 * Stores and reads queued operations in the `operations` SQLite table through Room. Two statement
 * adapters are built once in init and reused for every insert and delete. The operation type is
 * written and read as text through OperationStoreConverters, while the JSON payload goes into the
 * `data` column unchanged. Each call blocks until it finishes: inserts and deletes run in a write
 * transaction, and the read runs on a read-only connection and returns rows in ascending id order.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.operationqueue.OperationType
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OperationStoreDao_Impl(
    db: RoomDatabase,
) : OperationStoreDao {
    private val __db: RoomDatabase

    /**
     * One converter instance is shared by the insert adapter and getAllCommands, so the text
     * written for a type is the same text read back.
     */
    private val __operationStoreConverters: OperationStoreConverters = OperationStoreConverters()

    private val __insertAdapterOfOperationStoreEntity: EntityInsertAdapter<OperationStoreEntity>

    private val __deleteAdapterOfOperationStoreEntity: EntityDeleteOrUpdateAdapter<OperationStoreEntity>
    init {
        this.__db = db
        this.__insertAdapterOfOperationStoreEntity = object : EntityInsertAdapter<OperationStoreEntity>() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT
            // id. Any other id is inserted as given, and with OR ABORT a duplicate id aborts the
            // statement with an error.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `operations` (`id`,`operationType`,`data`) VALUES (nullif(?, 0),?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: OperationStoreEntity) {
                statement.bindLong(1, entity.id)
                // fromOperationTypeToString must stay the inverse of fromStringToOperationType in
                // getAllCommands, or stored rows will not read back as the same type.
                statement.bindText(2, __operationStoreConverters.fromOperationTypeToString(entity.operationType))
                statement.bindText(3, entity.dataJson)
            }
        }
        this.__deleteAdapterOfOperationStoreEntity = object : EntityDeleteOrUpdateAdapter<OperationStoreEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `operations` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: OperationStoreEntity) {
                // Only the id is bound, so the other fields of the entity play no part in which
                // row is deleted. An id with no matching row deletes nothing.
                statement.bindLong(1, entity.id)
            }
        }
    }

    /**
     * The result is the new rowid. When entity.id is 0 this is the id SQLite assigned, and the
     * caller needs it to delete that row later.
     */
    public override fun insertCommand(operationStoreEntity: OperationStoreEntity): Long = performBlocking(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfOperationStoreEntity.insertAndReturnId(_connection, operationStoreEntity)
        _result
    }

    public override fun deleteCommand(operationStoreEntity: OperationStoreEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfOperationStoreEntity.handle(_connection, operationStoreEntity)
    }

    public override fun getAllCommands(): List<OperationStoreEntity> {
        // Because the table uses AUTOINCREMENT, rows with assigned ids come back in insertion
        // order.
        val _sql: String = "SELECT * FROM operations ORDER BY id"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name, and this throws if one is missing. The entity
                // field dataJson maps to the column `data`.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOperationType: Int = getColumnIndexOrThrow(_stmt, "operationType")
                val _columnIndexOfDataJson: Int = getColumnIndexOrThrow(_stmt, "data")
                val _result: MutableList<OperationStoreEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: OperationStoreEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpOperationType: OperationType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfOperationType)
                    _tmpOperationType = __operationStoreConverters.fromStringToOperationType(_tmp)
                    val _tmpDataJson: String
                    _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
                    _item = OperationStoreEntity(_tmpId, _tmpOperationType, _tmpDataJson)
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed in finally, so a failed type conversion mid-loop does
                // not leak it.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No converter classes are required, because OperationStoreConverters is created directly
         * above.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
