/*
 * Gives ProductsDatabase its working body. It creates the four tables with their keys and indexes,
 * and checks an existing file against the expected layout of each table. It also supplies the
 * single 5-to-6 migration, tells the invalidation tracker which tables to watch, and hands out
 * DAOs that all share this database instance. RoomDatabase obtains the open delegate from
 * createOpenDelegate and uses its hooks to build, migrate, check and open the file. Three places
 * describe the same layout: the table SQL, the validation maps and the migration's new table. Each
 * must be kept matching the others.
 */
package com.meltarix.portal.android.inapppurchase.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointDao_Impl
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointProductXRefDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointProductXRefDao_Impl
import com.meltarix.portal.android.inapppurchase.persistence.dao.HighlightDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.HighlightDao_Impl
import com.meltarix.portal.android.inapppurchase.persistence.dao.ProductDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.ProductDao_Impl
import kotlin.reflect.KClass

/**
 * Each DAO field holds a lazy value that builds its implementation on first request and reuses it
 * afterwards. Kotlin's default lazy is synchronized, so concurrent first callers still share one
 * instance.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
internal class ProductsDatabase_Impl : ProductsDatabase() {
    private val _entryPointDao = lazy { EntryPointDao_Impl(this) }

    private val _productDao = lazy { ProductDao_Impl(this) }

    private val _highlightDao = lazy { HighlightDao_Impl(this) }

    private val _entryPointProductXRefDao = lazy { EntryPointProductXRefDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version 6 matches the @Database version. The first hash string is the same one
        // written into room_master_table below, so a file created here carries the identity that
        // this delegate expects.
        val openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6, "92ffd1608a1bf7b2bdb5ddd4226a5803", "8110d965c01b457cb16775f641feb50b") {
            // Every statement uses IF NOT EXISTS, so running it over tables that already exist
            // does not fail.
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `EntryPoint` (`entryPointId` TEXT NOT NULL, `preSelectedProductId` TEXT NOT NULL, `bestSellerProductId` TEXT NOT NULL, `specialProductId` TEXT, `productIdsSorted` TEXT NOT NULL, `campaign` TEXT NOT NULL, `variant` TEXT NOT NULL, `moduleType` TEXT, PRIMARY KEY(`entryPointId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`productId` TEXT NOT NULL, `image` TEXT NOT NULL, `skus` TEXT NOT NULL, `price` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `subscriptionPeriod` TEXT NOT NULL, `freeTrialPeriod` TEXT NOT NULL, `hidePurchaseButton` INTEGER NOT NULL, `crownType` TEXT NOT NULL, `playStoreProductId` TEXT NOT NULL, `moduleType` TEXT, `contractUrl` TEXT, `priceAmountMicros` INTEGER NOT NULL, PRIMARY KEY(`productId`))")
                // Each highlight row points at one product. Deleting a product deletes its
                // highlights through ON DELETE CASCADE, and AUTOINCREMENT keeps ids from being
                // handed out again after rows are removed.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ProductHighlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `text` TEXT NOT NULL, `type` INTEGER NOT NULL, `moduleType` TEXT, FOREIGN KEY(`productId`) REFERENCES `Product`(`productId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexes the child column of the foreign key, so that finding a product's
                // highlights, or cascading a delete, does not scan the whole table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ProductHighlights_productId` ON `ProductHighlights` (`productId`)")
                // Links entry points to products. The two-column primary key allows each pair only
                // once, and removing either the entry point or the product deletes the link.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `EntryPointProductXRefEntity` (`entryPointId` TEXT NOT NULL, `productId` TEXT NOT NULL, `moduleType` TEXT, PRIMARY KEY(`entryPointId`, `productId`), FOREIGN KEY(`entryPointId`) REFERENCES `EntryPoint`(`entryPointId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`productId`) REFERENCES `Product`(`productId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Only productId gets its own index; entryPointId is already the leading column of
                // the primary key.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_EntryPointProductXRefEntity_productId` ON `EntryPointProductXRefEntity` (`productId`)")
                // The master table keeps one row with the schema identity hash; INSERT OR REPLACE
                // overwrites that row rather than adding a second one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92ffd1608a1bf7b2bdb5ddd4226a5803')")
            }

            // Drops all four tables; IF EXISTS keeps this from failing on a file where some are
            // missing.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `EntryPoint`")
                connection.execSQL("DROP TABLE IF EXISTS `Product`")
                connection.execSQL("DROP TABLE IF EXISTS `ProductHighlights`")
                connection.execSQL("DROP TABLE IF EXISTS `EntryPointProductXRefEntity`")
            }

            // No extra setup is done after the tables are created.
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            // Clears full-text-search sync triggers before migrations run; none of the four tables
            // here is a full-text table.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // For each table in turn, this builds the expected columns, foreign keys and indexes,
            // reads the actual table, and returns on the first mismatch with both layouts in the
            // message. Tables after the failing one are not checked.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsEntryPoint = LinkedHashMap<String, TableInfo.Column>()
                // Column arguments are name, type, not-null flag, and position in the primary key,
                // where 0 means the column is not part of it. The default value is null.
                _columnsEntryPoint.put("entryPointId", TableInfo.Column("entryPointId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPoint.put("preSelectedProductId", TableInfo.Column("preSelectedProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPoint.put("bestSellerProductId", TableInfo.Column("bestSellerProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPoint.put("specialProductId", TableInfo.Column("specialProductId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPoint.put("productIdsSorted", TableInfo.Column("productIdsSorted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPoint.put("campaign", TableInfo.Column("campaign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPoint.put("variant", TableInfo.Column("variant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPoint.put("moduleType", TableInfo.Column("moduleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEntryPoint = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesEntryPoint = LinkedHashSet<TableInfo.Index>()
                val _infoEntryPoint = TableInfo("EntryPoint", _columnsEntryPoint, _foreignKeysEntryPoint, _indicesEntryPoint)
                val _existingEntryPoint = TableInfo.read(connection, "EntryPoint")
                if (!_infoEntryPoint.equals(_existingEntryPoint)) {
                    return ValidationResult(false, "EntryPoint(com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointEntity).\n" + " Expected:\n" + _infoEntryPoint + "\n" + " Found:\n" + _existingEntryPoint)
                }
                val _columnsProduct = LinkedHashMap<String, TableInfo.Column>()
                _columnsProduct.put("productId", TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("skus", TableInfo.Column("skus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("price", TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("subscriptionPeriod", TableInfo.Column("subscriptionPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("freeTrialPeriod", TableInfo.Column("freeTrialPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("hidePurchaseButton", TableInfo.Column("hidePurchaseButton", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("crownType", TableInfo.Column("crownType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // A version-5 file still has originalSkuJson here, so it only passes this check
                // after the 5-to-6 migration has renamed the column.
                _columnsProduct.put("playStoreProductId", TableInfo.Column("playStoreProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("moduleType", TableInfo.Column("moduleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("contractUrl", TableInfo.Column("contractUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put("priceAmountMicros", TableInfo.Column("priceAmountMicros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysProduct = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesProduct = LinkedHashSet<TableInfo.Index>()
                val _infoProduct = TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct)
                val _existingProduct = TableInfo.read(connection, "Product")
                if (!_infoProduct.equals(_existingProduct)) {
                    return ValidationResult(false, "Product(com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity).\n" + " Expected:\n" + _infoProduct + "\n" + " Found:\n" + _existingProduct)
                }
                val _columnsProductHighlights = LinkedHashMap<String, TableInfo.Column>()
                _columnsProductHighlights.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProductHighlights.put("productId", TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProductHighlights.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProductHighlights.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsProductHighlights.put("moduleType", TableInfo.Column("moduleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysProductHighlights = LinkedHashSet<TableInfo.ForeignKey>()
                // Arguments are referenced table, delete action, update action, local columns and
                // referenced columns; they match the ON DELETE CASCADE and ON UPDATE NO ACTION in
                // the SQL above.
                _foreignKeysProductHighlights.add(TableInfo.ForeignKey("Product", "CASCADE", "NO ACTION", listOf("productId"), listOf("productId")))
                val _indicesProductHighlights = LinkedHashSet<TableInfo.Index>()
                // The index is checked by name, non-unique flag, column and ascending order, as
                // created in createAllTables.
                _indicesProductHighlights.add(TableInfo.Index("index_ProductHighlights_productId", false, listOf("productId"), listOf("ASC")))
                val _infoProductHighlights = TableInfo("ProductHighlights", _columnsProductHighlights, _foreignKeysProductHighlights, _indicesProductHighlights)
                val _existingProductHighlights = TableInfo.read(connection, "ProductHighlights")
                if (!_infoProductHighlights.equals(_existingProductHighlights)) {
                    return ValidationResult(false, "ProductHighlights(com.meltarix.portal.android.inapppurchase.persistence.entities.HighlightEntity).\n" + " Expected:\n" + _infoProductHighlights + "\n" + " Found:\n" + _existingProductHighlights)
                }
                val _columnsEntryPointProductXRefEntity = LinkedHashMap<String, TableInfo.Column>()
                // Positions 1 and 2 record the composite key order. A table whose key was
                // (productId, entryPointId) would fail this check.
                _columnsEntryPointProductXRefEntity.put("entryPointId", TableInfo.Column("entryPointId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPointProductXRefEntity.put("productId", TableInfo.Column("productId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEntryPointProductXRefEntity.put("moduleType", TableInfo.Column("moduleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEntryPointProductXRefEntity = LinkedHashSet<TableInfo.ForeignKey>()
                _foreignKeysEntryPointProductXRefEntity.add(TableInfo.ForeignKey("EntryPoint", "CASCADE", "NO ACTION", listOf("entryPointId"), listOf("entryPointId")))
                _foreignKeysEntryPointProductXRefEntity.add(TableInfo.ForeignKey("Product", "CASCADE", "NO ACTION", listOf("productId"), listOf("productId")))
                val _indicesEntryPointProductXRefEntity = LinkedHashSet<TableInfo.Index>()
                _indicesEntryPointProductXRefEntity.add(TableInfo.Index(
                    "index_EntryPointProductXRefEntity_productId",
                    false,
                    listOf("productId"),
                    listOf("ASC"),
                ))
                val _infoEntryPointProductXRefEntity = TableInfo("EntryPointProductXRefEntity", _columnsEntryPointProductXRefEntity, _foreignKeysEntryPointProductXRefEntity, _indicesEntryPointProductXRefEntity)
                val _existingEntryPointProductXRefEntity = TableInfo.read(connection, "EntryPointProductXRefEntity")
                if (!_infoEntryPointProductXRefEntity.equals(_existingEntryPointProductXRefEntity)) {
                    return ValidationResult(false, "EntryPointProductXRefEntity(com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointProductXRefEntity).\n" + " Expected:\n" + _infoEntryPointProductXRefEntity + "\n" + " Found:\n" + _existingEntryPointProductXRefEntity)
                }
                // All four tables matched, so no message is returned.
                return ValidationResult(true, null)
            }
        }
        return openDelegate
    }

    /**
     * The map of shadow tables and the map of views are both empty because the schema has no
     * full-text tables and no views. Changes are tracked on the four listed tables only.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "EntryPoint", "Product", "ProductHighlights", "EntryPointProductXRefEntity")
    }

    override fun clearAllTables() {
        // The true flag tells Room the schema uses foreign keys; two of the four tables declare
        // them.
        super.performClear(true, "EntryPoint", "Product", "ProductHighlights", "EntryPointProductXRefEntity")
    }

    /**
     * Records, for each DAO interface, the converter classes its implementation reports needing.
     * The implementation supplies the list, so this map changes whenever those DAOs do.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(EntryPointDao::class, EntryPointDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ProductDao::class, ProductDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(HighlightDao::class, HighlightDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(EntryPointProductXRefDao::class, EntryPointProductXRefDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No spec class is requested from the builder. The 5-to-6 migration constructs its own spec
     * instance instead.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Only the 5-to-6 step is supplied, and the spec map passed in is not read, because that
     * migration builds its spec itself.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        _autoMigrations.add(ProductsDatabase_AutoMigration_5_6_Impl())
        return _autoMigrations
    }

    /**
     * Each accessor returns the single lazily built DAO from the matching field, creating it on
     * the first call.
     */
    override fun entryPointDao(): EntryPointDao = _entryPointDao.value

    override fun productsDao(): ProductDao = _productDao.value

    override fun productHighlightsDao(): HighlightDao = _highlightDao.value

    override fun entryPointProductXRefDao(): EntryPointProductXRefDao = _entryPointProductXRefDao.value
}
