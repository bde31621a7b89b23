/*
 * Describes the Room row for a purchasable product, keyed by idInCocos. Highlights attach through
 * ProductWithDetails, and productIds is stored as one comma-joined column by
 * ProductsDatabaseRoomConverter.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltarix.portal.android.inapppurchase.ui.model.CrownType

@Entity(tableName = "products")
data class ProductEntity(
    @PrimaryKey val idInCocos: String,
    val image: String,
    val productIds: List<String>,
    val price: String,
    val title: String,
    val description: String,
    val subscriptionPeriod: String,
    val freeTrialPeriod: String,
    val hidePurchaseButton: Boolean = false,
    val crownType: CrownType = CrownType.NONE,
    val playStoreProductId: String,
    val moduleType: String?,
    val contractUrl: String?,
    val priceAmountMicros: Long = 0,
) {
    companion object {
        const val PRODUCT_TABLE_NAME = "products"
    }
}
