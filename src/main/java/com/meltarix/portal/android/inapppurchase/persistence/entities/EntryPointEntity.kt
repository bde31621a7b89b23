/*
 * Room table of entry points keyed by entryPointId, each naming its preselected, bestseller and
 * optional special product, plus a sorted product id list.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "EntryPointEntity"
)
data class EntryPointEntity(
    @PrimaryKey
    val entryPointId: String,
    val preSelectedProductId: String,
    val bestSellerProductId: String,
    val specialProductId: String?,
    val productIdsSorted: List<String>,
    val campaign: String,
    val variant: String,
    val moduleType: String?
)
