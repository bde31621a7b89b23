package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductsDatabaseRoomConverter
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class EntryPointDao_Impl(
    __db: RoomDatabase
) : EntryPointDao() {
    private val __db: RoomDatabase

    private val __productsDatabaseRoomConverter: ProductsDatabaseRoomConverter = ProductsDatabaseRoomConverter()

    private val __insertAdapterOfEntryPointEntity: EntityInsertAdapter<EntryPointEntity>

    private val __deleteAdapterOfEntryPointEntity: EntityDeleteOrUpdateAdapter<EntryPointEntity>

    private val __updateAdapterOfEntryPointEntity: EntityDeleteOrUpdateAdapter<EntryPointEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfEntryPointEntity = object : EntityInsertAdapter<EntryPointEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `EntryPoint` (`entryPointId`,`preSelectedProductId`,`bestSellerProductId`,`specialProductId`,`productIdsSorted`,`campaign`,`variant`,`moduleType`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: EntryPointEntity) {
                bindAll(statement, entity)
            }
        }
        this.__deleteAdapterOfEntryPointEntity = object : EntityDeleteOrUpdateAdapter<EntryPointEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `EntryPoint` WHERE `entryPointId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: EntryPointEntity) {
                statement.bindText(1, entity.entryPointId)
            }
        }
        this.__updateAdapterOfEntryPointEntity = object : EntityDeleteOrUpdateAdapter<EntryPointEntity>() {
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `EntryPoint` SET `entryPointId` = ?,`preSelectedProductId` = ?,`bestSellerProductId` = ?,`specialProductId` = ?,`productIdsSorted` = ?,`campaign` = ?,`variant` = ?,`moduleType` = ? WHERE `entryPointId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: EntryPointEntity) {
                bindAll(statement, entity)
                statement.bindText(9, entity.entryPointId)
            }
        }
    }

    private fun bindAll(statement: SQLiteStatement, entity: EntryPointEntity) {
        statement.bindText(1, entity.entryPointId)
        statement.bindText(2, entity.preSelectedProductId)
        statement.bindText(3, entity.bestSellerProductId)
        val _tmpSpecialProductId: String? = entity.specialProductId
        if (_tmpSpecialProductId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpSpecialProductId)
        }
        statement.bindText(5, __productsDatabaseRoomConverter.fromStringListToString(entity.productIdsSorted))
        statement.bindText(6, entity.campaign)
        statement.bindText(7, entity.variant)
        val _tmpModuleType: String? = entity.moduleType
        if (_tmpModuleType == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpModuleType)
        }
    }

    override fun insert(obj: List<EntryPointEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfEntryPointEntity.insertAndReturnIdsList(_connection, obj)
    }

    override fun insert(obj: EntryPointEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfEntryPointEntity.insertAndReturnId(_connection, obj)
    }

    override fun update(obj: List<EntryPointEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __updateAdapterOfEntryPointEntity.handleMultiple(_connection, obj)
        }
    }

    override fun delete(obj: List<EntryPointEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfEntryPointEntity.handleMultiple(_connection, obj)
        }
    }

    override suspend fun getTrackingInfoForEntryPoint(entryPointName: String): TrackingInfo? =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM TrackingInfo WHERE entryPointId = ?"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, entryPointName)
                val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
                val _columnIndexOfVariant: Int = getColumnIndexOrThrow(_stmt, "variant")
                val _result: TrackingInfo?
                if (_stmt.step()) {
                    _result = TrackingInfo(_stmt.getText(_columnIndexOfCampaign), _stmt.getText(_columnIndexOfVariant))
                } else {
                    _result = null
                }
                _result
            }
        }

    override suspend fun all(): List<EntryPointEntity> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM EntryPoint"
        _connection.prepare(_sql).use { _stmt ->
            val _result: MutableList<EntryPointEntity> = mutableListOf()
            while (_stmt.step()) {
                _result.add(readEntryPointEntity(_stmt, __productsDatabaseRoomConverter))
            }
            _result
        }
    }

    override fun clear(moduleType: String) {
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM EntryPoint WHERE moduleType = ? "
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, moduleType)
                _stmt.step()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        internal fun readEntryPointEntity(_stmt: SQLiteStatement, converter: ProductsDatabaseRoomConverter): EntryPointEntity {
            val _columnIndexOfSpecialProductId: Int = getColumnIndexOrThrow(_stmt, "specialProductId")
            val _columnIndexOfModuleType: Int = getColumnIndexOrThrow(_stmt, "moduleType")
            return EntryPointEntity(
                _stmt.getText(getColumnIndexOrThrow(_stmt, "entryPointId")),
                _stmt.getText(getColumnIndexOrThrow(_stmt, "preSelectedProductId")),
                _stmt.getText(getColumnIndexOrThrow(_stmt, "bestSellerProductId")),
                if (_stmt.isNull(_columnIndexOfSpecialProductId)) null else _stmt.getText(_columnIndexOfSpecialProductId),
                converter.fromStringToStringList(_stmt.getText(getColumnIndexOrThrow(_stmt, "productIdsSorted"))),
                _stmt.getText(getColumnIndexOrThrow(_stmt, "campaign")),
                _stmt.getText(getColumnIndexOrThrow(_stmt, "variant")),
                if (_stmt.isNull(_columnIndexOfModuleType)) null else _stmt.getText(_columnIndexOfModuleType),
            )
        }
    }
}
