package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointWithProduct
import com.meltarix.portal.android.inapppurchase.persistence.entities.HighlightEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductWithDetails
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductsDatabaseRoomConverter
import com.meltarix.portal.android.inapppurchase.ui.model.CrownType

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ProductDao_Impl(
    __db: RoomDatabase
) : ProductDao() {
    private val __db: RoomDatabase

    private val __productsDatabaseRoomConverter: ProductsDatabaseRoomConverter = ProductsDatabaseRoomConverter()

    private val __insertAdapterOfProductEntity: EntityInsertAdapter<ProductEntity>

    private val __deleteAdapterOfProductEntity: EntityDeleteOrUpdateAdapter<ProductEntity>

    private val __updateAdapterOfProductEntity: EntityDeleteOrUpdateAdapter<ProductEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfProductEntity = object : EntityInsertAdapter<ProductEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `Product` (`productId`,`image`,`skus`,`price`,`title`,`description`,`subscriptionPeriod`,`freeTrialPeriod`,`hidePurchaseButton`,`crownType`,`playStoreProductId`,`moduleType`,`contractUrl`,`priceAmountMicros`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
                bindAll(statement, entity)
            }
        }
        this.__deleteAdapterOfProductEntity = object : EntityDeleteOrUpdateAdapter<ProductEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `Product` WHERE `productId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
                statement.bindText(1, entity.idInCocos)
            }
        }
        this.__updateAdapterOfProductEntity = object : EntityDeleteOrUpdateAdapter<ProductEntity>() {
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `Product` SET `productId` = ?,`image` = ?,`skus` = ?,`price` = ?,`title` = ?,`description` = ?,`subscriptionPeriod` = ?,`freeTrialPeriod` = ?,`hidePurchaseButton` = ?,`crownType` = ?,`playStoreProductId` = ?,`moduleType` = ?,`contractUrl` = ?,`priceAmountMicros` = ? WHERE `productId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
                bindAll(statement, entity)
                statement.bindText(15, entity.idInCocos)
            }
        }
    }

    private fun bindAll(statement: SQLiteStatement, entity: ProductEntity) {
        statement.bindText(1, entity.idInCocos)
        statement.bindText(2, entity.image)
        statement.bindText(3, __productsDatabaseRoomConverter.fromStringListToString(entity.productIds))
        statement.bindText(4, entity.price)
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.description)
        statement.bindText(7, entity.subscriptionPeriod)
        statement.bindText(8, entity.freeTrialPeriod)
        statement.bindLong(9, if (entity.hidePurchaseButton) 1L else 0L)
        statement.bindText(10, entity.crownType.name)
        statement.bindText(11, entity.playStoreProductId)
        val _tmpModuleType: String? = entity.moduleType
        if (_tmpModuleType == null) statement.bindNull(12) else statement.bindText(12, _tmpModuleType)
        val _tmpContractUrl: String? = entity.contractUrl
        if (_tmpContractUrl == null) statement.bindNull(13) else statement.bindText(13, _tmpContractUrl)
        statement.bindLong(14, entity.priceAmountMicros)
    }

    override fun insert(obj: List<ProductEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfProductEntity.insertAndReturnIdsList(_connection, obj)
    }

    override fun insert(obj: ProductEntity): Long = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfProductEntity.insertAndReturnId(_connection, obj)
    }

    override fun update(obj: List<ProductEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __updateAdapterOfProductEntity.handleMultiple(_connection, obj)
        }
    }

    override fun delete(obj: List<ProductEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfProductEntity.handleMultiple(_connection, obj)
        }
    }

    override suspend fun getProductsForEntryPoint(entryPointName: String): EntryPointWithProduct =
        performSuspending(__db, true, true) { _connection ->
            val _sql: String = "SELECT * FROM EntryPoint WHERE entryPointId = ?"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, entryPointName)
                if (!_stmt.step()) {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <EntryPointWithProduct>.")
                }
                val _tmpEntryPointEntity = EntryPointDao_Impl.readEntryPointEntity(_stmt, __productsDatabaseRoomConverter)
                EntryPointWithProduct(_tmpEntryPointEntity, __fetchRelationshipproductsAsProductWithDetails(_connection, _tmpEntryPointEntity.entryPointId))
            }
        }

    private fun __fetchRelationshipproductsAsProductWithDetails(_connection: SQLiteConnection, entryPointId: String): List<ProductWithDetails> {
        val _sql: String = "SELECT `Product`.*, _junction.`entryPointId` FROM `EntryPointProductXRefEntity` AS _junction INNER JOIN `Product` ON (_junction.`productId` = `Product`.`productId`) WHERE _junction.`entryPointId` = ?"
        val _products: MutableList<ProductEntity> = mutableListOf()
        _connection.prepare(_sql).use { _stmt ->
            _stmt.bindText(1, entryPointId)
            while (_stmt.step()) {
                val _columnIndexOfModuleType: Int = getColumnIndexOrThrow(_stmt, "moduleType")
                val _columnIndexOfContractUrl: Int = getColumnIndexOrThrow(_stmt, "contractUrl")
                _products.add(ProductEntity(
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "productId")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "image")),
                    __productsDatabaseRoomConverter.fromStringToStringList(_stmt.getText(getColumnIndexOrThrow(_stmt, "skus"))),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "price")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "description")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "subscriptionPeriod")),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "freeTrialPeriod")),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "hidePurchaseButton")).toInt() != 0,
                    CrownType.valueOf(_stmt.getText(getColumnIndexOrThrow(_stmt, "crownType"))),
                    _stmt.getText(getColumnIndexOrThrow(_stmt, "playStoreProductId")),
                    if (_stmt.isNull(_columnIndexOfModuleType)) null else _stmt.getText(_columnIndexOfModuleType),
                    if (_stmt.isNull(_columnIndexOfContractUrl)) null else _stmt.getText(_columnIndexOfContractUrl),
                    _stmt.getLong(getColumnIndexOrThrow(_stmt, "priceAmountMicros")),
                ))
            }
        }
        return _products.map { ProductWithDetails(it, __fetchRelationshipHighlightEntity(_connection, it.idInCocos)) }
    }

    private fun __fetchRelationshipHighlightEntity(_connection: SQLiteConnection, productId: String): List<HighlightEntity> {
        val _sql: String = "SELECT `id`,`productId`,`text`,`type`,`moduleType` FROM `ProductHighlights` WHERE `productId` = ?"
        return _connection.prepare(_sql).use { _stmt ->
            _stmt.bindText(1, productId)
            val _result: MutableList<HighlightEntity> = mutableListOf()
            while (_stmt.step()) {
                _result.add(HighlightEntity(_stmt.getLong(0), _stmt.getText(1), _stmt.getText(2), _stmt.getLong(3).toInt(), if (_stmt.isNull(4)) null else _stmt.getText(4)))
            }
            _result
        }
    }

    override fun clear(moduleType: String) {
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM Product WHERE moduleType = ? "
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
