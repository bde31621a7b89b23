package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.inapppurchase.persistence.entities.HighlightEntity

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class HighlightDao_Impl(
    __db: RoomDatabase
) : HighlightDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfHighlightEntity: EntityInsertAdapter<HighlightEntity>

    private val __deleteAdapterOfHighlightEntity: EntityDeleteOrUpdateAdapter<HighlightEntity>

    private val __updateAdapterOfHighlightEntity: EntityDeleteOrUpdateAdapter<HighlightEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfHighlightEntity = object : EntityInsertAdapter<HighlightEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `ProductHighlights` (`id`,`productId`,`text`,`type`,`moduleType`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: HighlightEntity) {
                bindAll(statement, entity)
            }
        }
        this.__deleteAdapterOfHighlightEntity = object : EntityDeleteOrUpdateAdapter<HighlightEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `ProductHighlights` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: HighlightEntity) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__updateAdapterOfHighlightEntity = object : EntityDeleteOrUpdateAdapter<HighlightEntity>() {
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `ProductHighlights` SET `id` = ?,`productId` = ?,`text` = ?,`type` = ?,`moduleType` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: HighlightEntity) {
                bindAll(statement, entity)
                statement.bindLong(6, entity.id)
            }
        }
    }

    private fun bindAll(statement: SQLiteStatement, entity: HighlightEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.productId)
        statement.bindText(3, entity.text)
        statement.bindLong(4, entity.type.toLong())
        val _tmpModuleType: String? = entity.moduleType
        if (_tmpModuleType == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpModuleType)
        }
    }

    override fun insert(obj: List<HighlightEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfHighlightEntity.insertAndReturnIdsList(_connection, obj)
    }

    override fun insert(obj: HighlightEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfHighlightEntity.insertAndReturnId(_connection, obj)
    }

    override fun update(obj: List<HighlightEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __updateAdapterOfHighlightEntity.handleMultiple(_connection, obj)
        }
    }

    override fun delete(obj: List<HighlightEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfHighlightEntity.handleMultiple(_connection, obj)
        }
    }

    override fun clear(moduleType: String) {
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM ProductHighlights WHERE moduleType = ? "
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, moduleType)
                _stmt.step()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
