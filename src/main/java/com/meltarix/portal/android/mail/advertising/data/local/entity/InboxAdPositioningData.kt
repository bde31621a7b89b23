/*
 * Stores ad slot positions for each folder and account.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one positioning row per folder and account pair.
 */
@Entity(primaryKeys = ["folder", "account_uuid"])
data class InboxAdPositioningData(

    val folder: String,

    @ColumnInfo(name = "account_uuid")
    val accountUuid: String,

    val staticPositions: List<Int> = emptyList(),

    val intervalPosition: Int? = null,

    val deletedPositions: List<Int> = emptyList()
)
