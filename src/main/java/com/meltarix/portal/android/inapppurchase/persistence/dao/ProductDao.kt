/*
 * Room DAO for products that loads one entry point with its linked products and deletes products
 * by moduleType.
 */
package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointWithProduct
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity

@Dao
abstract class ProductDao : BaseDao<ProductEntity>() {

    /**
     * Transaction runs the entry point query and the Relation query for its products together, so
     * both read the same data.
     */
    @Transaction
    @Query("SELECT * FROM EntryPointEntity WHERE entryPointId = :entryPointName")
    abstract suspend fun getProductsForEntryPoint(entryPointName: String): EntryPointWithProduct

    @Query("DELETE FROM ${ProductEntity.PRODUCT_TABLE_NAME} WHERE moduleType = :moduleType ")
    abstract fun clear(moduleType: String)
}
