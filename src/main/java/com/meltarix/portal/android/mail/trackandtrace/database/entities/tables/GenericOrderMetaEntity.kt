/*
 * Room entity storing per-account metadata rows for a generic order.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

import androidx.room.Entity
import java.util.Date

/**
 * Composite key: one order may have many rows, one per combination of account, type and reference
 * id.
 */
@Entity(tableName = "genericOrderMeta", primaryKeys = ["genericOrderId", "accountUid", "type", "referenceId"])
data class GenericOrderMetaEntity(
    val genericOrderId: String,
    val accountUid: String,
    val type: String,
    val referenceId: String,
    val modificationTime: Date,
    val uiUpdateTrigger: Date? = null,
    val markToDelete: Boolean = false,
    val fullFolderName: String? = null
)
