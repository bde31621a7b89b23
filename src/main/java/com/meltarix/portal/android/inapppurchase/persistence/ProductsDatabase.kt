/*
 * Declares the Room schema for stored in-app-purchase data: four entity tables at schema version
 * 6, and four DAO accessors through which callers reach them. It also holds a rename spec, so that
 * the 5-to-6 automatic migration carries the Product column originalSkuJson over as
 * playStoreProductId.
 */
package com.meltarix.portal.android.inapppurchase.persistence

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RenameColumn
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointProductXRefDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.HighlightDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.ProductDao
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointProductXRefEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.HighlightEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity

internal const val DATABASE_NAME = "iap_products"

/**
 * Database for the entry points, the products and their highlights.
 */
@Database(
    entities = [
        EntryPointEntity::class,
        ProductEntity::class,
        HighlightEntity::class,
        EntryPointProductXRefEntity::class,
    ],
    version = 6,
    autoMigrations = [AutoMigration(from = 5, to = 6, spec = ProductsDatabase.RenameSkuColumnInProductsTableMigration::class)],
)
/**
 * The entity list, version and autoMigrations together define the schema that the implementing
 * class creates and validates; the version 6 here is the same number that class passes to its open
 * delegate.
 */
internal abstract class ProductsDatabase : RoomDatabase() {
    /**
     * Each accessor is implemented to hand back one lazily built DAO per database instance.
     */
    abstract fun entryPointDao(): EntryPointDao

    abstract fun productsDao(): ProductDao

    abstract fun productHighlightsDao(): HighlightDao

    abstract fun entryPointProductXRefDao(): EntryPointProductXRefDao

    /**
     * Maps the old column to its new name, so the 5-to-6 migration copies existing originalSkuJson
     * values into playStoreProductId.
     */
    @RenameColumn(tableName = "Product", fromColumnName = "originalSkuJson", toColumnName = "playStoreProductId")
    internal class RenameSkuColumnInProductsTableMigration : AutoMigrationSpec
}
