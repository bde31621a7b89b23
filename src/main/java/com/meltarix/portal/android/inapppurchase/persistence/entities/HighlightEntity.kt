/*
 * Room table of highlight texts for products, declared to be deleted by cascade with their
 * product.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "HighlightEntity",
    primaryKeys = ["id"],
    foreignKeys = [
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["productId"],
            childColumns = ["productId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("productId")
    ]
)
data class HighlightEntity(
    val id: Long = 0,
    val productId: String,
    val text: String,
    val type: Int,
    val moduleType: String?
)
