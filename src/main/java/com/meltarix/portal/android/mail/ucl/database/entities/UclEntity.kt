/*
 * Room table row holding one campaign's content and tracking data for a single account.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per campaign and account pair.
 */
@Entity(tableName = "ucl_table", primaryKeys = ["campaignId", "accountUuid"])
data class UclEntity(
    @ColumnInfo val contentType: String,
    @ColumnInfo val pclEntity: PclEntity,
    @ColumnInfo val measurePoints: AdditionTrackingEntity,
    @ColumnInfo(name = "campaignId") val campaignId: String,
    @ColumnInfo(name = "accountUuid") val accountUuid: String
)
