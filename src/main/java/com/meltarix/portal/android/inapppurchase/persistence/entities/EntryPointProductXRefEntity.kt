/*
 * Room join table linking entry points to products, where each pair appears at most once and
 * deleting a parent entry point or product is declared to cascade to its link rows.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Separate indices on both columns serve lookups and cascading deletes that start from either
 * parent table.
 */
@Entity(
    tableName = "EntryPointProductXRefEntity",
    primaryKeys = ["entryPointId", "productId"],
    indices = [
        Index("entryPointId"),
        Index("productId")
    ],
    foreignKeys = [
        ForeignKey(
            entity = EntryPointEntity::class,
            parentColumns = ["entryPointId"],
            childColumns = ["entryPointId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["productId"],
            childColumns = ["productId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class EntryPointProductXRefEntity(
    val entryPointId: String,
    val productId: String,
    val moduleType: String?
)
