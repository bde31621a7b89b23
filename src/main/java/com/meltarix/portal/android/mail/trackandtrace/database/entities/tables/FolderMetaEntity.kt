/*
 * Room table with one row per account holding the last sync time, which defaults to when the
 * object is built, and an optional eTag.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "FolderMeta")
data class FolderMetaEntity(
        @PrimaryKey val accountUid: String,
        val lastSyncedTime: Date = Date(),
        val eTag: String? = null
)
