/*
 * Room query result that pairs one entry point row with the products reached through
 * EntryPointProductXRefEntity, each loaded as ProductWithDetails.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class EntryPointWithProduct(
    @Embedded
    val entryPointEntity: EntryPointEntity,
    @Relation(
        parentColumn = "entryPointId",
        entityColumn = "productId",
        associateBy = Junction(EntryPointProductXRefEntity::class)
    )
    val productList: List<ProductWithDetails>
)
