/*
 * Moves a version-5 database to version 6 by rebuilding the Product table. It creates a table with
 * the new layout and copies every row across. It then drops the old table, renames the new one to
 * Product, and finally runs the rename spec's post-migration hook.
 */
package com.meltarix.portal.android.inapppurchase.persistence

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class ProductsDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    private val callback: AutoMigrationSpec

    init {
        this.callback = ProductsDatabase.RenameSkuColumnInProductsTableMigration()
    }

    override fun migrate(connection: SQLiteConnection) {
        // This column list is the same as the Product table created for new installs, and schema
        // validation checks that exact layout, so both must change together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Product` (`productId` TEXT NOT NULL, `image` TEXT NOT NULL, `skus` TEXT NOT NULL, `price` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `subscriptionPeriod` TEXT NOT NULL, `freeTrialPeriod` TEXT NOT NULL, `hidePurchaseButton` INTEGER NOT NULL, `crownType` TEXT NOT NULL, `playStoreProductId` TEXT NOT NULL, `moduleType` TEXT, `contractUrl` TEXT, `priceAmountMicros` INTEGER NOT NULL, PRIMARY KEY(`productId`))")
        // Columns copy by name except one: originalSkuJson fills playStoreProductId. If the old
        // table lacks any listed column, this statement throws and the upgrade does not complete.
        connection.execSQL("INSERT INTO `_new_Product` (`productId`,`image`,`skus`,`price`,`title`,`description`,`subscriptionPeriod`,`freeTrialPeriod`,`hidePurchaseButton`,`crownType`,`playStoreProductId`,`moduleType`,`contractUrl`,`priceAmountMicros`) SELECT `productId`,`image`,`skus`,`price`,`title`,`description`,`subscriptionPeriod`,`freeTrialPeriod`,`hidePurchaseButton`,`crownType`,`originalSkuJson`,`moduleType`,`contractUrl`,`priceAmountMicros` FROM `Product`")
        // The old table is dropped before the rename because the name Product stays taken until
        // then.
        connection.execSQL("DROP TABLE `Product`")
        connection.execSQL("ALTER TABLE `_new_Product` RENAME TO `Product`")
        this.callback.onPostMigrate(connection)
    }
}
