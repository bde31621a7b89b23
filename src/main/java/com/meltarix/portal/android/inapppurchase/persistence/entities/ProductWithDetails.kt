/*
 * Loads a product row together with every highlight that shares its idInCocos, as a single Room
 * query result.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import androidx.room.Embedded
import androidx.room.Relation

data class ProductWithDetails(
    @Embedded val productEntity: ProductEntity,
    @Relation(
        parentColumn = "idInCocos",
        entityColumn = "idInCocos",
    )
    val highlights: List<HighlightEntity>,
)
