/*
 * Declares the Room row for a draft, holding only the account link and the read, flagged and
 * hidden flags; each revision row carries the content and points back through draftId.
 */
package com.meltarix.portal.android.mail.draftsync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * hiddenState stores a HiddenState ordinal, so reordering that enum changes the meaning of rows
 * already saved.
 */
@Entity(tableName = TABLE_DRAFTS)
data class Draft(
        @PrimaryKey(autoGenerate = true)
        val id: Long? = null,

        @ColumnInfo(name = COLUMN_UID)
        val uid: String?,

        @ColumnInfo(name = COLUMN_ACCOUNT_ID)
        val accountId: Long,

        @ColumnInfo(name = COLUMN_IS_READ, defaultValue = "0")
        var isRead: Boolean = false,

        @ColumnInfo(name = COLUMN_IS_FLAGGED, defaultValue = "0")
        var isFlagged: Boolean = false,

        @ColumnInfo(name = COLUMN_HIDDEN_STATE, defaultValue = "0")
        var hiddenState: Int = HiddenState.VISIBLE.ordinal
)
